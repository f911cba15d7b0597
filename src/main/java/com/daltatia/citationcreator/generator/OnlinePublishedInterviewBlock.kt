/*
 * Lays out a citation for an interview published online; fields 30 and 29 come first, and there is
 * no authorElement call.
 */
package com.daltatia.citationcreator.generator

internal object OnlinePublishedInterviewBlock : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        with(citation) {
            fieldElement(AppendType.Comma, 30)
            fieldElement(AppendType.Period, 29)
            // Both the "Interview by" label and field 41 carry a HasToBeEmpty dependency on field
            // 1, so the two are tied to the state of that field together.
            labelElement(AppendType.None, "Interview by").addDependency(
                1,
                DependencyType.HasToBeEmpty
            )
            fieldElement(AppendType.Period, 41).addDependency(
                1,
                DependencyType.HasToBeEmpty
            )
            quotationElement(1, AppendType.Period)
            italicsElement(7, AppendType.Comma)
            fieldElement(AppendType.Comma, 4)
            dateElement(104, appendType = AppendType.Comma)
            linkElement()
            dateElement(100)
        }
    }
}
