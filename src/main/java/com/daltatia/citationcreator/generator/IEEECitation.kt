/*
 * Builds IEEE-style citation pieces from a field map keyed by integers. Each public method passes
 * a formatting block to the inherited element builder, and that block sets text. Author lists use
 * initials plus last names and shrink to "et al" once there are seven or more people. Translator
 * and editor lists end with a comma and then a role suffix. Edition, dates, pages and month are
 * read from fixed numeric keys and shortened to abbreviated forms. The ieeeCitation function
 * creates a citation and runs a block with it as receiver, so that block can call these element
 * methods.
 */
package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Passes the style key "ieee" and the field map to Citation, so every element block reads from the
 * same fields.
 */
class IEEECitation(fields: Map<Int, Any>) : Citation("ieee", fields) {
    fun authorsElement(appendType: AppendType, group: ElementGroup? = null): Element {
        return element(appendType, ElementType.Contributors, group) {
            val members = fields.contributorField(Contributor.AUTHOR)
            var value = ""

            members?.forEachIndexed { index, contributor ->
                when {
                    index == 0 -> {
                        // If either name part is empty, the two are joined with no space, so last
                        // "Smith" with an empty first name gives "Smith".
                        value += if (contributor.first.isNotEmpty() && contributor.last.isNotEmpty()) {
                            "${contributor.first.toInitials()} ${contributor.last}"
                        } else {
                            contributor.last + contributor.first
                        }
                    }
                    // Indices 1 to 4 are joined with commas, and the list's last member gets ",
                    // and"; for example, A, B, C become "A, B, and C".
                    index <= 4 -> {
                        if (index == members.lastIndex) {
                            value += ", and ${contributor.first.toInitials()} ${contributor.last}"
                        } else {
                            value += ", ${contributor.first.toInitials()} ${contributor.last}"
                        }
                    }
                    // Seven or more contributors collapse into a single "et al" entry
                    index == 5 -> {
                        // With seven or more contributors, everything built so far is replaced by
                        // the first name plus "et al"; with exactly six, this is the last entry
                        // and gets ", and".
                        if (members.size >= 7) {
                            // Indices above 5 match no branch, so this reset stays in place and
                            // later contributors are left out.
                            value = "${members[0].first.toInitials()} ${members[0].last}, et al"
                        } else {
                            value += ", and ${contributor.first.toInitials()} ${contributor.last}"
                        }
                    }
                }
            }

            // An absent author field leaves the text empty.
            text = value
        }
    }

    fun translatorsElement(appendType: AppendType, group: ElementGroup? = null): Element {
        return element(appendType, ElementType.Contributors, group) {
            val members = fields.contributorField(Contributor.TRANSLATOR)
            var value = ""
            
            members?.forEachIndexed { index, contributor ->
                if (index > 0) { value += ", " }
                value += "${contributor.first.toInitials()} ${contributor.last}"
            }
            // The comma goes on before the role suffix, so one translator becomes "J. Doe," plus
            // the suffix.
            if (members?.isNotEmpty() == true) { value += "," }

            if (members != null) { value = value.addSuffix("Trans.") }

            text = value
        }
    }

    fun editorsElement(appendType: AppendType, group: ElementGroup? = null): Element {
        return element(appendType, ElementType.Contributors, group) {
            val members = fields.contributorField(Contributor.EDITOR)
            var value = ""

            members?.forEachIndexed { index, contributor ->
                if (index > 0) { value += ", " }
                value += "${contributor.first.toInitials()} ${contributor.last}"
            }
            if (members?.isNotEmpty() == true) { value += "," }

            // The plural form is chosen from the list size; two editors get "Eds.", one gets
            // "Ed.".
            if (members != null) { value = value.addSuffix(if (members.size > 1) { "Eds." } else { "Ed." }) }

            text = value
        }
    }

