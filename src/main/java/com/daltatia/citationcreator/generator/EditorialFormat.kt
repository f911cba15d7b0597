/*
 * Lays out an editorial citation: author, quoted field 7, an Editorial label, then one
 * comma-separated group holding the title with bracketed text, suffixed field 2, date and pages.
 */
package com.daltatia.citationcreator.generator

/**
 * Document Type: Editorial
 */
internal object EditorialFormat : (Mla8Citation) -> Unit {
    
    override fun invoke(citation: Mla8Citation) {
        with (citation) {
            authorElement()
            quotationElement(7, AppendType.Period)
            labelElement(AppendType.Period, "Editorial")
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                // Title and bracketed text are joined by a space inside the comma-separated group
                elementGroup(AppendType.Period, SeparationType.SpaceSeparator, group = this) {
                    italicsElement(1, AppendType.Period, this)
                    bracketsElement(17, AppendType.Period, this, true)
                }
                suffixElement(2, AppendType.Period, "ed.", true, this)
                dateElement(104, this)
                // Each member of the outer group receives this, so all of them are joined by
                // commas.
                pagesElement(this, AppendType.Period)
            }
        }
    }
}
