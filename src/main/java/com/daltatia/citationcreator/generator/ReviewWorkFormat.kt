package com.daltatia.citationcreator.generator

/**
 * Builds the reviewed-work part of a review citation inside the group passed in.
 */
class ReviewWorkFormat(private val mla8Citation: Mla8Citation) : (ElementGroup) -> Unit {
    override fun invoke(group: ElementGroup) {
        mla8Citation.apply {
            // Field 38 picks the styling: italics only for the exact text "Book/Play/Film",
            // quotation marks otherwise. The title joins the group, whose children take no
            // dependencies, so the choice is made here.
            if (fields.textField(38)?.trim() == "Book/Play/Film") italicsElement(39, AppendType.Period, group)
            else quotationElement(39, AppendType.Period, group)

            reviewCompleteWorkContributors(group)
        }
    }

}
