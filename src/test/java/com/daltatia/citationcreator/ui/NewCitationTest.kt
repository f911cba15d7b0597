/*
 * Exercises the new-citation form. It covers which rows each source inflates, how dropdown, date
 * and time rows fill their fields, how every edit rebuilds the preview, how contributors are added
 * and removed, and what Done and Back do. Each test launches MainActivity through AppDriver, opens
 * a form by tab index and source label, and finds inputs by hint inside main_layout. type sets the
 * text and then idles, so the preview has been rebuilt before it is read. The last test holds
 * Room's disk work back to show that a save finishes after the form has closed.
 */
package com.daltatia.citationcreator.ui

import android.app.DatePickerDialog
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.DefaultTaskExecutor
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.daltatia.citationcreator.AppDriver
import com.daltatia.citationcreator.AppDriver.idle
import com.daltatia.citationcreator.MainActivity
import com.daltatia.citationcreator.R
import com.daltatia.citationcreator.ui.layout.getLayoutData
import com.daltatia.citationcreator.ui.source.getSourceData
import com.daltatia.citationcreator.util.toReadableDate
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.timepicker.MaterialTimePicker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class NewCitationTest {
    @After
    fun tearDown() = AppDriver.closeDatabase()

    /**
     * The container of the form's rows; its child count is compared with the layout data for the
     * source.
     */
    private fun form(activity: MainActivity) = activity.findViewById<ViewGroup>(R.id.main_layout)

    /**
     * single() fails unless exactly one row has this hint, so every hint used must be unique on
     * the form.
     */
    private fun input(activity: MainActivity, hint: String) =
        AppDriver.find(form(activity), TextInputLayout::class.java) { it.hint?.toString() == hint }.single()

    private fun type(activity: MainActivity, hint: String, text: String) {
        input(activity, hint).editText!!.setText(text)
        idle()
    }

    private fun preview(activity: MainActivity) = activity.findViewById<TextView>(R.id.citationPreview).text.toString()

    /**
     * Fires a toolbar menu item, such as Done, as if it were tapped.
     */
    private fun menu(activity: MainActivity, id: Int) {
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        idle()
    }

    @Test
    fun theFormShowsTheSourcesRowsHelpAndCollapsesTheBanner() {
        val activity = AppDriver.launch()
        // Opens Book on tab 0; the toolbar title reads "<source> - <style>".
        AppDriver.openForm(activity, 0, "Book")

        assertEquals("Book - MLA", activity.findViewById<Toolbar>(R.id.toolbar).title.toString())
        // One child view for each entry in the layout data for "mla|book".
        assertEquals(getLayoutData("mla|book").size, form(activity).childCount)
        val hints = AppDriver.find(form(activity), TextInputLayout::class.java).map { it.hint.toString() }
        assertEquals(listOf("Author first name", "Author last name", "Book title", "Edition", "Publisher",
            "City of publication", "Year published", "Original year", "Pages"), hints)
        // Opening the form hides the ad container.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.adViewContainer).visibility)
        // A row with no input type of its own takes normal text with capital sentences.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            input(activity, "Book title").editText!!.inputType)

        // The Pages row's end icon opens a help dialog titled with the row's hint in quotes.
        input(activity, "Pages").findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        idle()
        val help = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("About \"Pages\"", shadowOf(help).title.toString())
        assertEquals(activity.getString(R.string.dialog_text_pages), shadowOf(help).message.toString())
    }

    @Test
    fun everySourcesFormInflatesItsRows() {
        val activity = AppDriver.launch()
        val nav = AppDriver.host(activity).navController
        // Four styles with four core sources give 16 keys. The rest come from MLA's groups, using
        // a group's children where it has them and the group itself otherwise.
        val keys = listOf("apa", "chicago", "ieee", "harvard").flatMap { style ->
            listOf("book", "journal", "website", "video").map { "$style|$it" }
        } + getSourceData("mla", activity.resources).flatMap { group ->
            (group.children?.map { it.sourceType } ?: listOf(group.sourceType!!)).map { "mla|$it" }
        }
        // 51 in total, so MLA adds 51 - 16 = 35 keys.
        assertEquals(51, keys.size)
        for (key in keys) {
            // Passes the same arguments the picker would; popBackStack after each check keeps
            // forms from stacking.
            nav.navigate(R.id.newCitationFragment, bundleOf("formatAndSource" to key, "title" to key))
            idle()
            // The key is the failure message, so a failing assert names the source.
            assertEquals(key, getLayoutData(key).size, form(activity).childCount)
            nav.popBackStack()
        }
    }

    @Test
    fun dropdownDateAndTimeRowsFillTheirFields() {
        val activity = AppDriver.launch()
        AppDriver.openForm(activity, 0, "Review")
        type(activity, "Title of the reviewed work", "Hamlet")
        val workType = input(activity, "Work type").editText as AutoCompleteTextView
        // Picking the first work type, with the reviewed title set, puts "Review of Hamlet." into
        // the preview.
        workType.onItemClickListener.onItemClick(null, null, 0, 0)
        idle()
        assertTrue(preview(activity), preview(activity).contains("Review of Hamlet."))

        val date = input(activity, "Date published").editText as AutoCompleteTextView
        date.onItemClickListener.onItemClick(null, null, 0, 0) // today
        idle()
        assertEquals(Calendar.getInstance().toReadableDate(), date.text.toString())
        date.onItemClickListener.onItemClick(null, null, 1, 1) // clear
        idle()
        assertEquals("", date.text.toString())
        date.onItemClickListener.onItemClick(null, null, 2, 2) // pick a date
        idle()
        // The third item opens a DatePickerDialog. Month 1 is February because months are
        // zero-based, and 2020 is a leap year, so the 29th is valid.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        picker.updateDate(2020, 1, 29)
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("February 29, 2020", date.text.toString())

        // A second launch gives a fresh activity for the Comment form.
        val comment = AppDriver.launch()
        AppDriver.openForm(comment, 0, "Comment")
        val time = input(comment, "Time of comment").editText!!
        // Tapping the time field shows a MaterialTimePicker tagged "time_picker" in the fragment's
        // child manager.
        time.performClick()
        idle()
        val timePicker = AppDriver.current(comment).childFragmentManager.findFragmentByTag("time_picker") as MaterialTimePicker
        // Confirming without a change gives noon: "12:00 PM" in the field and "12:00 p.m." in the
        // preview.
        timePicker.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        idle()
        assertEquals("12:00 PM", time.text.toString())
        assertTrue(preview(comment), preview(comment).contains("12:00 p.m."))
    }

    @Test
    fun eachEditRegeneratesThePreview() {
        val activity = AppDriver.launch()
        AppDriver.openForm(activity, 0, "Journal")
        // With nothing filled in, the preview shows the citation_empty string.
        val placeholder = activity.getString(R.string.citation_empty)
        assertEquals(placeholder, preview(activity))

        type(activity, "Journal title", "Nature")
        assertEquals("Nature.", preview(activity))
        type(activity, "Article title", "Cells")
        type(activity, "Volume", "12")
        type(activity, "Pages", "3 - 9")
        // The volume gets "vol." and "3 - 9" becomes "pp. 3-9", the same tidying the generator
        // tests expect.
        assertEquals("\"Cells,\" Nature, vol. 12, pp. 3-9.", preview(activity))

        // Clearing every field brings back the placeholder, not an empty string.
        listOf("Journal title", "Article title", "Volume", "Pages").forEach { type(activity, it, "") }
        assertEquals(placeholder, preview(activity))
    }

    @Test
    fun contributorsAreAddedByTypeAndRemovedFromTheEnd() {
        val activity = AppDriver.launch()
        AppDriver.openForm(activity, 0, "Book")
        val list = activity.findViewById<RecyclerView>(R.id.contributorRecyclerList)
        val remove = activity.findViewById<Button>(R.id.removeContributor)
        // The form starts with one contributor row, and remove is disabled so that row cannot be
        // taken away.
        assertEquals(1, list.adapter!!.itemCount)
        assertFalse(remove.isEnabled)

        activity.findViewById<View>(R.id.addContributor).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The add dialog lists the four types in this order, so index 3 on the next line picks
        // Organization.
        assertEquals(listOf("Author", "Editor", "Translator", "Organization"),
            (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() })
        dialog.listView.performItemClick(null, 3, 3)
        idle()
        AppDriver.layout(list)
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(remove.isEnabled)
        // The new row's hint is "Organization", and once a title is set the preview puts it first:
        // "NASA. Moon."
        assertEquals("Organization", input(activity, "Organization").hint.toString())
        type(activity, "Organization", "NASA")
        type(activity, "Book title", "Moon")
        assertEquals("NASA. Moon.", preview(activity))

        // Remove takes the last row and leaves one, which disables the button again.
        remove.performClick()
        idle()
        assertEquals(1, list.adapter!!.itemCount)
        assertFalse(remove.isEnabled)

        // On the dissertation/thesis form, one tap on add gives two rows without picking from a
        // dialog.
        val thesis = AppDriver.launch()
        AppDriver.openForm(thesis, 0, "Dissertation/thesis")
        thesis.findViewById<View>(R.id.addContributor).performClick()
        idle()
        assertEquals(2, thesis.findViewById<RecyclerView>(R.id.contributorRecyclerList).adapter!!.itemCount)
    }

    @Test
    fun doneSavesAndBackAsksBeforeLeaving() {
        val activity = AppDriver.launch()
        // Opens tab 1's Book form.
        AppDriver.openForm(activity, 1, "Book")
        // Done with nothing typed shows the no_text_entered toast and stays on the form.
        menu(activity, R.id.action_done)
        assertEquals(activity.getString(R.string.no_text_entered), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.newCitationFragment, AppDriver.destination(activity))

        // Back from an untouched form leaves at once.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, AppDriver.destination(activity))

        AppDriver.openForm(activity, 1, "Book")
        type(activity, "Book title", "Dune")
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Once text is typed, Back asks first; the negative button keeps the form open.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(R.id.newCitationFragment, AppDriver.destination(activity))

        // Room's thread is held until the form is gone, so the save outlives the screen.
        val held = mutableListOf<Runnable>()
        // Replaces Room's executor so disk work is stored in held instead of running.
        ArchTaskExecutor.getInstance().setDelegate(object : DefaultTaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) { held += runnable }
        })
        // Done reaches home while the insert is still waiting in held.
        menu(activity, R.id.action_done)
        assertEquals(R.id.homeFragment, AppDriver.destination(activity))
        // The default executor comes back before the held work runs, so the insert and the home
        // list query run normally.
        ArchTaskExecutor.getInstance().setDelegate(null)
        held.forEach { ArchTaskExecutor.getIOThreadExecutor().execute(it) }
        val cards = activity.findViewById<RecyclerView>(R.id.recycler_view)
        AppDriver.waitUntil("saved card") { AppDriver.layout(cards); cards.childCount == 1 }
        val card = cards.getChildAt(0)
        assertEquals("Dune", card.findViewById<TextView>(R.id.title).text.toString())
        // Saved today, so the card's date reads "Today"; its preview shows the plain text "Dune."
        assertEquals("Today", card.findViewById<TextView>(R.id.date).text.toString())
        assertEquals("Dune.", card.findViewById<TextView>(R.id.citation_preview).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.empty_layout).visibility)
    }
}
