/*
 * Builds a Spotify track citation: field 42, quoted field 7, italic field 1, fields 4 and 5, a
 * "Spotify" label and the link.
 */
package com.daltatia.citationcreator.generator

object SpotifyMusicFormat : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        citation.apply {
            fieldElement(AppendType.Period, 42)
            quotationElement(7, AppendType.Period)
            italicsElement(1, AppendType.Comma)
            fieldElement(AppendType.Comma, 4)
            fieldElement(AppendType.Period, 5)
            labelElement(AppendType.Comma, "Spotify", true)
            linkElement()
        }
    }
}
