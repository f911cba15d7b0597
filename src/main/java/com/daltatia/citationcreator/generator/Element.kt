/*
 * Holds one citation value, set later through text, and renders it plain via raw or punctuated via
 * formatted; toString throws, so callers must pick one of those two.
 */
package com.daltatia.citationcreator.generator

class Element(
    val group: ElementGroup? = null,
    val appendType: AppendType,
    val type: ElementType,
    val hasQuotes: Boolean = false
) : CitationElement {

    var text: String = ""

    override fun toString(): String {
        throw IllegalStateException("Should not be calling this method")
    }

    override fun raw(): String {
        return text
    }

    override fun formatted(): String {
        if (text.isEmpty()) return text

        return if (hasQuotes) {
            text.placeInsideQuotes(getAppendChar(appendType))
        } else {
            // Prevents a doubled period: "Ed." stays "Ed.", while "Ed" becomes "Ed.".
            if (text.last() == '.' && appendType == AppendType.Period) {
                text
            } else {
                text + getAppendChar(appendType)
            }
        }
    }

    override val append: AppendType get() = appendType
    override val elementType: ElementType get() = type
}
