package com.daltatia.citationcreator

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command (see README): launches the real MainActivity under Robolectric, the app's host
 * here, and prints what the home screen shows. It asserts nothing and is left out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val activity = AppDriver.launch()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val empty = activity.findViewById<TextView>(R.id.empty_layout)
        // The list is laid out on every pass because nothing else measures it in this test. The
        // wait ends on either the empty state or one card.
        AppDriver.waitUntil("the list") { AppDriver.layout(list); empty.visibility == View.VISIBLE || list.childCount > 0 }
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        println("== Home screen ==")
        println("Toolbar: ${toolbar.title}")
        if (empty.visibility == View.VISIBLE) println("Empty state: ${empty.text}")
        for (i in 0 until list.childCount) {
            val card = list.getChildAt(i)
            println("Card: ${card.findViewById<TextView>(R.id.title).text} | " +
                "${card.findViewById<TextView>(R.id.date).text} | " +
                "${card.findViewById<TextView>(R.id.citation_preview).text}")
        }
        println("Button: ${activity.findViewById<ExtendedFloatingActionButton>(R.id.extended_fab).text}")
        val menu = toolbar.menu
        // joinToString's default separator gives "A, B" for two items.
        println("Menu: " + (0 until menu.size()).joinToString { menu.getItem(it).title.toString() })
    }
}
