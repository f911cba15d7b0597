/*
 * Lays out a foreword or afterword citation: section author and field 7, the italic work title,
 * then the complete work's authors, field 20, edition, fields 4 and 5, and pages.
 */
package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor

/**
 * Document Type: Foreword/ Afterword of a Complete Work
 */
internal object ForewordAfterwordFormat : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        with (citation) {
            // Section authors, rather than the default author type, lead this citation.
            authorElement(authorType = Contributor.SECTION_AUTHOR)
            fieldElement(AppendType.Period, 7)
            italicsElement(1, AppendType.Comma)
            forewordAfterWordCompleteWorkAuthors()
            fieldElement(AppendType.Comma, 20)
            editionElement()
            fieldElement(AppendType.Comma, 4)
            fieldElement(AppendType.Comma, 5)
            pagesElement(appendType = AppendType.Period)
        }
    }
}
