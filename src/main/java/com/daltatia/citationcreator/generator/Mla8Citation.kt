/*
 * Builds MLA 8 citation elements from a field map keyed by numbers. Each public method wraps its
 * text in an Element through element(), optionally inside an ElementGroup, and returns it.
 * Contributor methods read Contributor lists with contributorField and pick a name layout by list
 * size, while the text, page, link, date and time methods read textField or calendarField and
 * format the value. A missing field leaves the text empty or unset instead of failing; dateElement
 * is the exception, throwing for unsupported field numbers before any element is made.
 * mla8Citation creates a citation and runs a builder block on it.
 */
package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Passes "mla" and the field map to Citation; the methods below read that map through the fields
 * property.
 */
class Mla8Citation(fields: Map<Int, Any>) : Citation("mla", fields){

    /**
     * With the defaults this yields a limited, last-name-first list closed by a period; authorType
     * selects which Contributor list is read.
     */
    fun authorElement(group: ElementGroup? = null, authorType: Int = Contributor.AUTHOR, beginWithLast: Boolean = true, justFirstBeginWithLast: Boolean = false, limited: Boolean = true, appendType: AppendType = AppendType.Period): Element {
        return element(appendType, ElementType.Contributors, group) {
            text = getAuthorText(authorType, beginWithLast , justFirstBeginWithLast, limited)
        }
    }

    /**
     * A null or empty list yields an empty string. In limited mode one name is written alone, two
     * are joined with ", and ", and three or more become the first name plus ", et al."; the
     * second of two names is always first-name-first. Example with beginWithLast true: first John
     * last Smith and first Jane last Doe give "Smith, John, and Jane Doe".
     */
    private fun getAuthorText(authorType: Int, beginWithLast: Boolean, justFirstBeginWithLast: Boolean, limited: Boolean = true): String {
        val authors = fields.contributorField(authorType)

        var authorText = ""

        if(authors != null){

            if (limited) {
                when(authors.size){
                    0 -> {
                        authorText = ""
                    }
                    1 -> {
                        authorText = formatAuthor(authors[0], beginWithLast)
                    }
                    2 -> {
                        authorText = formatAuthor(authors[0], beginWithLast && !justFirstBeginWithLast) + ", and ${formatAuthor(authors[1], false)}"
                    }
                    else -> {
                        authorText = formatAuthor(authors[0], beginWithLast && !justFirstBeginWithLast) + ", et al."
                    }
                }
            } else {
                // Unlimited mode writes every name: the first uses beginWithLast alone, later ones
                // also drop last-first when justFirstBeginWithLast is set, and the final one is
                // preceded by ", and ". Example with both flags true and names A B, C D, E F
                // (first, last): "B, A, C D, and E F".
                authors.forEachIndexed { index, author ->
                    authorText += when {
                        index == 0 -> formatAuthor(author, beginWithLast)
                        index == authors.lastIndex -> ", and " + formatAuthor(author, beginWithLast && !justFirstBeginWithLast)
                        else -> ", " + formatAuthor(author, beginWithLast && !justFirstBeginWithLast)
                    }
                }
            }

        }

        return authorText
    }

    /**
     * beginWithLast chooses between "Last, First" and "First Last"; no trimming is done on either
     * part.
     */
    private fun formatAuthor(author: Contributor, beginWithLast: Boolean): String {
        return when {
            // Contributor type 3 only uses the first name field
            author.contributorType == Contributor.ORGANIZATION -> {
                author.first
            }
            beginWithLast -> author.last + ", " + author.first
            else -> author.first + " " + author.last
        }
    }

    /**
     * Complete-work authors, or section authors when there are none, prefixed with "by".
     */
    fun forewordAfterWordCompleteWorkAuthors(group: ElementGroup? = null) : Element {
        return element(AppendType.Comma, ElementType.Contributors, group) {
            val completeWorkAuthors = fields.contributorField(Contributor.COMPLETE_WORK_AUTHOR)
            val sectionAuthors = fields.contributorField(Contributor.SECTION_AUTHOR)

            var text = ""

            // Complete-work authors take priority. An empty list counts as absent, so section
            // authors are used instead.
            if(completeWorkAuthors.isNullOrEmpty()){
                if(sectionAuthors != null){
                    // Names here are always written first-name-first with no flags to change it;
                    // two are joined with ", and ", and three or more become the first name plus
                    // ", et al.".
                    when(sectionAuthors.size){
                        0 -> {
                            text = text
                        }
                        1 -> {
                            text = sectionAuthors[0].first + " " + sectionAuthors[0].last
                        }
                        2 -> {
                            text = sectionAuthors[0].first + " " + sectionAuthors[0].last + ", and " + sectionAuthors[1].first + " " + sectionAuthors[1].last
                        }
                        else -> {
                            text = sectionAuthors[0].first + " " + sectionAuthors[0].last + ", et al."
                        }
                    }
                }
            } else {
                when(completeWorkAuthors.size){
                    0 -> {
                        text = text
                    }
                    1 -> {
                        text = completeWorkAuthors[0].first + " " + completeWorkAuthors[0].last
                    }
                    2 -> {
                        text = completeWorkAuthors[0].first + " " + completeWorkAuthors[0].last + ", and " + completeWorkAuthors[1].first + " " + completeWorkAuthors[1].last
                    }
                    else -> {
                        text = completeWorkAuthors[0].first + " " + completeWorkAuthors[0].last + ", et al."
                    }
                }
            }

            // The "by" prefix is applied in both branches, including when no names were found and
            // text is still empty.
            text = text.addPrefix("by")

            this.text = text

        }
    }

