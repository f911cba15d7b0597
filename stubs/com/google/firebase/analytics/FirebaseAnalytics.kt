/*
 * Stand-in for Firebase Analytics: there is no Firebase project or backend here. It keeps each
 * logged event with its parameters and writes it to the log.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    /** Every event logged so far, oldest first, as (name, parameters). */
    val events = mutableListOf<Pair<String, Bundle>>()

    fun logEvent(name: String, params: Bundle?) {
        val kept = Bundle(params ?: Bundle())
        events += name to kept
        Log.i(TAG, "$name ${kept.keySet().sorted().associateWith { kept.get(it) }}")
    }

    object Param {
        const val CONTENT_TYPE = "content_type"
        const val ITEM_NAME = "item_name"
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: FirebaseAnalytics().also { instance = it }
    }
}
