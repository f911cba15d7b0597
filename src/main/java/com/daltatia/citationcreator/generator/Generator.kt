/*
 * Declares the citation operations each style provides, and picks a style implementation from a
 * style name.
 */
package com.daltatia.citationcreator.generator

interface Generator {

    fun generate(fields: Map<Int, Any>, source: String): String

    fun generateJournalArticle(fields: Map<Int, Any>): Citation

    fun generateBook(fields: Map<Int, Any>): Citation

    fun generateWebArticle(fields: Map<Int, Any>): Citation
}

/**
 * Matching is exact and case-sensitive, so "APA" throws IllegalStateException just like an unknown
 * style.
 */
fun resolveGenerator(style: String): Generator {
    return when (style) {
        "apa" -> Apa7Generator.newInstance()
        "mla" -> Mla8Generator.newInstance()
        "ieee" -> IEEEGenerator.newInstance()
        "harvard" -> HarvardGenerator.newInstance()
        "chicago" -> Chicago17Generator.newInstance()
        else -> throw IllegalStateException("No generator found for style: $style")
    }
}
