/*
 * Shows a row of citation-style tabs above an expandable list of source types, and sends the user
 * on to a new citation once a source is picked. The selected tab position is the shared state:
 * getStyle and navigateToSource turn it into a style string, and every tab change reloads the
 * adapter's data for that style. Picking a group that has no child list, or picking a child,
 * builds a "style|sourceType" key. That key is logged, stored and passed with a title to the
 * new-citation screen. tabLayout must be assigned before setDefaultStyle or getStyle runs, since
 * both read it.
 */
package com.daltatia.citationcreator.ui.source

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import androidx.transition.Slide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.transition.MaterialContainerTransform
import com.daltatia.citationcreator.R
import com.daltatia.citationcreator.util.FirebaseLogger
import com.daltatia.citationcreator.util.recordNonFatalFormatException
import com.daltatia.citationcreator.util.setCitationSourceAndFormat
import com.daltatia.citationcreator.util.themeColor
import java.util.Locale

class SourceFragment : Fragment() {

    private lateinit var tabLayout: TabLayout

    /**
     * Created with the fragment and bound to the list in onViewCreated, so the tab listener can
     * refresh it before the list exists.
     */
    private val myAdapter = SourceListAdapter()
    private lateinit var close: ImageButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        return inflater.inflate(R.layout.fragment_source, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        tabLayout = view.findViewById(R.id.tabLayout)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Reloads the list for the style of the tab now selected.
                myAdapter.data = getSourceData(getStyle(), resources)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // Runs after the listener is attached, so picking the stored style also triggers a reload
        // through onTabSelected.
        setDefaultStyle()

        close = view.findViewById(R.id.close)
        close.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                findNavController().navigate(SourceFragmentDirections.actionCitationSourceBottomSheetToHomeFragment())
            }
        })

        val expandableListView = view.findViewById<ExpandableListView>(R.id.expandable_list_view)
        expandableListView.setAdapter(myAdapter)

        // Loads the list whether or not setDefaultStyle caused a tab-selected event, for example
        // when no preference is stored.
        myAdapter.data = getSourceData(getStyle(), expandableListView.resources)

        expandableListView.setOnGroupExpandListener { groupPosition ->

        }

        // Groups without children open the source directly; the others expand
        expandableListView.setOnGroupClickListener { _, _, groupPosition, _ ->
            val group = myAdapter.data[groupPosition] as GroupSource
            val hasChildren = group.children != null
            if (!hasChildren) {
                navigateToSource(group)
            }
            // Returning true marks the click as handled, so a leaf group does not try to expand.
            // Returning false leaves the default expand and collapse behaviour in place.
            !hasChildren
        }

        expandableListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val group = myAdapter.data[groupPosition] as GroupSource
            // A group with a null child list yields null here, so nothing happens and the click is
            // reported as unhandled.
            val child = group.children?.get(childPosition)
            if (child != null) {
                navigateToSource(group, child)
            }
            child != null
        }

        // Morphs the activity's extended FAB into this screen's layout, using theme colors at both
        // ends of the change.
        enterTransition = MaterialContainerTransform().apply {
            startView = requireActivity().findViewById(R.id.extended_fab)
            endView = view.findViewById(R.id.main_layout)
            duration = resources.getInteger(R.integer.citation_maker_motion_duration_large)
                .toLong()
            scrimColor = Color.TRANSPARENT
            containerColor = requireContext().themeColor(R.attr.colorSurface)
            startContainerColor = requireContext().themeColor(R.attr.colorSecondary)
            endContainerColor = requireContext().themeColor(R.attr.colorSurface)
        }

        returnTransition = Slide().apply {
            duration = resources.getInteger(R.integer.citation_maker_motion_duration_medium)
                .toLong()
            addTarget(R.id.main_layout)
        }

        exitTransition = Slide().apply {
            duration = resources.getInteger(R.integer.citation_maker_motion_duration_medium)
                .toLong()
            addTarget(R.id.main_layout)
        }

    }

    private fun navigateToSource(group: GroupSource, child: ChildSource? = null) {
        // When no child is given, the group's own sourceType must be non-null, or the !! throws.
        val sourceType = if(child != null) { child.sourceType } else { group.sourceType!! }

        // Uses the same position-to-style order as getStyle, but yields an empty string when no
        // tab is selected (position -1).
        val style: String = when(tabLayout.selectedTabPosition) {
            0 -> "mla"
            1 -> "apa"
            2 -> "chicago"
            3 -> "ieee"
            4 -> "harvard"
            else -> ""
        }

        // With no style, the user sees a dialog and a non-fatal is recorded with the tab id (or
        // -1) and the stored format (or "default_value"). Then the method returns without
        // navigating.
        if (style.isEmpty()) {
            AlertDialog.Builder(requireContext()).apply {
                setTitle(R.string.no_style_set_title)
                setMessage(R.string.no_style_set)
                setPositiveButton(R.string.ok) { _, _ ->

                }
            }.show()

            val tabId = tabLayout.getTabAt(tabLayout.selectedTabPosition)?.id ?: -1
            val formatValue = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("format", "default_value")!!

            recordNonFatalFormatException(tabId, formatValue, RuntimeException("No format has been selected"))

            return
        }

        FirebaseLogger.logCitationSelected(requireContext(), style, sourceType)

        // Tab 1 with a sourceType of book gives the key "apa|book". The same key is stored and
        // passed as the navigation argument.
        setCitationSourceAndFormat("$style|$sourceType")

        findNavController().navigate(
            SourceFragmentDirections.actionCitationSourceBottomSheetToNewCitationFragment(
                "$style|$sourceType",
                getTitleFor(group)
            )
        )
    }

    /**
     * Selects the tab matching the "format" preference and returns. A missing or unrecognised
     * value falls through to the debug log and leaves the tab selection as it was.
     */
    private fun setDefaultStyle() {

        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val format = prefs.getString("format", null)

        if (format != null) {
            when(format) {
                "mla" -> {
                    tabLayout.selectTab(tabLayout.getTabAt(0))
                    return
                }
                "apa" -> {
                    tabLayout.selectTab(tabLayout.getTabAt(1))
                    return
                }
                "chicago" -> {
                    tabLayout.selectTab(tabLayout.getTabAt(2))
                    return
                }
                "ieee" -> {
                    tabLayout.selectTab(tabLayout.getTabAt(3))
                    return
                }
                "harvard" -> {
                    tabLayout.selectTab(tabLayout.getTabAt(4))
                    return
                }
            }
        }

        Log.d("SourceBottomSheet", "No setting was found for toggle button group")

    }


    /**
     * A group string of "book" gives "Book - Chicago" or "Book - Harvard" for those two styles.
     * Every other style is upper-cased, so "mla" gives "Book - MLA".
     */
    private fun getTitleFor(group: GroupSource): String {
        val style = getStyle()
        val sourceString = resources.getString(group.stringResId)

        return if (style == "harvard" || style == "chicago") {
            // style is non-null in this branch because it equals one of two literals.
            sourceString.capitalize(Locale.getDefault()) + " - " + style!!.capitalize(Locale.getDefault())
        }
        else {
            sourceString.capitalize(Locale.getDefault()) + " - " + style?.uppercase(Locale.getDefault())
        }
    }

    /**
     * The position order must match the tab order in the layout. Returns null when no tab is
     * selected.
     */
    private fun getStyle(): String? {
        return when(tabLayout.selectedTabPosition) {
            0 -> "mla"
            1 -> "apa"
            2 -> "chicago"
            3 -> "ieee"
            4 -> "harvard"
            else -> null
        }
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @return A new instance of fragment SourceFragment.
         */
        @JvmStatic
        fun newInstance() = SourceFragment()
    }
}
