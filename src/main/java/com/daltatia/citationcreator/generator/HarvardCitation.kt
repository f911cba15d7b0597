/*
 * Builds the parts of a Harvard-style citation from a map of fields keyed by integer. Each method
 * passes element() a block that reads one field and sets text, with the append type and group
 * passed through. The author, page and viewed-date parts each leave text empty or unset when their
 * field is missing. harvardCitation constructs the citation first and then runs the caller's block
 * on it.
 */
package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class HarvardCitation(fields: Map<Int, Any>): Citation("harvard", fields) {
    /**################################ PART ELEMENTS ################################**/
    fun authorElement(group: ElementGroup? = null): Element = element(
        appendType = AppendType.Period,
        type = ElementType.Contributors,
        group = group,
    ) {
        val contributors = fields.contributorField(Contributor.AUTHOR)
        // A null or empty author list gives empty text.
        text = if (contributors.isNullOrEmpty()) ""
        else when (contributors.size) {
            // Initials follow a comma only when both names exist; otherwise the two are joined
            // directly, so a lone last name stays as it is.
            1 -> if (contributors[0].first.isNotEmpty() && contributors[0].last.isNotEmpty())
                    "${contributors[0].last}, ${contributors[0].first.toInitials()}" else
                    "${contributors[0].last}${contributors[0].first}"
            2 -> "${contributors[0].last}, ${contributors[0].first.toInitials()} and " +
                    "${contributors[1].last}, ${contributors[1].first.toInitials()}"
            // Exactly three authors are all written, with commas and a final "and".
            3 -> "${contributors[0].last}, ${contributors[0].first.toInitials()}, " +
                    "${contributors[1].last}, ${contributors[1].first.toInitials()} and " +
                    "${contributors[2].last}, ${contributors[2].first.toInitials()}"
            else -> "${contributors[0].last}, ${contributors[0].first.toInitials()} et al."
        }
    }

    fun pagesElement(group: ElementGroup? = null, addLabel: Boolean = true, appendType: AppendType):
            Element = element(
        appendType = appendType,
        type = ElementType.Text,
        group = group
    ) {
        // Both labels are empty when addLabel is false, so the number goes out bare.
        val prefix: String = if (addLabel) "p. " else ""
        val prefixPlural: String = if (addLabel) "pp. " else ""

        var pageNumbers: String? = fields.textField(6)

        text = if (pageNumbers != null && pageNumbers.isNotEmpty()) {
            // Text with no hyphen is one page and takes the singular label.
            if (!pageNumbers.contains("-")) prefix + pageNumbers else {
                // A hyphen needs text on both sides: "12 - 15" is trimmed to "pp. 12-15", while
                // "12-" is returned as typed with no label.
                if (pageNumbers.matches(".+-.+".toRegex())) {
                    val (firstPage: String, secondPage: String) = pageNumbers.split("-")
                    pageNumbers = "${firstPage.trim()}-${secondPage.trim()}"
                    pageNumbers = prefixPlural + pageNumbers
                }
                pageNumbers
            }
        } else ""
    }

    /**################################### PREFIXES ###################################**/

    fun dateElement(field: Int, group: ElementGroup? = null,
                    appendType: AppendType = AppendType.Period): Element = when (field) {
        // Only field 108 is supported; any other field throws IllegalStateException from error().
        108 -> element(
            appendType = appendType,
            type = ElementType.Date,
            group = group
        ) {
            val cal: Calendar? = fields.calendarField(field)
            // With no calendar, text is left unset.
            if (cal != null) {
                val sdf = SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH)
                sdf.calendar = cal
                // Gives "[Viewed d MMMM yyyy]" with English month names, the format using the
                // field's own calendar.
                text = sdf.format(cal.time).addPrefix("Viewed").withBrackets(true)
            }
        }
        else -> error("No prefix can be found for field: $field")
    }
}

fun harvardCitation(fields: Map<Int, Any>, init: HarvardCitation.() -> Unit): HarvardCitation {
    val citation = HarvardCitation(fields)
    citation.init()
    return citation
}
