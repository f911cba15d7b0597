/*
 * Helpers for Robolectric tests that launch MainActivity, pump the main looper, find the nav
 * host's current fragment and destination, and tap through the FAB, the tab layout and the
 * expandable source list. Call launch first, then idle or waitUntil after each action, because
 * clicks and Room results only reach the views once the looper runs. closeDatabase clears the
 * database singleton by reflection so that tests do not share stored rows.
 */
package com.daltatia.citationcreator

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.daltatia.citationcreator.data.AppDatabase
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Drives the real app under Robolectric the way a person would. */
object AppDriver {
    fun launch(): MainActivity {
        // The emulated clock starts in 1970; the app's own Calendar reads the real one.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // setup drives the activity through create, start, resume and visible. idle then runs
        // whatever those steps posted, such as the first navigation.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [condition] holds; Room answers on its own threads. */
    fun waitUntil(what: String = "condition", condition: () -> Boolean) {
        // The budget is 10 seconds of wall-clock time. Each pass idles, tests the condition, then
        // sleeps 10 ms so Room's threads can post their results.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (condition()) return
            // On timeout, check throws IllegalStateException whose message names what was awaited.
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * The !! throws NullPointerException if the nav host has no primary fragment yet, for example
     * before the looper has idled.
     */
    fun current(activity: MainActivity): Fragment = host(activity).childFragmentManager.primaryNavigationFragment!!

    fun destination(activity: MainActivity) = host(activity).navController.currentDestination!!.id

    /** Opens the source picker with the FAB, then picks [source] (a label) under the tab at [tab]. */
    fun openForm(activity: MainActivity, tab: Int, vararg path: String) {
        // The FAB opens the source picker only after idle runs the posted navigation, which is why
        // idle follows the click.
        activity.findViewById<View>(R.id.extended_fab).performClick()
        idle()
        activity.findViewById<TabLayout>(R.id.tabLayout).let { it.selectTab(it.getTabAt(tab)) }
        // Labels are clicked in order, for example a group label and then one of its children;
        // each click idles on its own.
        path.forEach { label -> clickSource(activity, label) }
        idle()
    }

    fun clickSource(activity: MainActivity, label: String) {
        val list = activity.findViewById<ExpandableListView>(R.id.expandable_list_view)
        // The list is measured and laid out first so that count and the child views reflect the
        // adapter's current rows.
        layout(list)
        // Positions are flat, counting groups and the children of expanded groups together. first
        // throws NoSuchElementException when no row has that label.
        val position = (0 until list.count).first { sourceLabel(list, it) == label }
        // setSelection scrolls the row into view; the second layout then creates its child view.
        list.setSelection(position)
        layout(list)
        // Child indexes start at the first visible row rather than at flat position 0, so the
        // clicked view is found by its text instead of by position.
        val view = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.source).text == label }
        list.performItemClick(view, position, list.getItemIdAtPosition(position))
        idle()
    }

    fun sourceLabel(list: ExpandableListView, flatPosition: Int): String {
        // The packed value encodes both the group and, for child rows, the child index. Type,
        // group and child are unpacked from it below.
        val packed = list.getExpandableListPosition(flatPosition)
        val group = ExpandableListView.getPackedPositionGroup(packed)
        val adapter = list.expandableListAdapter
        // A fresh row view is built from the adapter rather than read from the screen, so labels
        // of rows that are not laid out can be compared too.
        val item = if (ExpandableListView.getPackedPositionType(packed) == ExpandableListView.PACKED_POSITION_TYPE_CHILD)
            adapter.getChildView(group, ExpandableListView.getPackedPositionChild(packed), false, null, list)
        else adapter.getGroupView(group, false, null, list)
        return item.findViewById<TextView>(R.id.source).text.toString()
    }

    fun layout(view: View) {
        // The list is 1080 wide exactly and may grow to 20000 tall, so a long list lays out most
        // of its rows at once.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    /** Every view below [root] that passes [test], depth first. */
    fun <T : View> find(root: View, type: Class<T>, test: (T) -> Boolean = { true }): List<T> {
        val out = mutableListOf<T>()
        fun walk(v: View) {
            // Views are tested in pre-order: a parent is added before its children.
            if (type.isInstance(v) && test(type.cast(v)!!)) out += type.cast(v)!!
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return out
    }

    /** The database is a process-wide singleton; each test gets a fresh one. */
    fun closeDatabase() {
        // INSTANCE is a static field, so null is passed as the receiver for both get and set.
        val field = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        // After the field is cleared, the next AppDatabase.getInstance call builds a new database.
        field.set(null, null)
    }
}