    fun editionElement(appendType: AppendType, group: ElementGroup? = null): Element {
        return element(appendType, ElementType.Text, group) {
            // If the edition field is missing, the chain stops and the text is empty.
            val value = fields.textField(2)
                ?.addNumberSuffix()
                ?.addSuffix("ed.")

            text = value ?: ""
        }
    }

    fun dateElement(field: Int, isWebsite: Boolean = false, group: ElementGroup? = null, appendType: AppendType = AppendType.Period): Element {
        // Only fields 100 and 101 are accepted; any other value throws before the element is
        // built.
        val prefix = when (field) {
            100 -> "Accessed"
            101 -> ""
            else -> throw IllegalStateException("No prefix can be found for field: $field")
        }

        return element(appendType, ElementType.Date, group) {
            // If no calendar is stored, text is never set for this element.
            fields.calendarField(field)?.let { fromDate ->
                val format = getDateFormat(fromDate)
                // Giving the formatter the stored calendar makes it format in that calendar's time
                // zone.
                format.calendar = fromDate
                val formattedDate = format.format(fromDate.time)

                // For websites the prefix is lowercased and the whole result is wrapped by
                // withBrackets.
                val withPrefix = if (!isWebsite) {
                    formattedDate.addPrefix(prefix)
                } else {
                    formattedDate.addPrefix(prefix.lowercase(Locale.getDefault())).withBrackets()
                }

                text = withPrefix
            }
        }
    }

    fun pagesElement(group: ElementGroup? = null, appendType: AppendType): Element {
        return element(appendType, ElementType.Text, group) {
            var value = fields.textField(6)
            value = if (value?.isNotEmpty() == true) {
                // A value with no hyphen counts as one page, so "12" becomes "p. 12".
                if (!value.contains("-")) {
                    "p. $value"
                } else {
                    // Each side of the hyphen needs at least one character; "12 - 15" becomes "pp.
                    // 12-15". A value such as "12-" fails this check and is kept as it is.
                    if (Regex(".+-.+").matches(value)) {
                        val split = value.split("-")
                        val firstPage = split[0].trim()
                        val secondPage = split[1].trim()
                        "pp. $firstPage-$secondPage"
                    } else {
                        value
                    }
                }
            } else {
                ""
            }

            text = value ?: ""
        }
    }
    
    fun monthElement(appendType: AppendType, group: ElementGroup? = null): Element {
        return element(appendType, ElementType.Text, group) {
            val source = fields.textField(18)

            if (source != null) {
                // The trailing period is dropped and the text lowercased before matching, so
                // "MARCH." becomes "Mar."; unknown text is kept as it is.
                val value = when (source.removeSuffix(".").lowercase(Locale.getDefault())) {
                    "january"   -> "Jan."
                    "february"  -> "Feb."
                    "march"     -> "Mar."
                    "april"     -> "Apr."
                    "may"       -> "May"
                    "june"      -> "June"
                    "july"      -> "July"
                    "august"    -> "Aug."
                    "september" -> "Sep."
                    "october"   -> "Oct."
                    "november"  -> "Nov."
                    "december"  -> "Dec."
                    else        -> source
                }

                text = value
            }
        }
    }

    // Month names longer than four letters are abbreviated
    private fun getDateFormat(date: Calendar): SimpleDateFormat = if (SimpleDateFormat("MMMM", Locale.ENGLISH).format(date.time).length > 4) {
        // The literal period follows the three-letter month produced by the MMM pattern.
        SimpleDateFormat("MMM. d yyyy", Locale.ENGLISH)
    } else {
        // Months of four letters or fewer, such as June, keep their full name with no period.
        SimpleDateFormat("MMMM d yyyy", Locale.ENGLISH)
    }
}

/**
 * Creates the citation, applies the block, and returns the same instance.
 */
fun ieeeCitation(fields: Map<Int, Any>, init: IEEECitation.() -> Unit): IEEECitation {
    val citation = IEEECitation(fields)
    return citation.apply(init)
}
