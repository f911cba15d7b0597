/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt here): there is no ad server, so
 * initialising only records the request configuration and every load fails.
 */
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    var requestConfiguration: RequestConfiguration = RequestConfiguration.Builder().build()
        private set

    @JvmStatic
    fun initialize(context: Context) {
        android.util.Log.i("MobileAds", "Stand-in initialised for ${context.packageName}; no ads are served")
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        requestConfiguration = configuration
    }
}
