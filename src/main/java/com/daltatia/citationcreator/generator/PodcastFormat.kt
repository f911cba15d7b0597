/*
 * Builds a podcast citation: quoted field 7, then italic field 1, then the "from" label and field
 * 4, then date 104 and the link.
 */
package com.daltatia.citationcreator.generator

object PodcastFormat : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        citation.apply {
            quotationElement(7, AppendType.Period)

            italicsElement(1, AppendType.None)
            val hostLabel = labelElement(AppendType.None, "from")
            // Because of this dependency, the label shows only when field 4 has text, so "from"
            // never stands without a host.
            hostLabel.addDependency(4, DependencyType.HasToBeNotEmpty)
            fieldElement(AppendType.Comma, 4)
            dateElement(104, appendType = AppendType.Comma)
            linkElement()
        }
    }
}
