/*
 * Lays out an encyclopedia or dictionary entry citation: quoted field 19, italic title, edition,
 * volume, field 5 and pages, each ended by its given punctuation.
 */
package com.daltatia.citationcreator.generator

/**
 * Document Type: Encyclopedia/ Dictionary
 */
internal object EncyclopediaDictionaryFormat : (Mla8Citation) -> Unit {
    
    override fun invoke(citation: Mla8Citation) {
        with (citation) {
            quotationElement(19, AppendType.Period)
            italicsElement(1, AppendType.Period)
            editionElement()
            volumeElement()
            fieldElement(AppendType.Period, 5)
            pagesElement(appendType = AppendType.Period)
        }
    }
}
