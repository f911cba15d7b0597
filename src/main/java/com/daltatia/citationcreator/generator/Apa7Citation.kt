/*
 * Builds APA 7 citation pieces from a field map keyed by integers, handed to the base `Citation`
 * under the style name "apa". Each element method reads one or more fields, formats a plain string
 * and sets it as the text of an element created with the given append type, element type and
 * optional group. Missing fields generally produce empty text rather than an error, while
 * `dateElement` throws for any field other than 102 or 103. `apa7Citation` constructs the citation
 * and runs a builder block against it.
 */
package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor
import java.text.SimpleDateFormat
import java.util.Locale

class Apa7Citation(fields: Map<Int, Any>) : Citation("apa", fields) {
    // Up to 20 authors are listed; with more, the first 19 are followed by an ellipsis and the final author.
    fun authorsElement(group: ElementGroup? = null) = element(AppendType.Period, ElementType.Contributors, group) {
        val authors: List<Contributor>? = fields.contributorField(Contributor.AUTHOR)
        var plainText = ""
        authors?.forEachIndexed { index, author ->
            plainText += when {
                index == 0 -> {
                    // When first or last name is empty, the two are joined directly, so only the
                    // non-empty one shows and no comma or initials are added.
                    if (author.first.isNotEmpty() && author.last.isNotEmpty()) "${author.last}, ${author.first.toInitials()}" else "${author.last}${author.first}"
                }
                index in 1..18 -> {
                    // With two authors, index 1 is the last, giving "Last, F., & Last2, F2."-style
                    // output.
                    if (index == authors.lastIndex) ", & ${author.last}, ${author.first.toInitials()}" else ", ${author.last}, ${author.first.toInitials()}"
                }
                index == 19 -> {
                    // With 21 or more authors, the entry at index 19 is replaced by the ellipsis
                    // plus the final author, and every later index adds nothing.
                    if (authors.size >= 21) ", ... ${authors.last().last}, ${authors.last().first.toInitials()}" else ", & ${author.last}, ${author.first.toInitials()}"
                }
                else -> {
                    ""
                }
            }
        }
        text = plainText
    }

    fun editorsElement(appendType: AppendType, group: ElementGroup? = null) = element(appendType, ElementType.Contributors, group) {
        val editors: List<Contributor>? = fields.contributorField(Contributor.EDITOR)
        var plainText = ""
        editors?.let { _editors ->
            plainText = _editors.foldIndexed(plainText) { i, acc, editor ->
                acc + (when (i) {
                    0 -> { "" }
                    _editors.lastIndex -> { " & " }
                    else -> { ", " }
                } + "${editor.first.toInitials()} ${editor.last}")
            }
            // The comma before the role suffix is only added when at least one name was written.
            plainText = if (_editors.isNotEmpty()) "$plainText," else plainText
            // The plural "Eds." is used only for more than one editor.
            plainText = plainText.addSuffix(if (_editors.size > 1) "Eds." else "Ed.")
        }
        text = plainText
    }

    fun translatorsElement(appendType: AppendType, group: ElementGroup? = null) = element(appendType, ElementType.Contributors, group) {
        val translators: List<Contributor>? = fields.contributorField(Contributor.TRANSLATOR)
        var plainText = ""
        translators?.let { _translators ->
            plainText = _translators.foldIndexed(plainText) { i, acc, translator ->
                acc + (when (i) {
                    0 -> { "" }
                    _translators.lastIndex -> { " & " }
                    else -> { ", " }
                } + "${translator.first.toInitials()} ${translator.last}")
            }
            plainText = if (_translators.isNotEmpty()) "$plainText," else plainText
            plainText = plainText.addSuffix("Trans.")
        }
        text = plainText
    }

    fun editionElement(appendType: AppendType, group: ElementGroup? = null) = element(appendType, ElementType.Text, group) {
        var plainText = fields.textField(2)
        // A missing field 2 yields empty text instead of a bare "ed." suffix.
        plainText = plainText?.addNumberSuffix()?.addSuffix("ed.") ?: ""
        text = plainText
    }

    fun volumeElement(appendType: AppendType, group: ElementGroup? = null) = element(appendType, ElementType.Text, group) {
        var plainText = fields.textField(3)
        plainText = plainText?.addPrefix("Vol.") ?: ""
        text = plainText
    }

    fun pagesElement(appendType: AppendType, group: ElementGroup? = null) = element(appendType, ElementType.Text, group) {
        var plainText = fields.textField(6)
        plainText = plainText?.let {
            // The pattern requires at least one character on each side of a hyphen, so "12 - 15"
            // becomes "12-15" while "-15" is left unchanged.
            if (it.contains("-") && """.+-.+""".toRegex().matches(it)) {
                val pages = it.split("-")
                pages[0].trim() + "-" + pages[1].trim()
            } else it
        } ?: ""
        text = plainText
    }

    fun dateElement(field: Int, group: ElementGroup? = null, appendType: AppendType = AppendType.Period): Element {
        // The prefix and format are chosen before the element is built, so an unsupported field
        // number throws as soon as this method is called.
        val prefix: String = when(field) {
            102 -> { "Retrieved" }
            103 -> { "" }
            else -> { throw IllegalStateException("No prefix can be found for field: $field") }
        }
        val sdfSource: SimpleDateFormat = when (field) {
            // `Locale.ENGLISH` keeps month names in English regardless of device locale, e.g.
            // "March 5, 2021" for field 102 and "2021, March 5" for 103.
            102 -> SimpleDateFormat("MMMM d, yyyy", Locale.ENGLISH)
            103 -> SimpleDateFormat("yyyy, MMMM d", Locale.ENGLISH)
            else -> throw IllegalStateException("No date format can be found for field: $field")
        }
        val addBrackets = field == 103

        return element(appendType, ElementType.Date, group) {
            var plainText = ""
            val date = fields.calendarField(field)
            date?.let {
                // Setting the calendar makes formatting use that calendar's time zone.
                sdfSource.calendar = it
                plainText = sdfSource.format(it.time)
                plainText = plainText.addPrefix(prefix)
            } ?: if (!isCitationBlank() && field == 103) { plainText = "n.d." } else null
            if (addBrackets) { plainText = plainText.withBrackets() }
            text = plainText
        }
    }

    fun linkElement(appendType: AppendType, group: ElementGroup? = null) = element(appendType, ElementType.Text, group) {
        val link = fields.textField(9)
        // "from" is prefixed only when field 102 is present.
        text = (link ?: "").addPrefix(if (fields.contains(102)) "from" else "")
    }
}

/**
 * `init` runs with the new citation as its receiver, so element methods can be called directly
 * inside the block.
 */
fun apa7Citation(fields: Map<Int, Any>, init: Apa7Citation.() -> Unit): Apa7Citation {
    val citation = Apa7Citation(fields)
    citation.init()
    return citation
}
