/*
 * Builds a published interview citation from fields 30 and 29, an interviewer line and field 1,
 * styled by whether field 39 is filled. It then adds italic field 39, the contributors, volume,
 * issue, field 5 and the pages.
 */
package com.daltatia.citationcreator.generator

object PublishedInterviewFormat : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        citation.apply {
            fieldElement(AppendType.Comma, 30)
            fieldElement(AppendType.Period, 29)

            // The label and field 41 share one dependency, so "Interview by" and the interviewer
            // show or hide together, and only when field 1 is empty.
            val interviewByLabel = labelElement(AppendType.None, "Interview by")
            interviewByLabel.addDependency(1, DependencyType.HasToBeEmpty)

            val interviewerField = fieldElement(AppendType.Period, 41)
            interviewerField.addDependency(1, DependencyType.HasToBeEmpty)

            // These two opposite dependencies on field 39 make field 1 appear once: quoted when
            // field 39 has text, italic when it is empty.
            quotationElement(1, AppendType.Period)
                .addDependency(39, DependencyType.HasToBeNotEmpty)

            italicsElement(1, AppendType.Period)
                .addDependency(39, DependencyType.HasToBeEmpty)

            italicsElement(39, AppendType.Comma)

            interviewCompleteWorkContributors()

            prefixElement(3, AppendType.Comma, "vol.")
            prefixElement(8, AppendType.Comma, "no.")
            fieldElement(AppendType.Comma, 5)

            pagesElement(appendType = AppendType.Comma)
        }
    }
}
