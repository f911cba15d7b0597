/*
 * Top-level source entry with an icon and a label. In the shown data, a null sourceType comes with
 * children that carry the types.
 */
package com.daltatia.citationcreator.ui.source

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class GroupSource(
    override val sourceType: String? = null,
    @DrawableRes val imageResId: Int,
    @StringRes override val stringResId: Int,
    val children: List<ChildSource>? = null
): SourceItem
