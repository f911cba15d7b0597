/*
 * Choices for how elementGroup joins the children of a group.
 */
package com.daltatia.citationcreator.generator

enum class SeparationType {
    SpaceSeparator,
    CommaSeparator,
    SemiColonSeparator,
    PeriodSeparator,
    ColonSeparator,
    None
}
