/*
 * Lays out a congressional document citation: as a function of Mla8Citation, it calls the
 * citation's element builders in a fixed sequence.
 */
package com.daltatia.citationcreator.generator

/**
 * Document Type: Congressional Document
 */
internal object CongressionalDocumentFormat : (Mla8Citation) -> Unit {
    
    override fun invoke(citation: Mla8Citation) {
        with (citation) {
            fieldElement(AppendType.Period, 21)
            commaDelimitedField(22, AppendType.Period)
            italicsElement(1, AppendType.Period)
            // Passing this makes fields 4 and 5 members of the comma-separated group, not
            // standalone elements.
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                fieldElement(AppendType.Period, 4, this)
                fieldElement(AppendType.Period, 5, this)
            }
            suffixElement(23, AppendType.Comma, "Congress", true)
            suffixElement(24, AppendType.Comma, "session", true)
            prefixElement(25, AppendType.Period, "Senate Report")
        }
    }
}
