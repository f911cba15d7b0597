/*
 * Lays out an e-book citation: author, italic title, an editor and translator group, a fixed
 * E-book label, fields 4 and 5, then pages.
 */
package com.daltatia.citationcreator.generator

/**
 * Document Type: E-book
 */
internal object EBookFormat : (Mla8Citation) -> Unit {
    
    override fun invoke(citation: Mla8Citation) {
        with (citation) {
            authorElement()
            italicsElement(1, AppendType.Period)
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                editorElement(this)
                translatorElement(this)
            }
            labelElement(AppendType.Comma, "E-book")
            fieldElement(AppendType.Comma, 4)
            fieldElement(AppendType.Comma, 5)
            // The group parameter keeps its default, so pages stay outside any group.
            pagesElement(appendType = AppendType.Period)
        }
    }
}
