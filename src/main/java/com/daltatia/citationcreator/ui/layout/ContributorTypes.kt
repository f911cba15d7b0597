package com.daltatia.citationcreator.ui.layout

// Contributor type indices offered by each citation layout
val ALL = listOf<Int>(0,
    1,
    2,
    3)
/**
 * Each list holds contributor type indices and keeps the order given.
 */
val AUTHOR = listOf<Int>(0)
val ARTIST = listOf<Int>(5)
val ARTIST_AUTHOR = listOf<Int>(5, 0)
val AUTHOR_EDITOR = listOf<Int>(0, 1)
val DIRECTOR_PERFORMER = listOf<Int>(4, 6)
val MLA_REVIEW_CONTRIBUTORS = listOf<Int>(10,
    11,
    12,
    4)
val CREATOR = listOf<Int>(7)
