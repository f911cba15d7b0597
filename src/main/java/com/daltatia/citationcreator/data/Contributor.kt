/*
 * Models a named contributor to a cited work, typed by an integer code taken from the companion
 * constants. The type decides which string resource labels the contributor, while the first and
 * last names stay editable after creation.
 */
package com.daltatia.citationcreator.data

import androidx.annotation.StringRes
import com.daltatia.citationcreator.R

data class Contributor(var first: String = "", var last: String = "", val contributorType: Int) {
    /**
     * Unknown codes, including ANY, yield -1 instead of a resource id, so callers must check the
     * value before resolving a string; for example, type 9 gives R.string.section_author.
     */
    @get:StringRes
    val nameStringResource: Int
        get() = when (contributorType) {
            AUTHOR ->
                R.string.contributor_author
            EDITOR ->
                R.string.contributor_editor
            TRANSLATOR ->
                R.string.contributor_translator
            ORGANIZATION ->
                R.string.contributor_organization
            DIRECTOR ->
                R.string.contributor_director
            ARTIST ->
                R.string.contributor_artist
            PERFORMER ->
                R.string.contributor_performer
            CREATOR ->
                R.string.contributor_creator
            COMPLETE_WORK_AUTHOR ->
                R.string.work_author
            SECTION_AUTHOR ->
                R.string.section_author
            REVIEW_AUTHOR ->
                R.string.contributor_review_author
            WORK_AUTHOR ->
                R.string.contributor_work_author
            WORK_EDITOR ->
                R.string.contributor_work_editor
            AGENCY_SUBDIVISION_COMMITTEE ->
                R.string.agency_subdivision
            else ->
                -1
        }

    /**
     * Codes 0 to 13 are the mapped types, and ANY uses the same value -1 that the getter returns
     * for unmapped codes.
     */
    companion object {
        // Basic contributors
        const val AUTHOR = 0
        const val EDITOR = 1
        const val TRANSLATOR = 2
        const val ORGANIZATION = 3
        const val DIRECTOR = 4
        const val ARTIST = 5
        const val PERFORMER = 6
        const val CREATOR = 7

        // Contributors for titled works
        const val COMPLETE_WORK_AUTHOR = 8
        const val SECTION_AUTHOR = 9
        const val REVIEW_AUTHOR = 10
        const val WORK_AUTHOR = 11
        const val WORK_EDITOR = 12
        const val AGENCY_SUBDIVISION_COMMITTEE = 13

        // Contributor placeholders
        const val ANY = -1
    }
}
