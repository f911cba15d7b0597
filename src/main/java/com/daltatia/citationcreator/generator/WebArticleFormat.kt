package com.daltatia.citationcreator.generator

/**
 * Two dates: 104 for publication before the link, 100 for access after it.
 */
object WebArticleFormat : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        citation.apply {
            authorElement()
            quotationElement(7, AppendType.Period) // part of the source or article
            italicsElement(1, AppendType.Period) // title of the source (website)
            editorElement()
            translatorElement()
            dateElement(104)
            linkElement()
            dateElement(100) // access date
        }
    }
}
