/*
 * Builds a single-volume book citation. Field 7 decides the title and volume. When field 7 is
 * empty, the italic field 1 group and the volume appear. When field 7 has text, the italic field 7
 * group appears and the volume is left out.
 */
package com.daltatia.citationcreator.generator

object SingleVolumeFormat : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        citation.apply {
            authorElement()
            // The two title groups take opposite dependencies on field 7, so exactly one of them
            // appears.
            val titleGroup = elementGroup(AppendType.Period, SeparationType.CommaSeparator, init = SingleVolumeItalicsOneFormat(citation))
            titleGroup.addDependency(7, DependencyType.HasToBeEmpty)
            val secondaryTitleGroup = elementGroup(AppendType.Period, SeparationType.CommaSeparator, init = SingleVolumeItalicsSevenFormat(citation))
            secondaryTitleGroup.addDependency(7, DependencyType.HasToBeNotEmpty)

            translatorElement()
            editionElement()

            // The volume takes the same condition as the field 1 title group.
            val volume = volumeElement()
            volume.addDependency(7, DependencyType.HasToBeEmpty)

            fieldElement(AppendType.Period, 20)
            fieldElement(AppendType.Comma, 12)

            fieldElement(AppendType.Comma, 4)
            fieldElement(AppendType.Comma, 5)
            pagesElement(appendType = AppendType.Period)
        }
    }

}
