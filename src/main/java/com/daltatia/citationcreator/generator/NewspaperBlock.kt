/*
 * Lays out a newspaper-article citation: author, quoted field 7, then a comma-joined group that
 * opens with a space-joined subgroup of italic field 1 and bracketed field 17; the calls match
 * LetterToEditorBlock except for its "Letter" label.
 */
package com.daltatia.citationcreator.generator

internal object NewspaperBlock : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        with(citation) {
            authorElement()
            quotationElement(7, AppendType.Period)
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                // Nested group inside the outer one, joined by spaces
                elementGroup(AppendType.Period, SeparationType.SpaceSeparator, group = this) {
                    italicsElement(1, AppendType.Period, this)
                    bracketsElement(17, AppendType.Period, this, true)
                }
                suffixElement(2, AppendType.Period, "ed.", appendNumberSuffix = true, group = this)
                dateElement(104, this)
                pagesElement(this, AppendType.Period)
            }
        }
    }
}
