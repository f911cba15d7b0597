/*
 * Builds the list of citation source entries shown for a citation style. getSourceData puts the
 * shared core entries first, in their written order, then appends the style's own entries sorted
 * by their localized label. Entries with a null source type stand for groups whose children hold
 * the selectable types. Each call builds new lists, so no list is shared between calls.
 */
package com.daltatia.citationcreator.ui.source

import android.content.res.Resources
import com.daltatia.citationcreator.R

/**
 * Builds 23 MLA groups: 18 are direct source types, and 5 have a null type with two or three
 * children each, 13 children in all. Their order here does not matter, because getSourceData sorts
 * them by label.
 */
private fun mlaSources(): List<GroupSource> {
    val sources = mutableListOf<GroupSource>()

    sources += GroupSource("ebook", R.drawable.ic_twotone_tablet_android_24, R.string.ebook)
    sources += GroupSource("encyclopedia", R.drawable.ic_book_24px, R.string.encyclopedia_dictionary)
    sources += GroupSource("foreword_afterword", R.drawable.ic_menu_book_24px, R.string.foreword_afterword)
    sources += GroupSource("government_publication", R.drawable.ic_twotone_account_balance_24, R.string.government_publication)
    sources += GroupSource("congressional_document", R.drawable.ic_twotone_account_balance_24, R.string.congressional_document)
    sources += GroupSource("dissertation_thesis", R.drawable.ic_twotone_school_24, R.string.dissertation_thesis)
    sources += GroupSource("magazine", R.drawable.ic_twotone_description_24, R.string.magazine)
    sources += GroupSource("newspaper", R.drawable.ic_twotone_description_24, R.string.newspaper)
    sources += GroupSource("email", R.drawable.ic_twotone_email_24, R.string.email)
    sources += GroupSource("tweet", R.drawable.ic_twotone_chat_bubble_24, R.string.tweet)
    // A null sourceType makes this entry a group only; the citation type is picked from its
    // children, such as single_volumes or multiple_volumes.
    sources += GroupSource(
        null,
        R.drawable.ic_book_24px,
        R.string.mutli_volume_work,
        listOf(
            ChildSource("single_volumes", R.string.single_volume),
            ChildSource("multiple_volumes", R.string.multiple_volume)
        )
    )
    sources += GroupSource(
        null,
        R.drawable.ic_twotone_chat_bubble_24,
        R.string.interview,
        listOf(
            ChildSource("personal_interview", R.string.personal_interview),
            ChildSource("published_interview", R.string.published_interview),
            ChildSource("online_published_interview", R.string.online_published_interview)
        )
    )
    sources += GroupSource("pamphlet", R.drawable.ic_twotone_map_24, R.string.pamphlet)
    sources += GroupSource("review", R.drawable.ic_twotone_chat_bubble_24, R.string.review)
    sources += GroupSource("editorial", R.drawable.ic_twotone_description_24, R.string.editorial)
    sources += GroupSource("letter_to_editor", R.drawable.ic_twotone_description_24, R.string.letter_to_editor)
    sources += GroupSource(
        null,
        R.drawable.ic_twotone_image_24,
        R.string.painting_sculpture_photograph,
        listOf(
            ChildSource("online_painting_sculpture_photograph", R.string.online_painting),
            ChildSource("museum_painting_sculpture_photograph", R.string.museum_painting),
            ChildSource("book_painting_sculpture_photograph", R.string.book_painting)
        )
    )
    sources += GroupSource("comment", R.drawable.ic_twotone_chat_bubble_24, R.string.comment)
    sources += GroupSource(
        null,
        R.drawable.ic_twotone_music_note_24,
        R.string.music,
        listOf(
            ChildSource("spotify_music", R.string.spotify),
            ChildSource("other_music", R.string.other)
        )
    )
    sources += GroupSource("film_movie", R.drawable.ic_movie_24px, R.string.movie)
    sources += GroupSource("podcast", R.drawable.ic_twotone_play_circle_filled_24, R.string.podcast)
    sources += GroupSource("anthology_collection", R.drawable.ic_book_24px, R.string.anthology_collection)
    sources += GroupSource(
        null,
        R.drawable.ic_twotone_live_tv_24,
        R.string.tv_show,
        listOf(
            ChildSource("streaming_service", R.string.streaming_service),
            ChildSource("broadcast", R.string.broadcast_tv),
            ChildSource("entire_tv_series", R.string.entire_tv_series)
        )
    )

    // Returned as List, so callers cannot append to it through this type.
    return sources
}

private fun apaSources(): List<GroupSource> {
    return emptyList()
}

private fun chicagoSources(): List<GroupSource> {
    return emptyList()
}

private fun ieeeSources(): List<GroupSource> {
    return emptyList()
}

private fun harvardSources(): List<GroupSource> {
    return emptyList()
}

/**
 * Entries offered for every accepted style. getSourceData keeps them at the head of the result in
 * this order, unsorted.
 */
private fun coreSources(): List<GroupSource> {
    val sources = mutableListOf<GroupSource>()

    sources += GroupSource("book", R.drawable.ic_menu_book_24px, R.string.book)
    sources += GroupSource("journal", R.drawable.ic_book_24px, R.string.journal)
    sources += GroupSource("website", R.drawable.ic_web_24px, R.string.website)
    sources += GroupSource("video", R.drawable.ic_movie_24px, R.string.video)

    return sources
}

/**
 * Throws IllegalStateException through error() for a null or unrecognized style, so callers must
 * pass one of the five keys. Only the style's list is sorted; for mla the result is the four core
 * entries followed by the 23 MLA groups in label order, 27 in all.
 */
fun getSourceData(style: String?, resources: Resources): List<GroupSource> =
    coreSources().plus(
        when (style) {
            "mla" -> mlaSources()
            "apa" -> apaSources()
            "chicago" -> chicagoSources()
            "ieee" -> ieeeSources()
            "harvard" -> harvardSources()
            else -> error("Source items for recycler list could not be generated for style: '$style'")
        }.sortedBy {
            // The sort keys are labels resolved from resources, so the order follows the device
            // locale. sortedBy is stable, so entries with equal labels keep their written order.
            resources.getString(it.stringResId)
        }
    )