    /**
     * Authors, else editors, else directors, with a matching prefix.
     */
    fun reviewCompleteWorkContributors(group: ElementGroup? = null) : Element {
        return element(AppendType.Period, ElementType.Contributors, group){
            val author = fields.contributorField(Contributor.WORK_AUTHOR)
            val editor = fields.contributorField(Contributor.WORK_EDITOR)
            val director = fields.contributorField(Contributor.DIRECTOR)

            var prefix = ""

            // The prefix and the name list follow the same priority order, so "by" always pairs
            // with work authors, "edited by" with work editors and "directed by" with directors; a
            // null or empty list falls through to the next kind.
            prefix = when {
                author != null && author.isNotEmpty() -> "by"
                editor != null && editor.isNotEmpty() -> "edited by"
                director != null && director.isNotEmpty() -> "directed by"
                else -> ""
            }

            var authors = ""

            authors = when {
                // Both ordering flags are false, so every name comes out first-name-first, such as
                // "Jane Doe, and John Smith" for two work authors.
                author != null && author.isNotEmpty() -> getAuthorText(Contributor.WORK_AUTHOR, false, false)
                editor != null && editor.isNotEmpty() -> getAuthorText(Contributor.WORK_EDITOR, false, false)
                director != null && director.isNotEmpty() -> getAuthorText(Contributor.DIRECTOR, false, false)
                else -> ""
            }

            text = authors.addPrefix(prefix)
        }
    }

    fun interviewCompleteWorkContributors(group: ElementGroup? = null): Element {
        // Uses the same priority scheme as reviewCompleteWorkContributors but over plain authors
        // and editors, with no director fallback, and the element is closed by a comma rather than
        // a period.
        return element(AppendType.Comma, ElementType.Contributors, group){
            val author = fields.contributorField(Contributor.AUTHOR)
            val editor = fields.contributorField(Contributor.EDITOR)

            var prefix = ""

            prefix = when {
                author != null && author.isNotEmpty() -> "by"
                editor != null && editor.isNotEmpty() -> "edited by"
                else -> ""
            }

            var authors = ""

            authors = when {
                author != null && author.isNotEmpty() -> getAuthorText(Contributor.AUTHOR, false, false)
                editor != null && editor.isNotEmpty() -> getAuthorText(Contributor.EDITOR, false, false)
                else -> ""
            }

            text = authors.addPrefix(prefix)
        }
    }

    fun editorElement(group: ElementGroup? = null, editorType: Int = Contributor.EDITOR): Element {
        return element(AppendType.Comma, ElementType.Contributors, group) {
            text = getEditorText(editorType)
        }
    }

    /**
     * A single editor whose first or last name is empty is written without the joining space, so
     * an editor with only a last name of Smith gives "edited by Smith". Two names always get the
     * space and ", and ", and three or more end with ", et al" with no trailing period.
     */
    private fun getEditorText(editorType: Int): String {
        val editors = fields.contributorField(Contributor.EDITOR)

        var editorText = ""

        if(editors != null){
            when(editors.size){
                0 -> {
                    editorText = ""
                }
                1 -> {
                    if(editors[0].first.isNotEmpty() && editors[0].last.isNotEmpty()){
                        editorText = "edited by " + editors[0].first + " " + editors[0].last
                    } else {
                        editorText = "edited by " + editors[0].first + editors[0].last
                    }
                }
                2 -> {
                    editorText = "edited by " + editors[0].first + " " + editors[0].last + ", and " + editors[1].first + " " + editors[1].last
                }
                else -> {
                    editorText = "edited by " + editors[0].first + " " + editors[0].last + ", et al"
                }
            }
        }

        return editorText
    }

    fun translatorElement(group: ElementGroup? = null): Element {
        // Same layout as the editor text but with a capitalised "Translated by": one name drops
        // the space when a part is empty, two are joined with ", and ", more end with ", et al".
        return element(AppendType.Comma, ElementType.Contributors, group){
            val translators = fields.contributorField(Contributor.TRANSLATOR)

            var translatorText = ""

            if(translators != null){
                when(translators.size){
                    0 -> {
                        translatorText = ""
                    }
                    1 -> {
                        if(translators[0].first.isNotEmpty() && translators[0].last.isNotEmpty()){
                            translatorText = "Translated by " + translators[0].first + " " + translators[0].last
                        } else {
                            translatorText = "Translated by " + translators[0].first + translators[0].last
                        }
                    }
                    2 -> {
                        translatorText = "Translated by " + translators[0].first + " " + translators[0].last + ", and " + translators[1].first + " " + translators[1].last
                    }
                    else -> {
                        translatorText = "Translated by " + translators[0].first + " " + translators[0].last + ", et al"
                    }
                }
            }

            text = translatorText
        }

    }

