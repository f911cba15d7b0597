/*
 * Builds a personal interview citation from fields 30 and 29, a fixed "Personal interview" label
 * and the date for field 107.
 */
package com.daltatia.citationcreator.generator

object PersonalInterviewFormat : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        citation.apply {
            fieldElement(AppendType.Comma, 30)
            fieldElement(AppendType.Period, 29)

            labelElement(AppendType.Period, "Personal interview")
            dateElement(107)
        }
    }
}
