/*
 * Builds a review citation: reviewer, quoted field 40, a "Review of" group for the reviewed work,
 * then italic field 1, date 104 and the pages.
 */
package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor

object ReviewFormat : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        citation.apply {
            authorElement(authorType = Contributor.REVIEW_AUTHOR)

            quotationElement(40, AppendType.Period)

            val reviewOfLabel = labelElement(AppendType.None, "Review of")
            // This dependency shows "Review of" only when field 39 is filled, so the label never
            // precedes an empty work.
            reviewOfLabel.addDependency(39, DependencyType.HasToBeNotEmpty)

            // ReviewWorkFormat fills this group, whose parts are joined by commas and closed with
            // a period.
            elementGroup(AppendType.Period, SeparationType.CommaSeparator, init = ReviewWorkFormat(citation))

            italicsElement(1, AppendType.Comma)
            dateElement(104, appendType = AppendType.Comma)
            pagesElement(appendType = AppendType.Period)
        }
    }
}
