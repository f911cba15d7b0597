/*
 * Builds Chicago 17 citation elements from a field map keyed by integers. Each method adds one
 * element through element(), choosing its append symbol and element type and optionally placing it
 * inside a group. The contributor methods join names into a list with "and" before the last name,
 * the pages method tidies a hyphenated range, and the date method formats a calendar field behind
 * a label. chicago17Citation creates the citation and runs a builder block on it.
 */
package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor
import java.text.SimpleDateFormat
import java.util.Locale

class Chicago17Citation(fields: Map<Int, Any>) : Citation("chicago", fields) {
    fun authorsElement(group: ElementGroup? = null): Element = element(AppendType.Period, ElementType.Contributors, group) {
        var result = ""

        val authors = fields.contributorField(Contributor.AUTHOR)
        authors?.forEachIndexed { i, contributor ->
            if (i == 0) {
                // Only the first author is reversed to "Last, First". If either part is empty, the
                // two parts are joined with no separator, so a single-name author still prints.
                // For example, A B, C D, E F gives "B, A, C D, and E F".
                result = if (contributor.first.isNotEmpty() && contributor.last.isNotEmpty()) "${contributor.last}, ${contributor.first}" else contributor.last+contributor.first
            } else if (i == authors.lastIndex) {
                result += ", and ${contributor.first} ${contributor.last}"
            } else {
                result += ", ${contributor.first} ${contributor.last}"
            }
        }

        text = result
    }

    fun editorsElement(group: ElementGroup? = null): Element = element(AppendType.Period, ElementType.Contributors, group) {
        var result = ""

        // Unlike authors, editors keep first-name order. For example, A B and C D give "A B, and C
        // D" before the prefix is added.
        val editors = fields.contributorField(Contributor.EDITOR)
        editors?.forEachIndexed { i, contributor ->
            if (i == 0) {
                result += "${contributor.first} ${contributor.last}"
            } else if (i == editors.lastIndex) {
                result += ", and ${contributor.first} ${contributor.last}"
            } else {
                result += ", ${contributor.first} ${contributor.last}"
            }
        }

        text = result.addPrefix("Edited by")
    }

    fun translatorsElement(group: ElementGroup? = null): Element = element(AppendType.Period, ElementType.Contributors, group) {
        var result = ""

        val translators = fields.contributorField(Contributor.TRANSLATOR)
        translators?.forEachIndexed { i, contributor ->
            if (i == 0) {
                result += "${contributor.first} ${contributor.last}"
            } else if (i == translators.lastIndex) {
                result += ", and ${contributor.first} ${contributor.last}"
            } else {
                result += ", ${contributor.first} ${contributor.last}"
            }
        }

        text = result.addPrefix("Translated by")
    }

    fun pagesElement(group: ElementGroup? = null): Element = element(AppendType.Period, ElementType.Text, group) {
        var text = fields.textField(6)
        var result = ""

        text?.let {
            // The regex needs at least one character on each side of the hyphen, so "12 - 15" is
            // trimmed to "12-15". A string without a hyphen is kept as it is.
            if (it.isNotEmpty() && it.contains("-") && it.matches(Regex(".+-.+"))) {
                val split = it.split("-")

                text = "${split[0].trim()}-${split[1].trim()}"
            } else if (it.isEmpty()) {
                text = ""
            }

            result = text!!
        }

        this.text = result
    }

    fun dateElement(field: Int, group: ElementGroup? = null, appendType: AppendType = AppendType.Period, withLabel: Boolean = true): Element {
        // The access date is hidden when a published or modified date is present
        val shouldShowDate = fields.calendarField(104) == null && fields.calendarField(105) == null || field != 100
        // An unlisted field number throws here, before any element is created.
        val prefix = when (field) {
            100 -> "Accessed"
            104 -> "Published"
            105 -> "last modified"
            else -> error("No prefix can be found for field: $field")
        }

        return element(appendType, ElementType.Date, group) {
            fields.calendarField(field)?.let { date ->
                val sdfSource = SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH)
                sdfSource.calendar = date

                // A hidden date still sets empty text, while a missing date never sets it.
                text = if (shouldShowDate) sdfSource.format(date.time).addPrefixIf(prefix) { withLabel } else ""
            }
        }
    }
}

/**
 * Instantiates a new citation for the Chicago 17 format and applies [init] to it.
 */
fun chicago17Citation(fields: Map<Int, Any>, init: Chicago17Citation.() -> Unit): Chicago17Citation {
    val chicago17 = Chicago17Citation(fields)
    // The block runs on this instance, so its element calls build this citation.
    chicago17.init()
    return chicago17
}
