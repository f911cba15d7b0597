package com.daltatia.citationcreator.generator

class Chicago17Generator : Generator {
    /**
     * Picks a builder by exact, case-sensitive match on the source string and returns the built
     * Citation's toString output. Any other value throws IllegalStateException, so callers must
     * pass one of these four keys.
     */
    override fun generate(fields: Map<Int, Any>, source: String): String {
        val citation: Citation = when (source) {
            "book" -> generateBook(fields)
            "journal" -> generateJournalArticle(fields)
            "website" -> generateWebArticle(fields)
            "video" -> generateVideo(fields)
            else -> throw IllegalStateException("Could not generate citation for source: $source")
        }
        return citation.toString()
    }

    override fun generateBook(fields: Map<Int, Any>): Citation =
        chicago17Citation(fields) {
            authorsElement()
            italicsElement(1, AppendType.Period)
            // Editors and translators share one group, so they are joined with a comma separator
            // and the group adds a single period, rather than each ending on its own.
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                editorsElement(this)
                translatorsElement(this)
            }
            // Fields 12 and 4 are joined by a colon separator inside this group, and the group as
            // a whole ends with a comma.
            elementGroup(AppendType.Comma, SeparationType.ColonSeparator) {
                fieldElement(AppendType.Comma, 12, this)
                fieldElement(AppendType.Comma, 4, this)
            }
            fieldElement(AppendType.Period, 5)
        }

    override fun generateJournalArticle(fields: Map<Int, Any>): Citation =
        chicago17Citation(fields) {
            authorsElement()
            quotationElement(7, AppendType.Period)
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                editorsElement(this)
                translatorsElement(this)
            }
            elementGroup(AppendType.Colon, SeparationType.CommaSeparator) {
                // Passing group = this attaches the nested group to the enclosing group instead of
                // to the citation, so fields 1 and 3 are space-separated inside the colon group.
                elementGroup(AppendType.Comma, SeparationType.SpaceSeparator, group = this) {
                    italicsElement(1, AppendType.Comma, this)
                    italicsElement(3, AppendType.Comma, this)
                }
                elementGroup(AppendType.Colon, SeparationType.SpaceSeparator, group = this) {
                    // Field 8 is written with the literal prefix "no.", followed by field 5 in
                    // brackets.
                    prefixElement(8, AppendType.Colon, "no.", group = this)
                    bracketsElement(5, AppendType.Colon, this)
                }
            }
            pagesElement()
            fieldElement(AppendType.Period, 9)
            dateElement(100)
        }

    override fun generateWebArticle(fields: Map<Int, Any>): Citation =
        chicago17Citation(fields) {
            authorsElement()
            quotationElement(7, AppendType.Period)
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                editorsElement(this)
                translatorsElement(this)
            }
            fieldElement(AppendType.Period, 1)
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                fieldElement(AppendType.Comma, 4, this)
                // Dates 104 and 105 sit in their own semicolon-separated group nested inside the
                // comma group that follows field 4.
                elementGroup(AppendType.Period, SeparationType.SemiColonSeparator, group = this) {
                    dateElement(104, this)
                    dateElement(105, this)
                }
            }
            dateElement(field = 100)
            fieldElement(AppendType.Period, 9)
        }

    /**
     * Unlike the other three builders, this one has no override modifier, so it can be reached
     * through generate or on this class directly, but not through the Generator type.
     */
    fun generateVideo(fields: Map<Int, Any>): Citation =
        chicago17Citation(fields) {
            authorsElement()
            quotationElement(7, AppendType.Period)
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                editorsElement(this)
                translatorsElement(this)
            }
            fieldElement(AppendType.Period, 1)
            // withLabel = false is passed only here; the other dateElement calls use the default.
            dateElement(104, withLabel = false)
            // Inserts the fixed text "Video", ending with a comma, between the date and the group
            // that holds fields 14 and 9.
            labelElement(AppendType.Comma, "Video")
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                fieldElement(AppendType.Comma, 14, this)
                fieldElement(AppendType.Period, 9, this)
            }
        }

    companion object {
        @JvmStatic
        fun newInstance() = Chicago17Generator()
    }
}
