/*
 * Reads the form screen's two string arguments back out of the navigation Bundle, under the same
 * keys that SourceFragmentDirections writes.
 */
package com.daltatia.citationcreator.ui.create

import android.os.Bundle

/**
 * The citation form's navigation arguments (what Safe Args would generate).
 */
data class NewCitationFragmentArgs(val formatAndSource: String, val title: String) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewCitationFragmentArgs {
            // A missing or null value makes requireNotNull throw IllegalArgumentException with the
            // message below.
            val formatAndSource = requireNotNull(bundle.getString("formatAndSource")) {
                "Argument \"formatAndSource\" is missing and does not have an android:defaultValue"
            }
            val title = requireNotNull(bundle.getString("title")) {
                "Argument \"title\" is missing and does not have an android:defaultValue"
            }
            return NewCitationFragmentArgs(formatAndSource, title)
        }
    }
}
