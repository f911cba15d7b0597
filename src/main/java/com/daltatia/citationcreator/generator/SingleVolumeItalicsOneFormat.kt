/*
 * Fills SingleVolumeFormat's title group for an empty field 7 with italic field 1 and the editor.
 */
package com.daltatia.citationcreator.generator

class SingleVolumeItalicsOneFormat(private val mla8Citation: Mla8Citation) : (ElementGroup) -> Unit {
    override fun invoke(group: ElementGroup) {
        mla8Citation.apply {
            italicsElement(1, AppendType.Period, group)
            editorElement(group)
        }
    }

}
