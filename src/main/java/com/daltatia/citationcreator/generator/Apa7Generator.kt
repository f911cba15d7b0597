package com.daltatia.citationcreator.generator

/**
 * Specifies the American Psychological Association 7 format.
 * There are some differences between generator of APA 7:
 * - `Italics` - titles of sources are italicized within the citation.
 * - `Order of elements` - APA 7 differ from other generators by 'mixing' the order; there is a rough order with
 * exceptions, where the rough order has the parts:
 *      1. Authors
 *      2. Date
 *      3. Title of Source
 *      4. Volume (including managerial e.g. editors)
 *      5. Container(s)
 *      6. Link
 *
 * **Book**
 * @see Generator.generateBook
 *
 * The book citation is structured as shown:
 * 1. `Authors`
 * 2. `Date`
 * 3. `Title of Book`:
 *      - Italicized to signify the published work being cited.
 * 4. `Volume`: This contains the persons involved with the production of the book,
 *      1. `Editors`
 *      2. `Translators`
 * 5. `Book details`: the edition, volume and pages, in that order, within round brackets.
 */
class Apa7Generator : Generator {
    /**
     * Dispatches on the exact lowercase source key; any other key, including a different case,
     * throws IllegalStateException rather than returning an empty citation.
     */
    override fun generate(fields: Map<Int, Any>, source: String): String {
        return when (source) {
            "book" -> generateBook(fields).toString()
            "website" -> generateWebArticle(fields).toString()
            "video" -> generateVideo(fields).toString()
            "journal" -> generateJournalArticle(fields).toString()
            else -> throw IllegalStateException("Could not generate citation for source: $source")
        }
    }

    /**
     * Date comes from field 5 in brackets, placed right after authors and before the title.
     */
    override fun generateBook(fields: Map<Int, Any>): Citation = apa7Citation(fields) {
        // Authors
        authorsElement()

        // Date
        bracketsElement(5, AppendType.Period)

        // Title of Source
        elementGroup(AppendType.Period, SeparationType.SpaceSeparator) {
            italicsElement(1, AppendType.Period, group = this)

            // Editors and translators share one round-bracketed, comma-separated group nested in
            // the title group, so they print after the title, as in (J. Smith, Ed.; K. Lee,
            // Trans.) style placement.
            elementGroup(AppendType.Period, SeparationType.CommaSeparator, ClosureType.RoundBrackets, group = this) {
                editorsElement(AppendType.None, group = this)
                translatorsElement(AppendType.None, group = this)
            }
        }

        // Book details
        elementGroup(AppendType.None, SeparationType.CommaSeparator, ClosureType.RoundBrackets) {
            // Edition, volume and pages keep this order inside one set of round brackets;
            // reordering these calls reorders the printed details.
            editionElement(AppendType.None, group = this)
            volumeElement(AppendType.None, group = this)

            // Pages
            pagesElement(AppendType.None, group = this)
        }

        // Field 4 closes the book citation with a period, after the bracketed details group.
        fieldElement(AppendType.Period, 4)
    }

    override fun generateJournalArticle(fields: Map<Int, Any>): Citation = apa7Citation(fields) {
        // <editor-fold title="Authors" default-state="expanded">
        authorsElement()
        // </editor-fold>

        // <editor-fold title="Date: bracket" default-state="expanded">
        bracketsElement(5, AppendType.Period)
        // </editor-fold>

        // <editor-fold title="'Rough' Order: First Element" default-state="expanded">
        elementGroup(AppendType.Period, SeparationType.SpaceSeparator) {
            // Journal articles use field 7 as the article title in plain text, while field 1, the
            // container, is italicised afterwards.
            fieldElement(AppendType.Period, 7, group = this)

            // <editor-fold title="Volume" default-state="expanded">
            elementGroup(AppendType.Period, SeparationType.CommaSeparator, ClosureType.RoundBrackets, group = this) {
                editorsElement(AppendType.None, group = this)
                translatorsElement(AppendType.None, group = this)
            }
            // </editor-fold>
        }
        // </editor-fold>

        // <editor-fold title="'Rough' Order: Second Element" default-state="expanded">
        italicsElement(1, AppendType.Comma)

        // Field 3 and bracket field 8 are joined with no separator, so the bracketed issue sits
        // directly after the italicised volume, as in 12(3).
        elementGroup(AppendType.Comma, SeparationType.None) {
            italicsElement(3, AppendType.Comma, group = this)
            bracketsElement(8, AppendType.Comma, group = this)
        }

        // Pages end the container part with a period, before the retrieval date and link that
        // follow.
        pagesElement(AppendType.Period)
        // </editor-fold>

        // <editor-fold title="Date: full date" default-state="collapsed">
        dateElement(102, appendType = AppendType.Comma)
        // </editor-fold>

        // <editor-fold title="Link: url or doi" default-state="collapsed">
        linkElement(AppendType.None)
        // </editor-fold>
    }

