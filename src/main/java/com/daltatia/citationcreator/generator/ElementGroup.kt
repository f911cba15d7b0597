/*
 * Collects citation elements and joins them into one string, putting the separator between
 * children and wrapping the result in the group's closure. Children are added in order through
 * addChildElement before raw or formatted is read; raw joins the children's plain text, while
 * formatted also adds the group's append character once at the end. Groups can nest, since a group
 * is itself a CitationElement.
 */
package com.daltatia.citationcreator.generator

data class ElementGroup(
    val appendType: AppendType,
    val separationType: SeparationType,
    val closureType: ClosureType?
) : CitationElement {

    val type: ElementType = ElementType.Group
    private val children = mutableListOf<CitationElement>()
    private val maxChildren = 100
    private var emptyChildAddAttempt = false

    /**
     * A group that was only ever offered empty children still counts as non-empty here.
     */
    fun isEmpty(): Boolean = children.isEmpty() && !emptyChildAddAttempt

    fun addChildElement(child: CitationElement) {
        if (children.size == maxChildren) {
            throw IllegalStateException("Element Group only supports $maxChildren children for now.")
        }
        // Empty children are dropped but remembered, so the 100-child cap counts only the kept
        // ones.
        if (child.raw().isNotEmpty()) {
            children.add(child)
        } else {
            emptyChildAddAttempt = true
        }
    }

    override fun toString(): String {
        throw IllegalStateException("Should not be calling this method")
    }

    override fun raw(): String = when {
        children.size == 0 -> ""
        children.size == 1 -> children[0].raw().applyClosure(closureType)
        else -> {

            val nonEmptyChildren = children.filter { it.raw().isNotEmpty() }.size
            var groupedString = ""
            children.forEach {
                if (groupedString.isNotEmpty()) {
                    groupedString += getSeparationChar(separationType)
                }

                // several non-empty children are joined raw, otherwise only the current child's formatted text is kept
                groupedString = if (nonEmptyChildren >= 2) groupedString + it.raw() else it.formatted()
            }

            groupedString.applyClosure(closureType)
        }
    }

    override fun formatted(): String = when {
        children.size == 0 -> ""
        children.size == 1 -> children[0].formatted().applyClosure(closureType)
        else -> {

            val nonEmptyChildren = children.filter { it.raw().isNotEmpty() }.size
            var groupedString = ""
            children.forEach {
                // The separator is added only once some text is present, so the result never
                // begins with one.
                if (groupedString.isNotEmpty()) {
                    groupedString += getSeparationChar(separationType)
                }

                // only adds the append type as each element term does not include COMMA OR PERIOD
                // several non-empty children are joined raw, otherwise only the current child's formatted text is kept
                groupedString = if (nonEmptyChildren >= 2) groupedString + it.raw() else it.formatted()
            }

            // Example: children "Smith" and "2020" with CommaSeparator and Period give "Smith,
            // 2020."; a trailing period that is already there is not doubled.
            if (nonEmptyChildren >= 2 && groupedString.lastOrNull()?.toString() != getAppendChar(appendType)) {
                groupedString += getAppendChar(appendType)
            }
            groupedString.applyClosure(closureType)
        }
    }

    override val append: AppendType get() = appendType
    override val elementType: ElementType get() = type
}
