package com.daltatia.citationcreator.generator

/**
 * Meant to represent any possible piece of a citation, whether a constructed label, group of elements, or parsed field
 */
interface CitationElement {
    /**
     * This tells how the element is separated from what comes before it.
     */
    val append: AppendType
    val elementType: ElementType
    /**
     * raw gives the plain text, used for blank checks and matching; formatted gives the text as it
     * appears in the citation.
     */
    fun raw(): String
    fun formatted(): String
}
