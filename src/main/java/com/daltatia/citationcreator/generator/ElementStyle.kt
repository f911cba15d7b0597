package com.daltatia.citationcreator.generator

/**
 * Three display styles an element can use: plain, italic or quoted.
 */
enum class ElementStyle {
    Normal,
    Italics,
    Quotes
}
