/*
 * Builds one form row from a Row description. inflate picks a layout resource from layoutType and
 * whether an icon is set, inflates it without attaching it, configures it through initializeView,
 * and then adds it to the parent. initializeView checks the dropdown and contributor
 * preconditions, then routes to the contributor, two-field or general text-input setup. Each setup
 * finds optional views by id and fills in hints, icons, helper text, input types and help end
 * icons. Clicks on a help icon go to the supplied EndIconClickListener along with that field's
 * dialog string resource. The index only affects the top margin of the first row.
 */
package com.daltatia.citationcreator.ui.layout

import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import com.daltatia.citationcreator.R
import com.daltatia.citationcreator.util.isDropdown

/**
 * Describes one form row. firstField (and secondField, for a second box) is the field key that the
 * row's input fills. layoutType selects the layout. It must be FullDropdown with dropdownItems set,
 * or Contributor with contributorTypes set, or inflation throws. restrictions are input types.
 */
class Row(
    id: Int,
    secondId: Int? = null,
    @ArrayRes arrayResId: Int? = null,
    type: LayoutType,
    val contributorTypes: List<Int>? = null,

    @StringRes titleResId: Int? = null,
    @DrawableRes iconResId: Int? = null,
    @StringRes helperTextResId: Int? = null,
    @StringRes dialogTextResId: Int? = null,
    restrictions: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,

    @StringRes secondTitleResId: Int? = null,
    @StringRes val secondHelper: Int? = null,
    @StringRes secondDialogTextResId: Int? = null,
    secondRestrictions: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,

    @StringRes rowHelperTextResId: Int? = null,
) {
    /**
     * Constructor arguments are copied unchanged into these read-only properties. The resource
     * ones hold Android resource ids, and a null value means the matching view setting is not
     * touched.
     */
    val firstField: Int = id
    val secondField: Int? = secondId
    val dropdownItems: Int? = arrayResId
    val layoutType: LayoutType = type
    val firstHint: Int? = titleResId
    val firstImage: Int? = iconResId
    val firstHelper: Int? = helperTextResId
    val firstDialogText: Int? = dialogTextResId
    val firstInputType: Int = restrictions
    val secondHint: Int? = secondTitleResId
    val secondDialogText: Int? = secondDialogTextResId
    val secondInputType: Int = secondRestrictions
    val bothHelper: Int? = rowHelperTextResId

    /**
     * The view is inflated with attachToRoot false so initializeView can adjust it and its layout
     * params before addView. If initializeView throws, the view is never added. The returned view
     * is the same one that was added.
     */
    fun inflate(viewGroup: ViewGroup, index: Int, endIconClickListener: EndIconClickListener): View {
        val inflater = LayoutInflater.from(viewGroup.context)
        val view = inflater.inflate(getLayoutRes(), viewGroup, false)
        initializeView(view, index, endIconClickListener)
        viewGroup.addView(view)
        return view
    }

    private fun initializeView(
        view: View,
        index: Int,
        listener: EndIconClickListener
    ): View {
        // Both checks run after inflation but before any view setup, so a misconfigured row fails
        // with the IllegalStateException from error() and nothing is added to the parent.
        if (layoutType == LayoutType.FullDropdown && dropdownItems == null) {
            error("Trying to create dropdown layout type with no items")
        }
        if (layoutType == LayoutType.Contributor && contributorTypes == null) {
            error("Trying to create contributor layout type with no contributor types set")
        }
        // FullEditText, HalfEditText, FullDatePicker, FullTimePicker and FullDropdown all go to
        // the general text-input setup, as does any other type not named here.
        when (layoutType) {
            LayoutType.Contributor -> initializeContributorRow(view)
            LayoutType.TwoEditText -> initializeTwoEditText(view, index, listener)
            else -> initializeTextInputLayoutRow(view, index, listener)
        }

        return view
    }

    /**
     * Only helper text is set here; hint, icon and input type are not applied to contributor rows.
     * When both firstHelper and bothHelper are set, the second assignment wins, so the row-level
     * helper is shown.
     */
    private fun initializeContributorRow(view: View) {
        if (firstHelper != null) {
            val helperText = view.findViewById<TextView>(R.id.helperText)
            helperText.isVisible = true
            helperText.text = helperText.context.getString(firstHelper)
        }
        if (bothHelper != null) {
            val helperText = view.findViewById<TextView>(R.id.helperText)
            helperText.isVisible = true
            helperText.text = helperText.context.getString(bothHelper)
        }
    }

    /**
     * With a row-level helper, the fields get hints, help icons and input types but no per-field
     * helper text, and the shared helperText view shows bothHelper instead. Without one, the row
     * is configured exactly like a general text-input row.
     */
    private fun initializeTwoEditText(
        view: View,
        index: Int,
        listener: EndIconClickListener
    ) {
        if (bothHelper != null) {
            // The first row gets element_row_margin_top instead of the zero top margin the general
            // setup gives index 0, and other indexes keep the inflated margin. The cast requires
            // the parent to have produced MarginLayoutParams, otherwise it throws
            // ClassCastException.
            if (index == 0) {
                val newMargin =
                    view.resources.getDimensionPixelSize(R.dimen.element_row_margin_top)
                val params = view.layoutParams as
                        MarginLayoutParams
                params.topMargin = newMargin
            }

            val imageView = view.findViewById<ImageView>(R.id.imageView)
            // imageView is null when the layout has no view with that id. The icon is set only
            // when firstImage is non-null, which is also the case in which getLayoutRes picked an
            // image layout.
            imageView?.let {
                if (firstImage != null) {
                    imageView.setImageResource(firstImage)
                }
            }
            val helperText = view.findViewById<TextView>(R.id.helperText)
            helperText.isVisible = true
            helperText.text = helperText.context.getString(bothHelper)

            val layout1 = view.findViewById<TextInputLayout>(R.id.textInputLayout)
            layout1?.let {
                if (firstHint != null) {
                    layout1.hint = layout1.context.getString(firstHint)
                }
                // A dialog text turns the end icon into a custom help icon. A click passes the
                // layout and the string resource id to the listener, which decides what to show.
                if (firstDialogText != null) {
                    layout1.endIconMode = TextInputLayout.END_ICON_CUSTOM
                    layout1.endIconDrawable = ResourcesCompat.getDrawable(
                        layout1.resources,
                        R.drawable.ic_baseline_help_outline_24,
                        layout1.context.theme
                    )
                    layout1.setEndIconOnClickListener {
                        listener.onEndIconClick(layout1, firstDialogText)
                    }
                }
                // The input type is applied only when isDropdown() is false for this layout.
                if (!layout1.isDropdown()) {
                    layout1.editText?.inputType = firstInputType
                }
            }
            val layout2 = view.findViewById<TextInputLayout>(R.id.textInputLayout2)
            layout2?.let {
                if (secondHint != null) {
                    layout2.hint = layout2.context.getString(secondHint)
                }
                if (secondDialogText != null) {
                    layout2.endIconMode = TextInputLayout.END_ICON_CUSTOM
                    layout2.endIconDrawable = ResourcesCompat.getDrawable(
                        layout2.resources,
                        R.drawable.ic_baseline_help_outline_24,
                        layout2.context.theme
                    )
                    layout2.setEndIconOnClickListener {
                        listener.onEndIconClick(layout2, secondDialogText)
                    }
                }
                if (!layout2.isDropdown()) {
                    layout2.editText?.inputType = secondInputType
                }
            }
        } else {
            initializeTextInputLayoutRow(view, index, listener)
        }
    }

    private fun initializeTextInputLayoutRow(
        view: View,
        index: Int,
        listener: EndIconClickListener
    ) {
        // Zeroes the top margin of the first row only. For example, index 0 gets topMargin 0,
        // while index 3 keeps the value from the inflated layout.
        if (index == 0) {
            val newMargin = 0
            val params = view.layoutParams as
                    MarginLayoutParams
            params.topMargin = newMargin
        }
        val imageView = view.findViewById<ImageView>(R.id.imageView)
        imageView?.let {
            if (firstImage != null) {
                imageView.setImageResource(firstImage)
            }
        }
        val layout1 = view.findViewById<TextInputLayout>(R.id.textInputLayout)
        layout1?.let {
            if (firstHint != null) {
                layout1.hint = layout1.context.getString(firstHint)
            }
            // Same help-icon wiring as in the two-field setup. The lambda captures
            // firstDialogText, so each row's icon reports its own resource id.
            if (firstDialogText != null) {
                layout1.endIconMode = TextInputLayout.END_ICON_CUSTOM
                layout1.endIconDrawable = ResourcesCompat.getDrawable(
                    layout1.resources,
                    R.drawable.ic_baseline_help_outline_24,
                    layout1.context.theme
                )
                layout1.setEndIconOnClickListener {
                    listener.onEndIconClick(layout1, firstDialogText)
                }
            }
            // Helper text and input type are both skipped for layouts that isDropdown() reports as
            // dropdowns, but the hint and help icon above are still applied.
            if (!layout1.isDropdown()) {
                if (firstHelper != null) {
                    layout1.helperText =
                        layout1.context.getString(firstHelper)
                }

                layout1.editText?.inputType = firstInputType
            }
        }
        // When the layout has no textInputLayout2 view, findViewById returns null and all
        // second-field settings are ignored.
        val layout2 = view.findViewById<TextInputLayout>(R.id.textInputLayout2)
        layout2?.let {
            if (secondHint != null) {
                layout2.hint = layout2.context.getString(secondHint)
            }
            if (secondDialogText != null) {
                layout2.endIconMode = TextInputLayout.END_ICON_CUSTOM
                layout2.endIconDrawable = ResourcesCompat.getDrawable(
                    layout2.resources,
                    R.drawable.ic_baseline_help_outline_24,
                    layout2.context.theme
                )
                layout2.setEndIconOnClickListener {
                    listener.onEndIconClick(layout2, secondDialogText)
                }
            }
            // Mirrors the first field, but uses secondHelper and secondInputType. secondHelper is
            // shown only through this path, never in the two-field branch that has a row-level
            // helper.
            if (!layout2.isDropdown()) {
                if (secondHelper != null) {
                    layout2.helperText =
                        layout2.context.getString(secondHelper)
                }
                layout2.editText?.inputType = secondInputType
            }
        }
    }

    @LayoutRes
    private fun getLayoutRes(): Int {
        // The layout choice depends on both the icon and the type. For example, FullEditText with
        // firstImage null gives element_below_image_full_edit_text, while with an icon it gives
        // element_image_full_edit_text. Contributor, date and time rows use the same layout either
        // way, and any type not listed throws.
        return if (firstImage == null) {
            when (layoutType) {
                LayoutType.FullEditText -> R.layout.element_below_image_full_edit_text
                LayoutType.HalfEditText -> R.layout.element_below_image_half_edit_text
                LayoutType.TwoEditText -> R.layout.element_below_image_two_edit_text
                LayoutType.Contributor -> R.layout.element_contributor
                LayoutType.FullDatePicker -> R.layout.element_date_chooser
                LayoutType.FullTimePicker -> R.layout.element_time_picker
                LayoutType.FullDropdown -> R.layout.element_below_image_full_dropdown
                else -> error("Cannot find layout for layout type: $layoutType")
            }
        } else {
            when (layoutType) {
                LayoutType.FullEditText -> R.layout.element_image_full_edit_text
                LayoutType.HalfEditText -> R.layout.element_image_half_edit_text
                LayoutType.TwoEditText -> R.layout.element_image_two_edit_text
                LayoutType.Contributor -> R.layout.element_contributor
                LayoutType.FullDatePicker -> R.layout.element_date_chooser
                LayoutType.FullTimePicker -> R.layout.element_time_picker
                LayoutType.FullDropdown -> R.layout.element_image_full_dropdown
                else -> error("Cannot find layout for layout type: $layoutType")
            }
        }
    }

}
