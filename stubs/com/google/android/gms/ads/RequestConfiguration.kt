/*
 * Stand-in for Google Mobile Ads' request configuration (an ad service, not rebuilt here).
 */
package com.google.android.gms.ads

class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(ids: List<String>): Builder = apply { testDeviceIds = ids.toList() }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}
