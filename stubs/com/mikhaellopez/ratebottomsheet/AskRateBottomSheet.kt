/*
 * Small working replacement for com.mikhaellopez:ratebottomsheet, which no registry serves here;
 * written from the app's own calls. The callbacks a rate prompt reports to.
 */
package com.mikhaellopez.ratebottomsheet

object AskRateBottomSheet {
    interface ActionListener {
        fun onDislikeClickListener() {}

        fun onRateClickListener() {}

        fun onNoClickListener() {}
    }
}
