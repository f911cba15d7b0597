/*
 * Small working replacement for com.mikhaellopez:ratebottomsheet, which no registry serves here;
 * written from the app's own calls. Shows a bottom sheet asking for a rating when it is due:
 * Rate opens the app's store page, No thanks records the refusal.
 */
package com.mikhaellopez.ratebottomsheet

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

object RateBottomSheet {
    @JvmStatic
    fun showRateBottomSheetIfMeetsConditions(activity: AppCompatActivity, listener: AskRateBottomSheet.ActionListener) {
        val manager = RateBottomSheetManager(activity)
        if (!manager.meetsConditions()) return

        val dialog = BottomSheetDialog(activity)
        val padding = (24 * activity.resources.displayMetrics.density).toInt()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(activity).apply { text = "Enjoying the app? Please take a moment to rate it." })
            addView(MaterialButton(activity).apply {
                text = RATE
                setOnClickListener {
                    manager.recordRated()
                    openStorePage(activity)
                    listener.onRateClickListener()
                    dialog.dismiss()
                }
            })
            addView(MaterialButton(activity, null, android.R.attr.borderlessButtonStyle).apply {
                text = NO_THANKS
                setOnClickListener {
                    manager.recordDeclined()
                    listener.onNoClickListener()
                    dialog.dismiss()
                }
            })
        }
        dialog.setContentView(content)
        dialog.show()
    }

    private fun openStorePage(activity: AppCompatActivity) {
        val id = activity.packageName
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id")))
        }
    }

    const val RATE = "Rate"
    const val NO_THANKS = "No thanks"
}
