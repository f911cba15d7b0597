/*
 * Builds an online video citation: author, quoted field 7, italic field 1, editor, translator,
 * field 10 after "uploaded by", date 101 and the link.
 */
package com.daltatia.citationcreator.generator

object VideoFormat : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        citation.apply {
            authorElement()
            quotationElement(7, AppendType.Period)
            italicsElement(1, AppendType.Comma)
            editorElement()
            translatorElement()
            prefixElement(10, AppendType.Comma, "uploaded by") // the author or the channel that uploaded it
            dateElement(101, appendType = AppendType.Comma)
            linkElement()
        }
    }
}
