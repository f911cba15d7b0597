/*
 * A selectable leaf under a group: a source type key plus its label string resource.
 */
package com.daltatia.citationcreator.ui.source

data class ChildSource(
    override val sourceType: String,
    override val stringResId: Int
): SourceItem
