package com.daltatia.citationcreator.ui.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.daltatia.citationcreator.R

/**
 * The navigation graph's actions from the home screen (what Safe Args would generate).
 */
class HomeFragmentDirections private constructor() {
    companion object {
        /**
         * Carries no arguments; the id must be an action from the home destination.
         */
        fun actionHomeFragmentToCitationSourceBottomSheet(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_citationSourceBottomSheet)
    }
}
