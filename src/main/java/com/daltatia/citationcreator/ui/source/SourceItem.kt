package com.daltatia.citationcreator.ui.source

/**
 * Shared by groups and children. sourceType becomes the part after the pipe in the citation key.
 */
interface SourceItem {
    val sourceType: String?
    val stringResId: Int // we get the string from here when we need it in the views
}
