package com.daltatia.citationcreator.generator

/**
 * Document Type: Film/ Movie
 */
internal object FilmMovieFormat : (Mla8Citation) -> Unit {
    
    override fun invoke(receiver: Mla8Citation) {
        with (receiver) {
            italicsElement(1, AppendType.Period)
            // Each label is kept only when the matching author list is not empty
            labelElement(AppendType.None, "Directed by")
                .addDependency(0, DependencyType.HasToBeNotEmpty, attributePrefix = 4)
            // These names are not inverted and end with a comma before the next label.
            authorElement(attributePrefix = 4, plain = false, invertNames = false, appendType = AppendType.Comma)
            // "performances by" uses no append mark, so the performer names follow it directly.
            labelElement(AppendType.None, "performances by")
                .addDependency(0, DependencyType.HasToBeNotEmpty, attributePrefix = 6)
            authorElement(attributePrefix = 6, plain = false, invertNames = false, appendType = AppendType.Comma)
            // Attributes 4 and 5 close the citation; 5 ends with a period.
            fieldElement(AppendType.Comma, 4)
            fieldElement(AppendType.Period, 5)
        }
    }
}
