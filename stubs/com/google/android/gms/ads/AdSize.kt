/*
 * Stand-in for Google Mobile Ads' banner sizes (an ad service, not rebuilt here). A smart banner
 * is 32, 50 or 90 dp high depending on the screen's height.
 */
package com.google.android.gms.ads

import android.content.Context

class AdSize private constructor() {
    fun getHeightInPixels(context: Context): Int {
        val metrics = context.resources.displayMetrics
        val screenHeightDp = metrics.heightPixels / metrics.density
        val heightDp = when {
            screenHeightDp <= 400 -> 32
            screenHeightDp <= 720 -> 50
            else -> 90
        }
        return (heightDp * metrics.density + 0.5f).toInt()
    }

    companion object {
        @JvmField
        val SMART_BANNER = AdSize()
    }
}
