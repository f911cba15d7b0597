/*
 * Shows the app's preference screen from the preferences XML resource. It gives the fragment
 * fade-through transitions that all share one duration, and it opens a version dialog when the
 * preference keyed version is tapped.
 */
package com.daltatia.citationcreator.ui.settings

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.MaterialFadeThrough
import com.daltatia.citationcreator.R

class SettingsFragment: PreferenceFragmentCompat() {
    /**
     * All three transitions read the same integer resource, so changing that one value changes
     * enter, return and exit timing together.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fade through animation for transition to and from fragment
        enterTransition = MaterialFadeThrough().also {
            it.duration = resources.getInteger(R.integer.citation_maker_motion_duration_large).toLong()
        }
        returnTransition = MaterialFadeThrough().also {
            it.duration = resources.getInteger(R.integer.citation_maker_motion_duration_large).toLong()
        }
        exitTransition = MaterialFadeThrough().also {
            it.duration = resources.getInteger(R.integer.citation_maker_motion_duration_large).toLong()
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
        // findPreference returns null when the XML has no preference with this key, and then no
        // listener is attached.
        findPreference<Preference>("version")?.setOnPreferenceClickListener {
            showVersionDialog()
            // Returning false reports the click as not handled, so the preference's own click
            // handling still runs after the dialog opens.
            false
        }
    }

    /**
     * The neutral button's empty listener relies on the dialog's default dismissal when a button
     * is pressed.
     */
    private fun showVersionDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.version_title))
            .setMessage(getString(R.string.version_msg))
            .setNeutralButton(getString(R.string.ok)) { _, _ -> }
            .show()
    }
}