    override fun generateWebArticle(fields: Map<Int, Any>): Citation = apa7Citation(fields) {
        // <editor-fold title="Authors" default-state="expanded">
        authorsElement()
        // </editor-fold>

        // <editor-fold title="Date: full date" default-state="expanded">
        dateElement(103)
        // </editor-fold>

        // <editor-fold title="'Rough' Order: First Element" default-state="expanded">
        elementGroup(AppendType.Period, SeparationType.SpaceSeparator) {
            // Web articles put field 7 first, unitalicised, and field 1 follows as a separate
            // period-ended element.
            fieldElement(AppendType.Period, 7, group = this)

            // <editor-fold title="Volume" default-state="collapsed">
            elementGroup(AppendType.Period, SeparationType.CommaSeparator, ClosureType.RoundBrackets, group = this) {
                editorsElement(AppendType.None, group = this)
                translatorsElement(AppendType.None, group = this)
            }
            // </editor-fold>
        }
        // </editor-fold>

        // <editor-fold title="'Rough' Order: Second Element" default-state="expanded">
        fieldElement(AppendType.Period, 1)
        // </editor-fold>

        // <editor-fold title="Date: full date" default-state="collapsed">
        dateElement(102, appendType = AppendType.Comma)
        // </editor-fold>

        // <editor-fold title="Link: url or doi" default-state="collapsed">
        linkElement(AppendType.None)
        // </editor-fold>
    }

    /**
     * Date is written twice, first the bracketed field 11 and then the full date from 103, so a
     * video carries both forms in that order.
     */
    fun generateVideo(fields: Map<Int, Any>): Citation = apa7Citation(fields) {
        // <editor-fold title="Authors" default-state="expanded">
        authorsElement()
        // </editor-fold>

        // <editor-fold title="Date: bracket" default-state="expanded">
        bracketsElement(11, AppendType.Period, square = true)
        // </editor-fold>

        // <editor-fold title="Date: full date" default-state="expanded">
        dateElement(103)
        // </editor-fold>

        // <editor-fold title="Title of Source | Volume" default-state="expanded">
        elementGroup(AppendType.Period, SeparationType.SpaceSeparator) {
            // <editor-fold title="Title [Video]" default-state="expanded">
            elementGroup(AppendType.Period, SeparationType.SpaceSeparator, group = this) {
                // Title and the fixed "[Video]" label share a space-separated group so the label
                // follows the italic title directly.
                italicsElement(7, AppendType.Period, group = this)
                labelElement(AppendType.Period, "[Video]", group = this)
            }
            // </editor-fold>

            // <editor-fold title="Volume" default-state="expanded">
            elementGroup(AppendType.Period, SeparationType.CommaSeparator, ClosureType.RoundBrackets, group = this) {
                editorsElement(AppendType.None, group = this)
                translatorsElement(AppendType.None, group = this)
            }
            // </editor-fold>
        }
        // </editor-fold>

        // <editor-fold title="'Rough' Order: Second Element" default-state="collapsed">
        fieldElement(AppendType.Period, 1)
        // </editor-fold>

        // <editor-fold title="Link: url or doi" default-state="expanded">
        linkElement(AppendType.None)
        // </editor-fold>
    }

    /**
     * Factory for callers, including Java through JvmStatic, to obtain a new generator.
     */
    companion object {
        /**
         * Instantiates a new generator for APA 7 format.
         */
        @JvmStatic
        fun newInstance(): Apa7Generator = Apa7Generator()
    }
}
