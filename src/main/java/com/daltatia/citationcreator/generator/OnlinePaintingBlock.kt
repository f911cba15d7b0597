/*
 * Lays out a citation for a painting viewed online: artist, italic field 1, field 5, a
 * comma-joined group of fields 26 and 17, then italic field 7, the link and date field 100.
 */
package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor

internal object OnlinePaintingBlock : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        with(citation) {
            authorElement(authorType = Contributor.ARTIST)
            italicsElement(1, AppendType.Period)
            fieldElement(AppendType.Period, 5)
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                italicsElement(26, AppendType.Period, this)
                fieldElement(AppendType.Period, 17, this)
            }
            italicsElement(7, AppendType.Comma)
            linkElement()
            dateElement(100)
        }
    }
}
