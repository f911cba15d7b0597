#!/usr/bin/env bash
# Android resource step for the Maven build (runs in the initialize phase):
#  - AAR classes.jar (and libs/*.jar) -> target/classes, so kotlinc, javac and surefire see them
#  - Debian aapt: app res + every AAR's res -> R.java for the app and each AAR package, resources.ap_
#  - test_config.properties on the test classpath, which Robolectric reads to find the apk + manifest
set -euo pipefail
base="$1"; target="$2"
aars="$target/aar"; gen="$target/generated-sources/r"; classes="$target/classes"
fw=/usr/share/android-framework-res/framework-res.apk
manifest="$base/src/main/AndroidManifest.xml"
app_pkg=$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)

mkdir -p "$classes" "$target/test-classes/com/android/tools"
res_args=(); pkgs=()
for aar in "$aars"/*.aar; do
  d="${aar%.aar}"
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$classes" -x 'META-INF/*' 2>/dev/null
    # kotlinc finds a library's top-level functions (e.g. findNavController) through its module file
    unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AAR values were merged by aapt2; make them digestible for aapt v1:
    #  <id name="x"/> -> <item type="id" name="x"/>; no format= on android:* attrs inside styleables
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    res_args+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

# Debian's aapt (v1) rejects res/navigation ("invalid resource directory name"): stage the app's
# res with navigation/*.xml moved to xml/ and @navigation/ rewritten to @xml/; R.navigation is
# re-added below as an alias of the matching R.xml ids.
app_res="$target/res-app"
rm -rf "$app_res"; cp -r "$base/src/main/res" "$app_res"
nav_names=()
if [ -d "$app_res/navigation" ]; then
  mkdir -p "$app_res/xml"
  for f in "$app_res"/navigation/*.xml; do
    n=$(basename "$f" .xml); nav_names+=("$n")
    [ -e "$app_res/xml/$n.xml" ] && { echo "res/xml/$n.xml clashes with res/navigation/$n.xml" >&2; exit 1; }
    mv "$f" "$app_res/xml/"
  done
  rmdir "$app_res/navigation"
  grep -rl '@navigation/' "$app_res" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi

# aapt v1 rejects forward references (@id/x before @+id/x in the same file): declare every id
# referenced anywhere in a values file of its own, passed last (lowest priority).
ids_res="$target/res-ids"; rm -rf "$ids_res"; mkdir -p "$ids_res/values"
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$app_res" "$aars"/*/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u \
    | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$ids_res/values/ids.xml"

rm -rf "$gen"; mkdir -p "$gen"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -S "$app_res" "${res_args[@]}" -S "$ids_res" "${assets[@]}" \
  -I "$fw" -J "$gen" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$target/resources.ap_"

if [ ${#nav_names[@]} -gt 0 ]; then
  r="$gen/${app_pkg//.//}/R.java"
  {
    echo "    public static final class navigation {"
    for n in "${nav_names[@]}"; do
      id=$(sed -n '/ class xml {/,/}/p' "$r" | grep -o " int $n=0x[0-9a-f]*" | cut -d= -f2)
      echo "        public static final int $n=$id;"
    done
    echo "    }"
  } > "$target/r-navigation.txt"
  sed -i '$d' "$r"   # drop R's closing brace, append navigation class, close again
  { cat "$target/r-navigation.txt"; echo "}"; } >> "$r"
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
