/*
 * Lays out a music citation with no authorElement call: field 42 leads, then quoted field 7,
 * italic field 1, fields 4 and 5, and the link.
 */
package com.daltatia.citationcreator.generator

internal object OtherMusicBlock : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        with(citation) {
            fieldElement(AppendType.Period, 42)
            quotationElement(7, AppendType.Period)
            italicsElement(1, AppendType.Comma)
            fieldElement(AppendType.Comma, 4)
            fieldElement(AppendType.Comma, 5)
            linkElement()
        }
    }
}
