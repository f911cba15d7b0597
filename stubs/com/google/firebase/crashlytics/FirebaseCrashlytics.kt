/*
 * Stand-in for Firebase Crashlytics: there is no Firebase project or backend here. It keeps the
 * custom keys and the recorded non-fatal exceptions and writes each to the log.
 */
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    /** The custom keys set so far, as they would go with the next report. */
    val customKeys = mutableMapOf<String, Any>()

    /** The non-fatal exceptions recorded so far, oldest first. */
    val recordedExceptions = mutableListOf<Throwable>()

    fun setCustomKey(key: String, value: String) = keep(key, value)

    fun setCustomKey(key: String, value: Int) = keep(key, value)

    fun recordException(throwable: Throwable) {
        recordedExceptions += throwable
        Log.w(TAG, "non-fatal recorded with keys $customKeys", throwable)
    }

    private fun keep(key: String, value: Any) {
        customKeys[key] = value
        Log.i(TAG, "$key = $value")
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private var instance: FirebaseCrashlytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseCrashlytics = instance ?: FirebaseCrashlytics().also { instance = it }
    }
}
