package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor

/**
 * Document Type: Entire TV Series
 */
internal object EntireTvSeriesFormat : (Mla8Citation) -> Unit {
    
    override fun invoke(citation: Mla8Citation) {
        with (citation) {
            // oneOf is true and invertNames is false here, so names keep their given order.
            authorElement(authorType = Contributor.CREATOR, limited = true, beginWithLast = false, appendType = AppendType.Comma)
            // The label is kept only when the creators list is not empty
            labelElement(AppendType.Period, "creators")
                .addDependency(0, DependencyType.HasToBeNotEmpty, contributorType = Contributor.CREATOR)
            // Title, then attributes 4 and 5, with the last one ending in a period.
            italicsElement(1, AppendType.Comma)
            fieldElement(AppendType.Comma, 4)
            fieldElement(AppendType.Period, 5)
        }
    }
}
