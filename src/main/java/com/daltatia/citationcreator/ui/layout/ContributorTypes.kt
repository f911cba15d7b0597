/*
 * Defines top-level lists of Contributor integer constants, one list per group of roles. Each list
 * keeps the order written here. ALL holds the four general roles AUTHOR, EDITOR, TRANSLATOR and
 * ORGANIZATION, and the others are narrower sets.
 */
package com.daltatia.citationcreator.ui.layout

import com.daltatia.citationcreator.data.Contributor

// Contributor type indices offered by each citation layout
val ALL = listOf<Int>(Contributor.AUTHOR,
    Contributor.EDITOR,
    Contributor.TRANSLATOR,
    Contributor.ORGANIZATION)
val AUTHOR = listOf<Int>(Contributor.AUTHOR)
val ARTIST = listOf<Int>(Contributor.ARTIST)
val ARTIST_AUTHOR = listOf<Int>(Contributor.ARTIST, Contributor.AUTHOR)
val AUTHOR_EDITOR = listOf<Int>(Contributor.AUTHOR, Contributor.EDITOR)
val DIRECTOR_PERFORMER = listOf<Int>(Contributor.DIRECTOR, Contributor.PERFORMER)
val MLA_REVIEW_CONTRIBUTORS = listOf<Int>(Contributor.REVIEW_AUTHOR,
    Contributor.WORK_AUTHOR,
    Contributor.WORK_EDITOR,
    Contributor.DIRECTOR)
val CREATOR = listOf<Int>(Contributor.CREATOR)
