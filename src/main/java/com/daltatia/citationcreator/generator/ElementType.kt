package com.daltatia.citationcreator.generator

/**
 * Categories of citation element; every ElementGroup reports Group as its type.
 */
enum class ElementType {
    Contributors,
    Text,
    Date,
    Label,
    Group,
}