    fun editionElement(group: ElementGroup? = null): Element {
        return element(AppendType.Comma, ElementType.Text, group){
            // Field 2 is run through addNumberSuffix and then given the "ed." suffix; when the
            // field is absent the text is the empty string.
            val edition = fields.textField(2)?.let { it.addNumberSuffix() }
            text = edition?.let { it.addSuffix("ed.") } ?: ""
        }
    }


    fun volumeElement(group: ElementGroup? = null): Element {
        return element(AppendType.Comma, ElementType.Text, group){
            // Field 3 is given the "vol." prefix, or the text is empty when the field is absent.
            text = fields.textField(3)?.let{ it.addPrefix("vol.") } ?: ""
        }
    }

    ////// Page numbers
    fun pagesElement(group: ElementGroup? = null, appendType: AppendType): Element {
        return element(appendType, ElementType.Text, group){
            var pages = fields.textField(6) ?: ""

            // Field 6 picks the form: with no hyphen, "12" becomes "p. 12"; with text on both
            // sides of a hyphen the sides are trimmed, so "12 - 15" becomes "pp. 12-15"; a hyphen
            // at either end, as in "12-", leaves the value unchanged.
            pages = when {
                pages.isNotEmpty() -> {
                    when {
                        !pages.contains("-") -> "p. ${pages}"
                        pages.matches(".+-.+".toRegex()) -> {
                            val split = pages.split("-")
                            "pp. ${split[0].trim()}-${split[1].trim()}"
                        }
                        else -> pages
                    }
                }
                else -> ""
            }

            text = pages
        }
    }

    fun numberElement(group: ElementGroup? = null): Element {
        return element(AppendType.Comma, ElementType.Text, group) {
            // Field 8 goes through withNumberPrefix; an absent field gives empty text.
            text = fields.textField(8)?.let { it.withNumberPrefix() } ?: ""
        }
    }

    fun linkElement(group: ElementGroup? = null): Element {
        return element(AppendType.Period, ElementType.Text, group){
            text = fields.textField(9)?.replace("http://", "")?.replace("https://", "") ?: ""
        }
    }

    fun dateElement(field: Int, group: ElementGroup? = null, appendType: AppendType = AppendType.Period): Element {

        // The prefix is resolved before the element is built, so an unsupported field number
        // throws IllegalStateException right at the call; field 100 is preceded by "Accessed" and
        // the other listed fields get no prefix.
        val prefix : String = when(field){
            100 -> "Accessed"
            101, 107, 109, 104, 106, 103 -> ""
            else -> throw IllegalStateException("No prefix can be found for field: $field")
        }

        return element(appendType, ElementType.Date, group){
            val date = fields.calendarField(field)

            if(date != null){
                // The formatter takes the field's own Calendar, so that calendar's time zone
                // decides the printed day; a null field leaves text unset.
                this.text = getDateFormat(date).also { it.calendar = date }.format(date.time).let { it.addPrefix(prefix) }
            }
        }

    }

    fun timeElement(field: Int, appendType: AppendType, group: ElementGroup? = null): Element {
        return element(appendType, ElementType.Date, group){
            val date = fields.calendarField(field)

            if(date != null){
                // The fixed pattern "h:mm a" in English prints the marker as AM or PM, which is
                // then rewritten, so 3:05 PM becomes "3:05 p.m.".
                this.text = getTimeFormat(date).format(date.time).replace("PM", "p.m.").replace("AM", "a.m.")
            }
        }
    }

    private fun getTimeFormat(time: Calendar): SimpleDateFormat {
        return SimpleDateFormat("h:mm a", Locale.ENGLISH)
    }

    private fun getDateFormat(date: Calendar): SimpleDateFormat {
        // Full month names longer than four letters switch to the abbreviated pattern with a
        // period, so September gives "5 Sep.", while May, June and July stay whole, as in "4
        // July", followed by the year.
        val monthLength = SimpleDateFormat("MMMM", Locale.ENGLISH).format(date.time).length
        return if ( monthLength > 4 ) SimpleDateFormat("d MMM. yyyy", Locale.ENGLISH) else SimpleDateFormat("d MMMM yyyy", Locale.ENGLISH)
    }
}

/**
 * A Citation in the form of the 8th edition of the Modern Language Association (MLA)
 *
 * @param fields A map of user provided fields.
 */
inline fun mla8Citation(fields: Map<Int, Any>, init: Mla8Citation.() -> Unit) = Mla8Citation(fields).apply(init)
