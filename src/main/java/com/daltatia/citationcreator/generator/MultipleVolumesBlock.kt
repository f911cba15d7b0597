/*
 * Lays out a citation for a work in several volumes: author, a comma-joined group of italic field
 * 1 and the editor, then translator, edition and plain fields, in call order.
 */
package com.daltatia.citationcreator.generator

internal object MultipleVolumesBlock : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        with(citation) {
            authorElement()
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                italicsElement(1, AppendType.Period, this)
                editorElement(this)
            }
            translatorElement()
            editionElement()
            fieldElement(AppendType.Period, 20)
            fieldElement(AppendType.Comma, 12)
            fieldElement(AppendType.Comma, 4)
            fieldElement(AppendType.Comma, 5)
            // Field 3 is followed by the fixed text "vols.", with appendNumberSuffix false.
            suffixElement(3, AppendType.Period, "vols.", appendNumberSuffix = false)
        }
    }
}
