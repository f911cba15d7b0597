package com.daltatia.citationcreator.generator

/**
 * Author, quoted tweet text, then platform label, date and posting time before the link.
 */
object TweetFormat : (Mla8Citation) -> Unit {
    override fun invoke(citation: Mla8Citation) {
        citation.apply {
            fieldElement(AppendType.Period, 33) // name of the author
            quotationElement(34, AppendType.Period) // content of the tweet
            labelElement(AppendType.Comma, "Twitter", true)
            dateElement(103, appendType = AppendType.Comma)
            timeElement(35, AppendType.Comma) // tweet posting time
            linkElement()
        }
    }
}
