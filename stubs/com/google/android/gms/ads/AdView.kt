/*
 * Stand-in for Google Mobile Ads' banner view (an ad service, not rebuilt here): a plain view.
 * There is no ad server, so every load reports onAdFailedToLoad on the main thread.
 */
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var adListener: AdListener? = null

    /**
     * Always fails; the real view requests ads.
     */
    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            adListener?.onAdFailedToLoad(LoadAdError(ERROR_CODE_NO_FILL, "No ad server in this build"))
        }
    }

    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}
