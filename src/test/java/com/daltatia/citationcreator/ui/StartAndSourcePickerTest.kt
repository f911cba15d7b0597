/*
 * Checks app start and the source-picker bottom sheet. The first test seeds legacy preferences and
 * checks that launch moves the old "APA" into the default "format" preference in lower case,
 * empties the old store and counts one launch for the rate prompt. The other tests open the picker
 * from the fab. They check which tab the saved format selects, the source lists for MLA and
 * another tab, group expansion, and that closing brings back the action bar. The last two check
 * what goes to Analytics and Crashlytics when a source is picked with a tab selected and with
 * none.
 */
package com.daltatia.citationcreator.ui

import android.content.Context
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import com.daltatia.citationcreator.AppDriver
import com.daltatia.citationcreator.AppDriver.idle
import com.daltatia.citationcreator.R
import com.daltatia.citationcreator.util.APP_PREFERENCES
import com.daltatia.citationcreator.util.OLD_PREF
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mikhaellopez.ratebottomsheet.RateBottomSheetManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class StartAndSourcePickerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = AppDriver.closeDatabase()

    @Test
    fun startShowsTheHomeScreenAndPreparesPreferences() {
        // Seeds the old store with the legacy format and a review counter; commit writes them
        // before launch reads them.
        context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE).edit()
            .putString(OLD_PREF, "APA").putString(com.daltatia.citationcreator.util.IN_APP_REVIEW_CITATION_COUNT, "3").commit()

        val activity = AppDriver.launch()
        // The database is empty, so the empty layout appears once loading ends.
        AppDriver.waitUntil("empty state") { activity.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE }

        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Citations", toolbar.title.toString())
        assertEquals("Settings", toolbar.menu.getItem(0).title)
        assertEquals("New citation", activity.findViewById<TextView>(R.id.extended_fab).text)
        // The legacy "APA" became the new format and the old keys went.
        assertEquals("apa", PreferenceManager.getDefaultSharedPreferences(context).getString("format", null))
        // Every key in the old store is removed, the review counter too.
        assertTrue(context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE).all.isEmpty())
        // One launch counts once in the rate library's own preferences.
        assertEquals(1, context.getSharedPreferences(RateBottomSheetManager.PREFERENCES, Context.MODE_PRIVATE)
            .getInt(RateBottomSheetManager.KEY_LAUNCH_TIMES, 0))
    }

    @Test
    fun sourcePickerPreselectsTheSavedStyleListsSourcesAndCloses() {
        // A saved "mla" selects tab 0.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("format", "mla").commit()
        val activity = AppDriver.launch()
        activity.findViewById<View>(R.id.extended_fab).performClick()
        idle()

        assertEquals(R.id.citationSourceBottomSheet, AppDriver.destination(activity))
        // The action bar is hidden while the bottom sheet shows.
        assertFalse(activity.supportActionBar!!.isShowing)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(0, tabs.selectedTabPosition)
        val list = activity.findViewById<ExpandableListView>(R.id.expandable_list_view)
        val labels = (0 until list.count).map { AppDriver.sourceLabel(list, it) }
        // MLA's first four entries are the core sources in fixed order; from index 4 on, the
        // labels are sorted, as the next line checks.
        assertEquals(listOf("Book", "Journal", "Website", "Video", "Anthology/collection", "Comment"), labels.take(6))
        assertEquals(labels.drop(4).sorted(), labels.drop(4))

        // A group with children expands instead of opening a form.
        AppDriver.clickSource(activity, "Interview")
        // The Interview group expands, and the destination stays on the sheet.
        assertTrue(list.isGroupExpanded(labels.indexOf("Interview")))
        assertEquals(R.id.citationSourceBottomSheet, AppDriver.destination(activity))

        tabs.selectTab(tabs.getTabAt(1))
        idle()
        // Tab 1 lists only the four core sources.
        assertEquals(listOf("Book", "Journal", "Website", "Video"), (0 until list.count).map { AppDriver.sourceLabel(list, it) })

        // Closing returns home and shows the action bar again.
        activity.findViewById<View>(R.id.close).performClick()
        idle()
        assertEquals(R.id.homeFragment, AppDriver.destination(activity))
        assertTrue(activity.supportActionBar!!.isShowing)
    }

    @Test
    fun theSavedFormatPicksTheTabAndPickingASourceIsLogged() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("format", "ieee").commit()
        val activity = AppDriver.launch()
        activity.findViewById<View>(R.id.extended_fab).performClick()
        idle()
        // A saved "ieee" selects tab 3.
        assertEquals(3, activity.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)

        AppDriver.clickSource(activity, "Journal")
        assertEquals(R.id.newCitationFragment, AppDriver.destination(activity))
        assertEquals("Journal - IEEE", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())
        // Picking logs "citation_selected" with "<style>_<source>" and sets the Crashlytics key
        // citation_format to "<style>|<source>".
        val (event, params) = FirebaseAnalytics.getInstance(context).events.last()
        assertEquals("citation_selected", event)
        assertEquals("ieee_journal", params.getString(FirebaseAnalytics.Param.ITEM_NAME))
        assertEquals("ieee|journal", FirebaseCrashlytics.getInstance().customKeys["citation_format"])
    }

    @Test
    fun pickingWithNoStyleSelectedWarnsAndRecordsANonFatal() {
        val activity = AppDriver.launch()
        activity.findViewById<View>(R.id.extended_fab).performClick()
        idle()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // selectTab(null) leaves no tab selected.
        tabs.selectTab(null)
        val recorded = FirebaseCrashlytics.getInstance().recordedExceptions.size

        AppDriver.clickSource(activity, "Book")

        // With no tab, picking stays on the sheet, shows an alert and records exactly one
        // non-fatal exception. saved_format reads "mla" although this test saved no format.
        assertEquals(R.id.citationSourceBottomSheet, AppDriver.destination(activity))
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertEquals(recorded + 1, FirebaseCrashlytics.getInstance().recordedExceptions.size)
        assertEquals("mla", FirebaseCrashlytics.getInstance().customKeys["saved_format"])
    }
}
