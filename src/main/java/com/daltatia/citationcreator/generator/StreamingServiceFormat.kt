package com.daltatia.citationcreator.generator

/**
 * Elements print in call order; season and episode get word prefixes before their fields.
 */
object StreamingServiceFormat : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        citation.apply {
            quotationElement(7, AppendType.Period) // title of the episode
            italicsElement(1, AppendType.Comma) // title of the series
            prefixElement(45, AppendType.Comma, "season")
            prefixElement(46, AppendType.Comma, "episode")
            fieldElement(AppendType.Comma, 47)
            // Date uses format 104 here with no explicit append type.
            dateElement(104)
            italicsElement(4, AppendType.Comma) // Name of the network
            linkElement()
        }
    }
}
