/*
 * Builds Harvard-style citation text from a map of numbered fields, with a layout chosen by source
 * kind. generate sends the source string to one of four builders and converts the returned
 * Citation to a String. Each builder passes the fields to harvardCitation and declares its
 * elements in output order, each with its own trailing AppendType. elementGroup calls gather
 * several elements under one AppendType and SeparationType.
 */
package com.daltatia.citationcreator.generator

class HarvardGenerator : Generator {
    companion object {
        @JvmStatic
        fun newInstance(): HarvardGenerator {
            return HarvardGenerator()
        }
    }

    override fun generate(fields: Map<Int, Any>, source: String): String {
        // Matching is exact and case-sensitive; any other string reaches error(), which throws
        // IllegalStateException, so callers must pass one of the four kinds.
        return when (source) {
            "website" -> generateWebArticle(fields)
            "video" -> generateVideo(fields)
            "book" -> generateBook(fields)
            "journal" -> generateJournalArticle(fields)
            else -> error("Could not generate citation for source: $source")
        }.toString()
    }

    override fun generateBook(fields: Map<Int, Any>): Citation = harvardCitation(fields) {
        elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
            authorElement(this)
            bracketsElement(5, AppendType.Period, this)
        }
        italicsElement(1, AppendType.Period)
        suffixElement(2, AppendType.Period, "ed.", true)
        // The colon separator joins field 12 and field 4 inside one group.
        elementGroup(AppendType.Period, SeparationType.ColonSeparator) {
            fieldElement(AppendType.Period, 12, this)
            fieldElement(AppendType.Period, 4, this)
        }
        pagesElement(appendType = AppendType.Period)
    }

    override fun generateJournalArticle(fields: Map<Int, Any>): Citation = harvardCitation(fields) {
        elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
            authorElement(this)
            bracketsElement(5, AppendType.Period, this)
        }
        fieldElement(AppendType.Period, 7)
        italicsElement(1, AppendType.Period)
        // SeparationType.None joins bold field 3 and bracketed field 36 with no separator between
        // them.
        elementGroup(AppendType.Comma, SeparationType.None) {
            boldElement(3, AppendType.Comma, this)
            bracketsElement(36, AppendType.Comma, this)
        }
        // Journal page ranges are written without a prefix
        pagesElement(addLabel = false, appendType = AppendType.Period)
        dateElement(108)
        prefixElement(9, AppendType.None, "Available from:")
    }

    override fun generateWebArticle(fields: Map<Int, Any>): Citation = harvardCitation(fields) {
        elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
            authorElement(this)
            bracketsElement(5, AppendType.Period, this)
        }
        suffixElement(7, AppendType.Period, "[online]", false)
        italicsElement(1, AppendType.Period)
        dateElement(108)
        prefixElement(9, AppendType.None, "Available from:")
    }

    /**
     * Not an override, so it is reached through generate with "video" or by a direct call; it
     * matches generateWebArticle except that field 37 replaces the author.
     */
    fun generateVideo(fields: Map<Int, Any>): Citation = harvardCitation(fields) {
        elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
            fieldElement(AppendType.Period, 37, this)
            bracketsElement(5, AppendType.Period, this)
        }
        suffixElement(7, AppendType.Period, "[online]", false)
        italicsElement(1, AppendType.Period)
        dateElement(108)
        prefixElement(9, AppendType.None, "Available from:")
    }
}
