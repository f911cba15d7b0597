/*
 * Lays out a government publication citation: author, fields 21 and 22 each given a HasToBeEmpty
 * dependency on index 0, a group of italic title and editor, translator, and fields 4 and 5.
 */
package com.daltatia.citationcreator.generator

/**
 * Document Type: Government Publication
 */
internal object GovernmentPublicationFormat : (Mla8Citation) -> Unit {
    
    override fun invoke(citation: Mla8Citation) {
        with (citation) {
            authorElement()
            val volumeDependency = fieldElement(AppendType.Period, 21)
            volumeDependency.addDependency(0, DependencyType.HasToBeEmpty)
            // The same dependency is chained directly onto the element that commaDelimitedField
            // returns for field 22.
            commaDelimitedField(22, AppendType.Period).addDependency(0, DependencyType.HasToBeEmpty)
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                italicsElement(1, AppendType.Period, this)
                editorElement(this)
            }
            translatorElement()
            fieldElement(AppendType.Comma, 4)
            fieldElement(AppendType.Comma, 5)
        }
    }
}
