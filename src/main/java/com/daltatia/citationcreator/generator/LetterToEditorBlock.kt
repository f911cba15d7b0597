/*
 * Lays out a letter-to-the-editor citation: author, quoted field 7 and a fixed "Letter" label come
 * first, then one comma-joined group whose first member is a space-joined subgroup, all called in
 * order on the citation passed in.
 */
package com.daltatia.citationcreator.generator

internal object LetterToEditorBlock : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        with(citation) {
            authorElement()
            quotationElement(7, AppendType.Period)
            labelElement(AppendType.Period, "Letter")
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                // Nested group inside the outer one, joined by spaces
                elementGroup(AppendType.Period, SeparationType.SpaceSeparator, group = this) {
                    italicsElement(1, AppendType.Period, this)
                    bracketsElement(17, AppendType.Period, this, true)
                }
                // Passing group = this keeps the "ed." suffix in the outer comma-joined group
                // rather than at the top level of the citation.
                suffixElement(2, AppendType.Period, "ed.", appendNumberSuffix = true, group = this)
                dateElement(104, this)
                pagesElement(this, AppendType.Period)
            }
        }
    }
}
