package com.daltatia.citationcreator.generator

/**
 * Each citation style implements these for the shared fields map keyed by Field.
 */
interface Generator {

    fun generate(fields: Map<Int, Any>, source: String): String

    fun generateJournalArticle(fields: Map<Int, Any>): Citation

    fun generateBook(fields: Map<Int, Any>): Citation

    fun generateWebArticle(fields: Map<Int, Any>): Citation
}
