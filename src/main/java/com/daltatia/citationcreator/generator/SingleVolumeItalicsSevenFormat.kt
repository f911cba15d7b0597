package com.daltatia.citationcreator.generator

/**
 * Fills SingleVolumeFormat's title group for a filled field 7 with italic field 7 and the editor.
 */
class SingleVolumeItalicsSevenFormat(private val mla8Citation: Mla8Citation) : (ElementGroup) -> Unit {
    override fun invoke(group: ElementGroup) {
        mla8Citation.apply {
            italicsElement(7, AppendType.Period, group)
            editorElement(group)
        }
    }

}
