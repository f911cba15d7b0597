/*
 * Adds the held citation's editor and translator elements to whichever ElementGroup it is invoked
 * with.
 */
package com.daltatia.citationcreator.generator

internal class JournalArticleGroup(private val mla8Citation: Mla8Citation) : (ElementGroup) -> Unit {
    override fun invoke(group: ElementGroup) {
        with(mla8Citation) {
            editorElement(group)
            translatorElement(group)
        }
    }
}
