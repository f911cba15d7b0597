/*
 * Covers three paths: ShareToClipboardActivity copying its intent extras, the settings screen's
 * format preference and version dialog, and the RateBottomSheet prompt with its analytics events.
 * The rate tests make the prompt due by writing the library's launch count and first-launch time
 * into its own preferences before launching. They then find the prompt's buttons by label in the
 * latest dialog and read the last logged event. Later launches are checked by comparing counts of
 * shown dialogs.
 */
package com.daltatia.citationcreator.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.daltatia.citationcreator.AppDriver
import com.daltatia.citationcreator.AppDriver.idle
import com.daltatia.citationcreator.R
import com.daltatia.citationcreator.util.ShareToClipboardActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.mikhaellopez.ratebottomsheet.RateBottomSheet
import com.mikhaellopez.ratebottomsheet.RateBottomSheetManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ShareSettingsAndRateTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = AppDriver.closeDatabase()

    @Test
    fun shareToClipboardCopiesBothFormsAndFinishes() {
        // Carries both an HTML and a plain-text form; the activity copies both into one clip item.
        val intent = Intent(context, ShareToClipboardActivity::class.java)
            .putExtra(Intent.EXTRA_HTML_TEXT, "<em>Dune</em>.").putExtra(Intent.EXTRA_TEXT, "Dune.")
        // Only create() runs, so the copy, the toast and finishing all happen during creation.
        val activity = Robolectric.buildActivity(ShareToClipboardActivity::class.java, intent).create().get()

        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0)
        assertEquals("<em>Dune</em>.", clip.htmlText)
        assertEquals("Dune.", clip.text.toString())
        assertEquals(context.getString(R.string.citation_copied_toast_msg), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun settingsKeepTheDefaultFormatAndShowTheVersion() {
        val activity = AppDriver.launch()
        // Settings is opened from the toolbar menu item with the settings destination id.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.settingsFragment, 0)
        idle()
        assertEquals(R.id.settingsFragment, AppDriver.destination(activity))
        val settings = AppDriver.current(activity) as PreferenceFragmentCompat

        val format = settings.findPreference<ListPreference>("format")!!
        // The format list starts on the MLA entry.
        assertEquals("MLA", format.entry)
        // Setting value writes straight to the default shared preferences under "format".
        format.value = "harvard"
        assertEquals("harvard", PreferenceManager.getDefaultSharedPreferences(context).getString("format", null))

        val list = settings.listView
        AppDriver.layout(list)
        // Finds the Version row by its title among the laid-out children; first throws if it is
        // not on screen.
        val version = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(android.R.id.title).text == "Version" }
        version.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.version_msg),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Back home, the fab opens the picker on tab 4, matching the "harvard" value just saved.
        activity.findViewById<android.view.View>(R.id.extended_fab).performClick()
        idle()
        assertEquals(4, activity.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).selectedTabPosition)
    }

    /**
     * Sets the launch count to the library's threshold and the first launch ten days back, so the
     * prompt shows on the next launch. commit writes at once, before launch reads the values.
     */
    private fun rateDue() {
        context.getSharedPreferences(RateBottomSheetManager.PREFERENCES, Context.MODE_PRIVATE).edit()
            .putInt(RateBottomSheetManager.KEY_LAUNCH_TIMES, RateBottomSheetManager.LAUNCH_TIMES_THRESHOLD)
            .putLong(RateBottomSheetManager.KEY_FIRST_LAUNCH, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(10))
            .commit()
    }

    /**
     * Checks that the latest dialog is showing; single() then requires exactly one button with
     * this label.
     */
    private fun promptButton(label: String): Button {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        return AppDriver.find(dialog.window!!.decorView, Button::class.java) { it.text == label }.single()
    }

    /**
     * Takes the last logged event, requires its name to be "rate_dialog", and returns its
     * item-name parameter.
     */
    private fun lastRateEvent(): String? {
        val (name, params) = FirebaseAnalytics.getInstance(context).events.last()
        assertEquals("rate_dialog", name)
        return params.getString(FirebaseAnalytics.Param.ITEM_NAME)
    }

    @Test
    fun theRatePromptShowsWhenDueAndReportsEachAnswer() {
        // Without rateDue, a first launch shows no dialog.
        val first = AppDriver.launch()
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        first.finish()

        rateDue()
        val activity = AppDriver.launch()
        // Tapping rate logs "rate" and starts an ACTION_VIEW intent.
        promptButton(RateBottomSheet.RATE).performClick()
        idle()
        assertEquals("rate", lastRateEvent())
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)

        // Rated: the prompt does not come back.
        val shown = ShadowDialog.getShownDialogs().size
        AppDriver.launch()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun declineIsReportedAndRemembered() {
        rateDue()
        AppDriver.launch()
        promptButton(RateBottomSheet.NO_THANKS).performClick()
        idle()
        assertEquals("no_thanks", lastRateEvent())
        // No thanks closes the dialog, and the next launch shows no new one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val shown = ShadowDialog.getShownDialogs().size
        AppDriver.launch()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }
}
