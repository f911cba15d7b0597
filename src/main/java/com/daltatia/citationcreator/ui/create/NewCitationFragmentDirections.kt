package com.daltatia.citationcreator.ui.create

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.daltatia.citationcreator.R

/**
 * The navigation graph's actions from the citation form (what Safe Args would generate).
 */
class NewCitationFragmentDirections private constructor() {
    companion object {
        /**
         * Carries no arguments; the id must be an action from the form's destination.
         */
        fun actionNewCitationFragmentToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_newCitationFragment_to_homeFragment)
    }
}
