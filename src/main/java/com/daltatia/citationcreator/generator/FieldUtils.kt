package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor
import java.util.Calendar

fun MutableMap<Int, Any>.getOrInitContributorList(): MutableList<Contributor> {
    // Creates and stores an empty list on first access, so the map must accept the insert; the
    // cast assumes that key only ever holds a contributor list.
    return getOrPut(Field.CONTRIBUTORS) { mutableListOf<Contributor>() } as MutableList<Contributor>
}

/**
 * A missing key gives null; a stored value that is not a String throws ClassCastException.
 */
fun Map<Int, Any>.textField(field: Int): String? = get(field) as String?

/**
 * @return calendar object or null
 */
fun Map<Int, Any>.calendarField(field: Int): Calendar? = get(field) as Calendar?

/**
 *
 * @param contributorType to be set to Contributor.ANY (-1) if you wish to not filter by type and return all contributors
 */
fun Map<Int, Any>.contributorField(contributorType: Int): List<Contributor>? {
    // Cast fails if the CONTRIBUTORS entry is not a list; a missing entry yields null.
    val contributors =
        get(Field.CONTRIBUTORS) as List<Contributor>?

    if (contributorType == Contributor.ANY) {
        // Contributors with both first and last empty are dropped in every branch.
        return contributors?.filter { it.first.isNotEmpty() || it.last.isNotEmpty() }
    }

    // type 0 also takes in the contributors of type 3, listed first
    val filterContributors = filterContributors(contributors, contributorType)
    // For example, an author "Ann" stored before an organization "Org" comes out as [Org, Ann].
    if (contributorType == Contributor.AUTHOR) {
        val organizations = filterContributors(contributors, Contributor.ORGANIZATION)
        // Null filter results become empty lists, so type 0 never returns null even when no
        // contributors are stored.
        return listOf(organizations ?: emptyList(), filterContributors ?: emptyList()).flatten()
    }
    // For types other than ANY and AUTHOR, a missing CONTRIBUTORS entry stays null, not empty.
    return filterContributors
}

/**
 * Keeps stored order and drops blank-named entries, the same as the ANY branch.
 */
private fun filterContributors(contributors: List<Contributor>?, contributorType: Int): List<Contributor>? {
    return contributors?.filter { it.contributorType == contributorType && (it.first.isNotEmpty() || it.last.isNotEmpty()) }
}
