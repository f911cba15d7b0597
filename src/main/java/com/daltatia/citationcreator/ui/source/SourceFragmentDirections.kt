/*
 * Builds the two navigation actions that leave the source picker. One goes back home with no
 * arguments; the other goes to the citation form and carries formatAndSource and title in a
 * Bundle.
 */
package com.daltatia.citationcreator.ui.source

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.daltatia.citationcreator.R

/**
 * The navigation graph's actions from the source picker (what Safe Args would generate).
 */
class SourceFragmentDirections private constructor() {
    /**
     * Holds both strings until navigation asks for them through getArguments. The keys must match
     * those read in NewCitationFragmentArgs.fromBundle, or fromBundle throws.
     */
    private data class ActionCitationSourceBottomSheetToNewCitationFragment(
        val formatAndSource: String,
        val title: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_citationSourceBottomSheet_to_newCitationFragment

        override fun getArguments(): Bundle =
            bundleOf("formatAndSource" to formatAndSource, "title" to title)
    }

    companion object {
        fun actionCitationSourceBottomSheetToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_citationSourceBottomSheet_to_homeFragment)

        fun actionCitationSourceBottomSheetToNewCitationFragment(
            formatAndSource: String,
            title: String
        ): NavDirections = ActionCitationSourceBottomSheetToNewCitationFragment(formatAndSource, title)
    }
}
