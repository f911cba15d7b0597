/*
 * Stand-in for Google Mobile Ads' load error (an ad service, not rebuilt here).
 */
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String) {
    override fun toString() = "LoadAdError(code=$code, message=$message)"
}
