/*
 * Drives the home screen's list of saved citations under Robolectric. It covers long-press
 * selection, the action mode with its copy, share and delete actions, and a card's own share
 * button. Before each test two citations are written straight to the database, one dated a day
 * earlier, and the activity is launched only after that. The list therefore starts with exactly
 * two cards, and card 0 holds "Newer", as the share test's expected text shows. actionMode reads
 * HomeFragment's private field by reflection so the tests can see whether selection is still open,
 * and action fires a menu item on it.
 */
package com.daltatia.citationcreator.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.view.ActionMode
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daltatia.citationcreator.AppDriver
import com.daltatia.citationcreator.AppDriver.idle
import com.daltatia.citationcreator.MainActivity
import com.daltatia.citationcreator.R
import com.daltatia.citationcreator.data.AppDatabase
import com.daltatia.citationcreator.data.Citation
import com.daltatia.citationcreator.ui.home.HomeFragment
import com.daltatia.citationcreator.util.ShareToClipboardActivity
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HomeActionsTest {
    /**
     * The application context, so the database and clipboard are the same ones the launched app
     * uses.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private lateinit var list: RecyclerView

    @Before
    fun saveTwoCitationsAndStart() {
        val dao = AppDatabase.getInstance(context).citationDao
        // Dated a day earlier so the two rows differ in date and appear in a fixed order.
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        // runBlocking makes both inserts finish before launch, so the first load already holds
        // both rows.
        runBlocking {
            dao.insertCitation(Citation(yesterday, "Older", "Older. <em>Old</em>."))
            dao.insertCitation(Citation(Calendar.getInstance(), "Newer", "Newer. <em>New</em>."))
        }
        activity = AppDriver.launch()
        list = activity.findViewById(R.id.recycler_view)
        // Lays out and checks again until two children exist, since the rows can arrive after
        // launch.
        AppDriver.waitUntil("two cards") { AppDriver.layout(list); list.childCount == 2 }
    }

    @After
    fun tearDown() = AppDriver.closeDatabase()

    private fun card(i: Int) = list.getChildAt(i) as MaterialCardView

    /**
     * Reads the field named "actionMode" by reflection; null means no selection mode is open.
     * Renaming the field makes this throw.
     */
    private fun actionMode(): ActionMode? = HomeFragment::class.java.getDeclaredField("actionMode")
        .apply { isAccessible = true }.get(AppDriver.current(activity)) as ActionMode?

    private fun action(id: Int) {
        // Fails with a NullPointerException when no action mode is open, so call it only after a
        // long press.
        actionMode()!!.menu.performIdentifierAction(id, 0)
        idle()
    }

    private fun chooser(): Intent {
        // nextStartedActivity consumes the recorded intent, so each call reads the next start.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        return started
    }

    @Test
    fun longPressStartsSelectionAndDeselectingAllEndsIt() {
        // A long press opens selection mode: the card is checked, the status bar is recoloured,
        // the fab is hidden and the share buttons turn invisible.
        card(0).performLongClick()
        idle()
        assertTrue(card(0).isChecked)
        assertEquals(ContextCompat.getColor(context, R.color.action_mode_status_bar), activity.window.statusBarColor)
        assertFalse(activity.findViewById<View>(R.id.extended_fab).isShown)
        // Lays out again so the rebound cards show the new share-button visibility.
        AppDriver.layout(list)
        assertEquals(View.INVISIBLE, card(1).findViewById<View>(R.id.share_button).visibility)

        card(1).performClick()
        assertTrue(card(1).isChecked)
        // Unchecking both cards closes the action mode and brings back the normal status bar
        // colour and share buttons.
        card(0).performClick()
        card(1).performClick()
        idle()
        assertNull(actionMode())
        assertEquals(ContextCompat.getColor(context, R.color.darkRed), activity.window.statusBarColor)
        AppDriver.layout(list)
        assertEquals(View.VISIBLE, card(1).findViewById<View>(R.id.share_button).visibility)
    }

    @Test
    fun copyPutsTheSelectedCitationsOnTheClipboard() {
        card(0).performLongClick()
        card(1).performClick()
        action(R.id.action_copy)

        // The one clip item joins HTML with "<br><br>" and plain text with blank lines, with tags
        // stripped; both are compared as sets, so order does not matter.
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0)
        assertEquals(setOf("Newer. <em>New</em>.", "Older. <em>Old</em>."), clip.htmlText.split("<br><br>").toSet())
        assertEquals(setOf("Newer. New.", "Older. Old."), clip.text.toString().split("\n\n").toSet())
        assertEquals(context.getString(R.string.citation_copied_toast_msg), ShadowToast.getTextOfLatestToast())
        assertNull(actionMode())

        // The copy is done once: making the home view anew (back from settings) does not repeat it.
        val toasts = ShadowToast.shownToastCount()
        // Going to settings and back builds the home view again; an unchanged toast count shows
        // the copy did not run a second time.
        AppDriver.host(activity).navController.navigate(R.id.settingsFragment)
        idle()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, AppDriver.destination(activity))
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun shareOpensAChooserWithACopyEntry() {
        // Only card 0 is selected, so only its HTML and plain text are sent.
        card(0).performLongClick()
        action(R.id.action_share)

        val chooser = chooser()
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Newer. <em>New</em>.", send.getStringExtra(Intent.EXTRA_HTML_TEXT))
        assertEquals("Newer. New.", send.getStringExtra(Intent.EXTRA_TEXT))
        // The chooser carries exactly one extra entry, a LabeledIntent aimed at
        // ShareToClipboardActivity with the same HTML.
        val copy = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as LabeledIntent
        assertEquals(ShareToClipboardActivity::class.java.name, copy.component!!.className)
        assertEquals("Newer. <em>New</em>.", copy.getStringExtra(Intent.EXTRA_HTML_TEXT))
    }

    @Test
    fun aCardsShareButtonSharesThatCitation() {
        // No selection is needed: the button shares its own card, here card 1 holding "Older".
        card(1).findViewById<View>(R.id.share_button).performClick()
        idle()
        val send = chooser().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Older. <em>Old</em>.", send.getStringExtra(Intent.EXTRA_HTML_TEXT))
    }

    @Test
    fun deleteRemovesTheSelectedCitations() {
        card(0).performLongClick()
        card(1).performClick()
        action(R.id.action_delete)

        // Waits for the empty layout, since the deletion can finish after the action returns.
        AppDriver.waitUntil("empty state") { activity.findViewById<View>(R.id.empty_layout).visibility == View.VISIBLE }
        AppDriver.layout(list)
        assertEquals(0, list.childCount)
    }
}
