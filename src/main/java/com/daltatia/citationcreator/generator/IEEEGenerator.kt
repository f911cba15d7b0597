/*
 * Builds IEEE-style citations from a map of numbered fields: generate picks one builder by source
 * kind, and each builder lists elements in output order inside an ieeeCitation block. Elements
 * passed a group (this) go into the enclosing elementGroup, which joins them with its separator
 * and closes them with its own append mark. Other elements sit directly in the citation. generate
 * is the only place the resulting Citation is turned into a String.
 */
package com.daltatia.citationcreator.generator

/**
 * A Generator that creates citations in the style of the Institute of Electrical and Electronics Engineers(IEEE).
 */
class IEEEGenerator : Generator {

    companion object {

        @JvmStatic
        fun newInstance(): IEEEGenerator = IEEEGenerator()
    }

    /**
     * The source string must match exactly, so any other value, including a different letter case,
     * throws IllegalStateException; otherwise the chosen Citation is rendered with toString().
     */
    override fun generate(fields: Map<Int, Any>, source: String) = when(source) {
        "book" -> generateBook(fields)
        "journal" -> generateJournalArticle(fields)
        "website" -> generateWebArticle(fields)
        "video" -> generateVideo(fields)
        else -> throw IllegalStateException("Could not generate citation for source: $source")
    }.toString()


    /**
     * Element order is output order: a period-closed, comma-separated group, then a colon-closed
     * group of fields 17, 16 and 15, then fields 4 and 5, pages, field 9 with its "[Online].
     * Available:" prefix, and date field 100.
     */
    override fun generateBook(fields: Map<Int, Any>): Citation = ieeeCitation(fields) {
        elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
            authorsElement(AppendType.Comma, this)
            italicsElement(1, AppendType.Comma, this)
            translatorsElement(AppendType.Comma, this)
            editorsElement(AppendType.Comma, this)
            prefixElement(3, AppendType.Comma, "vol.", group = this)
            editionElement(AppendType.Comma, this)
        }
        elementGroup(AppendType.Colon, SeparationType.CommaSeparator) {
            fieldElement(AppendType.Comma, 17, this)
            fieldElement(AppendType.Comma, 16, this)
            fieldElement(AppendType.Colon, 15, this)
        }
        fieldElement(AppendType.Comma, 4)
        fieldElement(AppendType.Comma, 5)
        pagesElement(appendType = AppendType.Period)
        prefixElement(9, AppendType.Period, "[Online]. Available:")
        dateElement(100, appendType = AppendType.Period)
    }

    override fun generateJournalArticle(fields: Map<Int, Any>): Citation = ieeeCitation(fields) {
        authorsElement(AppendType.Comma)
        quotationElement(7, AppendType.Comma)
        italicsElement(1, AppendType.Comma)
        prefixElement(3, AppendType.Comma, "vol.")
        prefixElement(8, AppendType.Comma, "no.")
        pagesElement(appendType = AppendType.Comma)
        // Month and field 5 are joined by a space instead of a comma, and the pair as a whole is
        // closed with a comma.
        elementGroup(AppendType.Comma, SeparationType.SpaceSeparator) {
            monthElement(AppendType.Comma, this)
            fieldElement(AppendType.Comma, 5, this)
        }
        fieldElement(AppendType.Period, 9)
    }

    /**
     * The title elements share one period-closed, comma-separated group, while field 9 and date
     * field 100 form a space-separated group that ends the citation.
     */
    override fun generateWebArticle(fields: Map<Int, Any>): Citation = ieeeCitation(fields) {
        authorsElement(AppendType.Period)
        elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
            quotationElement(7, AppendType.Period, this)
            translatorsElement(AppendType.Period, this)
            editorsElement(AppendType.Period, this)
        }
        fieldElement(AppendType.Period, 1)
        elementGroup(AppendType.Period, SeparationType.SpaceSeparator) {
            fieldElement(AppendType.Period, 9, this)
            dateElement(100, true, this)
        }
    }

    /**
     * There is no override modifier here, so this builder is reached through generate's "video"
     * branch or by direct calls on IEEEGenerator.
     */
    fun generateVideo(fields: Map<Int, Any>): Citation = ieeeCitation(fields) {
        fieldElement(AppendType.Comma, 10)
        italicsElement(7, AppendType.Comma)
        dateElement(101)
        dateElement(100)
        labelElement(AppendType.Period, "[Video file]")
        prefixElement(9, AppendType.None, "Available")
    }

}
