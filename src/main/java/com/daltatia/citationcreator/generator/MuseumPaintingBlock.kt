/*
 * Lays out a citation for a painting seen in a museum, naming the author as Contributor.ARTIST,
 * then fields 1, 5, 26 and 17 in call order, with 1 and 26 in italics.
 */
package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor

internal object MuseumPaintingBlock : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        with(citation) {
            authorElement(authorType = Contributor.ARTIST)
            italicsElement(1, AppendType.Period)
            fieldElement(AppendType.Comma, 5)
            italicsElement(26, AppendType.Comma)
            fieldElement(AppendType.Comma, 17)
        }
    }
}
