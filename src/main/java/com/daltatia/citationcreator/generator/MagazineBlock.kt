/*
 * Lays out a magazine citation: author and quoted field 7, then one comma-joined group holding
 * italic field 1, date field 104 and the pages, closed by a period.
 */
package com.daltatia.citationcreator.generator

internal object MagazineBlock : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        with(citation) {
            authorElement()
            quotationElement(7, AppendType.Period)
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                italicsElement(1, AppendType.Period, this)
                dateElement(104, this)
                pagesElement(this, AppendType.Period)
            }
        }
    }
}
