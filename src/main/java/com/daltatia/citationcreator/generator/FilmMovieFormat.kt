/*
 * Lays out a film citation: italic title, then the director and performer lists, each preceded by
 * its own label, then fields 4 and 5.
 */
package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor

/**
 * Document Type: Film/ Movie
 */
internal object FilmMovieFormat : (Mla8Citation) -> Unit {
    
    override fun invoke(citation: Mla8Citation) {
        with (citation) {
            italicsElement(1, AppendType.Period)
            // Each label is kept only when the matching author list is not empty
            labelElement(AppendType.None, "Directed by")
                .addDependency(0, DependencyType.HasToBeNotEmpty, contributorType = Contributor.DIRECTOR)
            authorElement(authorType = Contributor.DIRECTOR, limited = false, beginWithLast = false, appendType = AppendType.Comma)
            labelElement(AppendType.None, "performances by")
                .addDependency(0, DependencyType.HasToBeNotEmpty, contributorType = Contributor.PERFORMER)
            // Ending the performer list with a comma lets fields 4 and 5 follow within the same
            // sentence.
            authorElement(authorType = Contributor.PERFORMER, limited = false, beginWithLast = false, appendType = AppendType.Comma)
            fieldElement(AppendType.Comma, 4)
            fieldElement(AppendType.Period, 5)
        }
    }
}
