/*
 * Small working replacement for com.mikhaellopez:ratebottomsheet, which no registry serves here;
 * written from the app's own calls. It keeps the launch count, the first launch's time and the
 * user's answer in SharedPreferences, and says when the rate prompt is due.
 */
package com.mikhaellopez.ratebottomsheet

import android.content.Context
import java.util.concurrent.TimeUnit

class RateBottomSheetManager(context: Context) {
    private val prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /**
     * The "do you like the app?" step is not part of this replacement; the app turns it off.
     */
    fun setShowAskBottomSheet(show: Boolean): RateBottomSheetManager = this

    /** Counts this launch; the first launch also stores its time. */
    fun monitor() {
        val editor = prefs.edit()
        if (!prefs.contains(KEY_FIRST_LAUNCH)) {
            editor.putLong(KEY_FIRST_LAUNCH, System.currentTimeMillis())
        }
        editor.putInt(KEY_LAUNCH_TIMES, prefs.getInt(KEY_LAUNCH_TIMES, 0) + 1).apply()
    }

    /** Due once enough launches and days have passed and the user has neither rated nor declined. */
    internal fun meetsConditions(): Boolean {
        val days = TimeUnit.MILLISECONDS.toDays(
            System.currentTimeMillis() - prefs.getLong(KEY_FIRST_LAUNCH, System.currentTimeMillis())
        )
        return prefs.getInt(KEY_LAUNCH_TIMES, 0) >= LAUNCH_TIMES_THRESHOLD &&
            days >= INSTALL_DAYS_THRESHOLD &&
            !prefs.getBoolean(KEY_RATED, false) &&
            !prefs.getBoolean(KEY_DECLINED, false)
    }

    internal fun recordRated() = prefs.edit().putBoolean(KEY_RATED, true).apply()

    internal fun recordDeclined() = prefs.edit().putBoolean(KEY_DECLINED, true).apply()

    companion object {
        const val PREFERENCES = "rate_bottom_sheet"
        const val KEY_LAUNCH_TIMES = "launch_times"
        const val KEY_FIRST_LAUNCH = "first_launch_time"
        const val KEY_RATED = "rated"
        const val KEY_DECLINED = "declined"
        const val LAUNCH_TIMES_THRESHOLD = 5
        const val INSTALL_DAYS_THRESHOLD = 3
    }
}
