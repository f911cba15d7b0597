/*
 * Lays out a dissertation or thesis citation by calling the author, italic title, field and group
 * builders on the citation in sequence.
 */
package com.daltatia.citationcreator.generator

/**
 * Document Type: Dissertation/ Thesis
 */
internal object DissertationThesisFormat : (Mla8Citation) -> Unit {
    
    override fun invoke(citation: Mla8Citation) {
        with (citation) {
            authorElement()
            italicsElement(1, AppendType.Period)
            fieldElement(AppendType.Period, 5)
            // Fields 26 and 27 share one comma-separated group.
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                fieldElement(AppendType.Period, 26, this)
                fieldElement(AppendType.Period, 27, this)
            }
            italicsElement(28, AppendType.Period)
        }
    }
}
