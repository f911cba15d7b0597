/*
 * Builds the layout of a journal-article citation by calling the citation's element builders in a
 * fixed order, so the order of the calls is the order of the parts.
 */
package com.daltatia.citationcreator.generator

internal object JournalArticleBlock : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        with(citation) {
            authorElement()
            quotationElement(7, AppendType.Comma)
            italicsElement(1, AppendType.Comma)
            elementGroup(AppendType.Comma, SeparationType.CommaSeparator) {
                italicsElement(CitationIndex.Series, AppendType.Period, this)
                // The editor joins the group only when the Series field is empty.
                if (fieldIsEmpty(CitationIndex.Series))
                    editorElement(this)
            }
            volumeElement()
            numberElement()
            fieldElement(AppendType.Comma, 5)
            pagesElement(appendType = AppendType.Comma)
            linkElement()
            dateElement(100)
        }
    }
}
