/*
 * Names seven layout kinds; the constants carry no data, so code branches on which one is given.
 */
package com.daltatia.citationcreator.ui.layout

enum class LayoutType {
    FullTimePicker,
    FullDropdown,
    Contributor,
    FullDatePicker,
    FullEditText,
    HalfEditText,
    TwoEditText
}
