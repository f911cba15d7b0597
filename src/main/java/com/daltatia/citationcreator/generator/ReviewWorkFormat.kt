package com.daltatia.citationcreator.generator

/**
 * Builds the reviewed-work part of a review citation inside the group passed in.
 */
class ReviewWorkFormat(private val mla8Citation: Mla8Citation) : (ElementGroup) -> Unit {
    override fun invoke(portalElement: ElementGroup) {
        mla8Citation.apply {
            // Field 38 picks the styling: italics only for the exact text "Book/Play/Film",
            // quotation marks otherwise.
            italicsElement(39, AppendType.Period)
                .addDependency(38, DependencyType.HasToMatchText, matchText = "Book/Play/Film")

            quotationElement(39, AppendType.Period)
                .addDependency(38, DependencyType.HasToNotMatchText, matchText = "Book/Play/Film")

            reviewCompleteWorkContributors(portalElement)
        }
    }

}
