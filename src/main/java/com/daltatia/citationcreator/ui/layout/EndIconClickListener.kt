/*
 * Lets a caller react when a TextInputLayout's end icon is tapped.
 */
package com.daltatia.citationcreator.ui.layout

import com.google.android.material.textfield.TextInputLayout

interface EndIconClickListener {
    fun onEndIconClick(textInputLayout: TextInputLayout, helperResId: Int)
}
