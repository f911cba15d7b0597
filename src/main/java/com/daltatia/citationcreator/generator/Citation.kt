package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor

/**
 * Base class for all citation format types
 */
open class Citation(
    val format: String,
    val fields: Map<Int, Any>
) {
    private val elements = mutableListOf<CitationElement>()

    /**
     * Creates a single citation element and adds it to the given group, or to the citation itself if no group is given
     * ARGS: ...everything Element(...)
     */
    protected fun element(
        appendType: AppendType,
        type: ElementType,
        group: ElementGroup?,
        hasQuotes: Boolean = false,
        init: Element.() -> Unit
    ): Element {
        // The element keeps its group, which lets addDependency tell group children apart.
        val element = Element(group, appendType, type, hasQuotes)
        // init runs before the element is added, so its text is set by the time any dependency
        // looks at it.
        element.init()
        // Children go into their group only, never into the top-level list as well.
        if (group != null) group.addChildElement(element)
        else elements.add(element)
        return element
    }

    /**
     * Grouping elements into a set
     * ARGS:
     *  1. appendType: How this group should be separated in the citation
     *  2. separationType: How children should be separated from each other within this group
     *  3. closureType: How the children should be enclosed, if at all
     *  4. group: which group this group belongs to, if any
     */
    fun elementGroup(
        appendType: AppendType,
        separationType: SeparationType,
        closureType: ClosureType? = null,
        group: ElementGroup? = null,
        init: ElementGroup.() -> Unit
    ): ElementGroup {
        val elemGroup = ElementGroup(appendType, separationType, closureType)
        // Children are built inside init and join this group, so the group is added only after it
        // has its children.
        elemGroup.init()
        if (group != null) group.addChildElement(elemGroup)
        else elements.add(elemGroup)
        return elemGroup
    }

    /**
     * Appending a given field's text into the citation
     * ARGS:
     * 1. appendType: how should this field be separated relative to what came before
     * 2. group: which group this field belongs to, if any
     */
    fun fieldElement(appendType: AppendType, field: Int, group: ElementGroup? = null): Element = element(appendType, ElementType.Text, group) {
        // A missing field becomes empty text rather than null, which the blank checks in toString
        // depend on.
        text = fields.textField(field) ?: ""
    }

    /**
     * Adds the central logic for a dependency between an element's presence and the presence of a related field's info
     * ARGS:
     * 1. receiver: the element that will be affected by this dependency
     * 2. dependencyField: the field on which this dependency will be made
     * 3. dependencyType: what type of dependency should be constructed
     * 4. matchText: if dependencyType == HasToMatchText or HasToNotMatchText, this determines what text is being tested against
     */
    fun CitationElement.addDependency(dependencyField: Int, dependencyType: DependencyType, matchText: String? = null, contributorType: Int = Contributor.ANY) {
        // Field 0 refers to the contributors, which are checked as a list
        val keep = if (dependencyField != 0) {
            val fieldText = fields.textField(dependencyField) ?: ""
            when (dependencyType) {
                DependencyType.HasToBeEmpty -> fieldText.isBlank()
                DependencyType.HasToBeNotEmpty -> fieldText.isNotBlank()
                // HasToNotMatch compares the dependency field with this element's own raw text, so
                // the element is kept only when it differs from that field.
                DependencyType.HasToNotMatch -> fieldText.trim() != raw()
                DependencyType.HasToMatchText -> fieldText.trim().equals(matchText, ignoreCase = false)
                DependencyType.HasToNotMatchText -> !fieldText.trim().equals(matchText, ignoreCase = false)
            }
        } else {
            val fieldList = fields.contributorField(contributorType) ?: emptyList()
            when (dependencyType) {
                DependencyType.HasToBeEmpty -> fieldList.isEmpty()
                DependencyType.HasToBeNotEmpty -> fieldList.isNotEmpty()
                else -> error("Dependency type '${dependencyType}' is not supported when making a dependency on field 'CONTRIBUTORS'.")
            }
        }
        // Group children live in their group, not in elements, so removing the last top-level
        // element would drop the wrong piece; this check stops that case, though only after keep
        // has been worked out.
        if (this is Element && group != null) {
            error("Adding element dependency logic to group children is not yet supported.")
        }
        // Only the most recently added top-level element is removed, so addDependency must be
        // called right after creating the element it guards, before any other top-level element is
        // added.
        if (!keep) elements.removeLast()
    }

    /**
     * When there's a need to insert a constant label to the citation
     * ARGS:
     * 1. appendType: how should this element be separated relative to what came before
     * 2. label: what text this constant label should represent
     */
    fun labelElement(appendType: AppendType, label: String, italics: Boolean = false, group: ElementGroup? = null): Element = element(appendType, ElementType.Label, group) {
        text = if (italics) label.withItalics() else label
    }

    /**
     * Appending a given field's text into the citation in italics
     * ARGS:
     * 1. field: which field to transform and then append
     * 2. appendType: how should this field be separated relative to what came before
     * 3. group: which group this field belongs to, if any
     */
    fun italicsElement(field: Int, appendType: AppendType, group: ElementGroup? = null): Element = element(appendType, ElementType.Text, group) {
        text = fields.textField(field)?.withItalics() ?: ""
    }

    /**
     * Appending a given field's text into the citation made bold
     * ARGS:
     * 1. field: which field to transform and then append
     * 2. appendType: how should this field be separated relative to what came before
     * 3. group: which group this field belongs to, if any
     */
    fun boldElement(field: Int, appendType: AppendType, group: ElementGroup? = null): Element = element(appendType, ElementType.Text, group) {
        text = fields.textField(field)?.withBold() ?: ""
    }

    /**
     * Appending a given field's text into the citation surrounded by quotes
     * ARGS:
     * 1. field: which field to transform and then append
     * 2. appendType: how should this field be separated relative to what came before
     * 3. group: which group this field belongs to, if any
     */
    fun quotationElement(field: Int, appendType: AppendType, group: ElementGroup? = null): Element = element(appendType, ElementType.Text, group, true) {
        text = fields.textField(field)?.withQuotes() ?: ""
    }

    /**
     * Appending a given field's text into the citation surrounded by brackets
     * ARGS:
     * 1. field: which field to transform and then append
     * 2. appendType: how should this field be separated relative to what came before
     * 3. group: which group this field belongs to, if any
     */
    fun bracketsElement(field: Int, appendType: AppendType, group: ElementGroup? = null, square: Boolean = false): Element = element(appendType, ElementType.Text, group) {
        text = fields.textField(field)?.withBrackets(square) ?: ""
    }

    /**
     * Appending a given field's text into the citation along with a supplementing constant prefix
     * ARGS:
     * 1. field: which field to transform and then append
     * 2. appendType: how should this field be separated relative to what came before
     * 3. prefix: what prefix should be associated with this field
     * 4. withQuotes: should the entire combination field + prefix be surrounded by quotes
     * 5. group: which group this field belongs to, if any
     */
    fun prefixElement(field: Int, appendType: AppendType, prefix: String, withQuotes: Boolean = false, group: ElementGroup? = null): Element = element(appendType, ElementType.Text, group, withQuotes) {
        val fieldText = fields.textField(field)
        // A missing field yields empty text, so the prefix alone never appears.
        text = (if (withQuotes) fieldText?.addPrefix(prefix)?.withQuotes() else fieldText?.addPrefix(prefix)) ?: ""
    }

    /**
     * Appending a given field's text into the citation along with a supplementing constant suffix
     * ARGS:
     * 1. field: which field to transform and then append
     * 2. appendType: how should this field be separated relative to what came before
     * 3. suffix: what suffix should be associated with this field
     * 4. appendNumberSuffix: whether a number suffix should be added to the field before the suffix
     * 5. group: which group this field belongs to, if any
     */
    fun suffixElement(field: Int, appendType: AppendType, suffix: String, appendNumberSuffix: Boolean, group: ElementGroup? = null): Element = element(appendType, ElementType.Text, group) {
        val fieldText = fields.textField(field)
        // The number suffix, if asked for, goes on before the text suffix; a missing field gives
        // empty text and no suffix.
        text = (if (appendNumberSuffix) fieldText?.addNumberSuffix() else fieldText)?.addSuffix(suffix) ?: ""
    }

    /**
     * Adds text of a field that is supposed to be comma delimited
     * ARGS:
     * 1. field: field to be processed
     * 2. appendType: how should this field be separated relative to what came before
     * 3. group: which group this field belongs to, if any
     */
    fun commaDelimitedField(field: Int, appendType: AppendType, group: ElementGroup? = null): Element = element(appendType, ElementType.Text, group) {
        // Commas are the only delimiter, and each part is trimmed, so "a, b" gives "a, b" with one
        // space.
        val fieldText = fields.textField(field)?.split(",")
        var finalText = ""
        fieldText?.forEachIndexed { index, string ->
            if (string.isNotBlank()) {
                // The separator is only skipped for index 0, so if the first part is blank the
                // result starts with ", "; for example "a,b" gives "a, b".
                if (index > 0) finalText = "$finalText, "
                finalText += string.trim()
            }
        }
        text = finalText
    }

    /**
     * Translating each element and appending to one another appropriately to produce a citation
     */
    override fun toString(): String {
        var previous = ""
        // An empty group usually means its children were created without passing the group, so
        // they went to the top level instead.
        check(!hasEmptyGroup()) {
            "Could not generate citation. One or more group elements have no children. Perhaps you forgot to pass the group as a parameter to the child element?"
        }
        elements.forEachIndexed { _, citationElement ->
            val current = citationElement.formatted()
            // Labels are skipped when every non-label element is empty, so a citation with no
            // field data never shows labels alone.
            if (citationElement.elementType != ElementType.Label || !isCitationBlank()) {
                // No space goes before the first text or before an element that formats to
                // empty text, so missing fields leave no leading or double spaces.
                if (previous.isNotEmpty() && current.isNotEmpty()) {
                    previous += " "
                }
                previous += current
            }
        }
        // A trailing comma or colon becomes a final period, unless the text before it already ends
        // in one; for example "Title," gives "Title." and "Ed.," gives "Ed.".
        if (previous.lastOrNull().let { it == ',' || it == ':' }) {
            previous = previous.dropLast(1)
            previous = if (previous.lastOrNull() == '.') previous else previous + '.'
        }
        return previous
    }

    /**
     * True when the field holds no text, as for a field that no form row fills.
     */
    fun fieldIsEmpty(field: Int): Boolean = fields.textField(field).isNullOrBlank()

    /**
     * Labels are left out so that constant text alone does not count as content.
     */
    fun isCitationBlank(): Boolean {
        var string = ""
        elements.forEach { citationElement ->
            if (citationElement.elementType != ElementType.Label) string += citationElement.raw()
        }
        return string.isEmpty()
    }

    /**
     * Only top-level groups are checked; groups nested inside other groups are not looked at.
     */
    private fun hasEmptyGroup() = elements.fold(false) { acc, cur -> acc || (cur is ElementGroup && cur.isEmpty()) }
}
