/*
 * Lays out a pamphlet citation: author, a comma-joined group of italic field 1 and the editor, the
 * translator, then fields 12, 4 and 5, in call order.
 */
package com.daltatia.citationcreator.generator

internal object PamphletBlock : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        with(citation) {
            // The author element carries a HasToNotMatch dependency on field 4.
            authorElement().addDependency(
                4,
                DependencyType.HasToNotMatch
            )
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                italicsElement(1, AppendType.Period, this)
                editorElement(this)
            }
            translatorElement()
            fieldElement(AppendType.Comma, 12)
            fieldElement(AppendType.Comma, 4)
            fieldElement(AppendType.Comma, 5)
        }
    }
}
