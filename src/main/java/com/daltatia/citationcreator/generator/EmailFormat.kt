/*
 * Lays out an email citation: fields 30 and 29, field 31 prefixed with Re:, field 32 prefixed with
 * Received by, and date element 106.
 */
package com.daltatia.citationcreator.generator

/**
 * Document Type: Email
 */
internal object EmailFormat : (Mla8Citation) -> Unit {
    
    override fun invoke(citation: Mla8Citation) {
        with (citation) {
            fieldElement(AppendType.Comma, 30)
            fieldElement(AppendType.Period, 29)
            prefixElement(31, AppendType.Period, "Re:", true)
            prefixElement(32, AppendType.Comma, "Received by")
            dateElement(106)
        }
    }
}
