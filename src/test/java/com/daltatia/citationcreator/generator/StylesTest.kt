/*
 * Checks the citation generators returned by resolveGenerator against exact expected strings. It
 * covers how each style shortens author lists, how page ranges are tidied, date prefixes and
 * formats, and refusal of unknown styles or sources. Each test builds a map keyed by integers,
 * passes it with a source name through generate, and compares the whole output. The people and
 * date helpers make predictable contributors and UTC calendars, so the strings do not depend on
 * the machine. The last test calls the contributorField extension directly to fix its filtering
 * and ordering.
 */
package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

/** Each style's author lists, pages, dates and dispatch. */
class StylesTest {
    /**
     * Builds n contributors numbered Ann1 Lee1 up to Ann<n> Lee<n>, all of one type. For n = 3 the
     * last names run Lee1 to Lee3, so the expected strings show which authors were kept or
     * dropped.
     */
    private fun people(n: Int, type: Int = 0) = (1..n).map { Contributor("Ann$it", "Lee$it", type) }

    /**
     * The style is resolved again on every call, so every check also goes through
     * resolveGenerator. The generator itself takes the map first and the source second.
     */
    private fun generate(style: String, source: String, fields: Map<Int, Any>) = resolveGenerator(style).generate(fields, source)

    /**
     * clear() wipes the current time, seconds and milliseconds included, before set, so equal
     * arguments give equal calendars. Months are zero-based, so callers pass Calendar.SEPTEMBER
     * rather than 9.
     */
    private fun date(year: Int, month: Int, day: Int, hour: Int = 0, minute: Int = 0): Calendar =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(year, month, day, hour, minute) }

    @Test
    fun mlaListsOneTwoOrEtAlAndAllForFilmCredits() {
        // Only the contributor key is set, so each result is the author part alone with its
        // closing period.
        val authors = { n: Int -> generate("mla", "magazine", mapOf(0 to people(n))) }
        assertEquals("Lee1, Ann1.", authors(1))
        assertEquals("Lee1, Ann1, and Ann2 Lee2.", authors(2))
        // From three authors on, MLA keeps only the first, inverted, plus "et al."; with two, the
        // second stays in first-last order.
        assertEquals("Lee1, Ann1, et al.", authors(3))
        // Organizations (type 3) use the one name they have, and come first.
        assertEquals("NASA, and Ann1 Lee1.", generate("mla", "journal", mapOf(0 to people(1) + Contributor("NASA", "", 3))))
        // All three directors are listed in first-last order after "Directed by", with no et al.
        // cutoff.
        assertEquals("Directed by Ann1 Lee1, Ann2 Lee2, and Ann3 Lee3.",
            generate("mla", "film_movie", mapOf(0 to people(3, Contributor.DIRECTOR))))
        // Authors and editors share one list and are split by type: the one author leads, and the
        // two editors follow the title after "edited by".
        assertEquals("Lee1, Ann1. <em>T</em>, edited by Ann1 Lee1, and Ann2 Lee2.",
            generate("mla", "book", mapOf(1 to "T", 0 to people(1) + people(2, Contributor.EDITOR))))
    }

    @Test
    fun apaListsUpToTwentyThenEllipsisAndLast() {
        // All twenty authors are listed, and the last is joined with ", &".
        val twenty = generate("apa", "book", mapOf(0 to people(20)))
        assertEquals((1..19).joinToString(", ") { "Lee$it, A." } + ", & Lee20, A.", twenty)
        // With 23 authors, Lee1 to Lee19 are followed by "..." and then Lee23, so authors 20 to 22
        // are dropped.
        val more = generate("apa", "book", mapOf(0 to people(23)))
        assertEquals((1..19).joinToString(", ") { "Lee$it, A." } + ", ... Lee23, A.", more)
        // Even with two authors, APA keeps the comma before the ampersand.
        assertEquals("Lee1, A., & Lee2, A.", generate("apa", "book", mapOf(0 to people(2))))
    }

    @Test
    fun ieeeListsSixThenTheFirstWithEtAl() {
        // IEEE puts initials first, and six is the most it lists in full.
        val six = generate("ieee", "journal", mapOf(0 to people(6)))
        assertEquals((1..5).joinToString(", ") { "A. Lee$it" } + ", and A. Lee6.", six)
        // Seven authors shrink to the first alone with "et al."
        assertEquals("A. Lee1, et al.", generate("ieee", "journal", mapOf(0 to people(7))))
        assertEquals("A. Lee1, and A. Lee2.", generate("ieee", "journal", mapOf(0 to people(2))))
    }

    @Test
    fun harvardAndChicagoAuthorLists() {
        // Harvard lists up to three authors joined by "and", with no serial comma; four become the
        // first plus "et al." with no comma.
        val harvard = { n: Int -> generate("harvard", "book", mapOf(0 to people(n))) }
        assertEquals("Lee1, A.", harvard(1))
        assertEquals("Lee1, A. and Lee2, A.", harvard(2))
        assertEquals("Lee1, A., Lee2, A. and Lee3, A.", harvard(3))
        assertEquals("Lee1, A. et al.", harvard(4))
        // Chicago inverts only the first author, uses a serial comma, and still lists all three
        // authors here.
        val chicago = { n: Int -> generate("chicago", "book", mapOf(0 to people(n))) }
        assertEquals("Lee1, Ann1.", chicago(1))
        assertEquals("Lee1, Ann1, and Ann2 Lee2.", chicago(2))
        assertEquals("Lee1, Ann1, Ann2 Lee2, and Ann3 Lee3.", chicago(3))
    }

    @Test
    fun pagesAreSinglePagesOrTrimmedRanges() {
        // Only one key is set, so each result is just the page part with its style's label and
        // punctuation.
        val pages = { style: String, source: String, p: String -> generate(style, source, mapOf(6 to p)) }
        // A single number gets "p."; a range gets "pp." and loses the spaces around its dash.
        assertEquals("p. 5.", pages("mla", "magazine", "5"))
        assertEquals("pp. 12-15.", pages("mla", "magazine", "12 - 15"))
        // A dash with nothing after it gets no label and is kept as typed.
        assertEquals("12-.", pages("mla", "magazine", "12-"))
        // APA books put the range in parentheses without a label.
        assertEquals("(12-15)", pages("apa", "book", "12 - 15"))
        // Only the first two numbers of "1-2-3" are kept, giving 1-2.
        assertEquals("pp. 1-2.", pages("ieee", "book", "1-2-3"))
        assertEquals("pp. 12-15.", pages("harvard", "book", "12 -15"))
        // Harvard journals leave the label off.
        assertEquals("12-15.", pages("harvard", "journal", "12 - 15"))
        // Chicago journals also print the range without a label.
        assertEquals("12-15.", pages("chicago", "journal", "12 - 15"))
    }

    @Test
    fun datesTakeTheirPrefixAndFormat() {
        // 15:05 UTC, used both as a date and, in the tweet case, as a time.
        val sep = date(2021, Calendar.SEPTEMBER, 5, 15, 5)
        // MLA puts the day first and cuts September to "Sep.", while June on the next line stays
        // in full.
        assertEquals("Accessed 5 Sep. 2021.", generate("mla", "website", mapOf(100 to sep)))
        assertEquals("5 June 2021.", generate("mla", "magazine", mapOf(104 to date(2021, Calendar.JUNE, 5))))
        // Both keys hold the same calendar. The time comes out in 12-hour form with "p.m.", after
        // the italic platform name that the tweet source adds.
        assertEquals("<em>Twitter</em>, 5 Sep. 2021, 3:05 p.m.", generate("mla", "tweet", mapOf(103 to sep, 35 to sep)))
        // APA puts the year first inside the parentheses.
        assertEquals("(2021, September 5).", generate("apa", "website", mapOf(103 to sep)))
        assertEquals("<em>T</em>, Retrieved September 5, 2021, from L", generate("apa", "journal", mapOf(1 to "T", 102 to sep, 9 to "L")))
        // With authors but no date, APA writes "(n.d.)"; with neither, as on the next line, the
        // date part is left out.
        assertEquals("Lee1, A. (n.d.). T.", generate("apa", "website", mapOf(0 to people(1), 1 to "T")))
        assertEquals("T.", generate("apa", "website", mapOf(1 to "T")))
        assertEquals("Accessed September 5, 2021.", generate("chicago", "website", mapOf(100 to sep)))
        // When both keys are set, only the "Published" date is printed and the "Accessed" one is
        // dropped.
        assertEquals("Published September 5, 2021.", generate("chicago", "website", mapOf(100 to sep, 104 to sep)))
        assertEquals("September 5, 2021. Video.", generate("chicago", "video", mapOf(104 to sep)))
        // IEEE cuts the month and puts no comma between the day and the year.
        assertEquals("L (accessed Sep. 5 2021).", generate("ieee", "website", mapOf(9 to "L", 100 to sep)))
        assertEquals("[Viewed 5 September 2021].", generate("harvard", "website", mapOf(108 to sep)))
        // IEEE can also build the date from a month name and a year given as strings.
        assertEquals("Sep. 2021.", generate("ieee", "journal", mapOf(18 to "September", 5 to "2021")))
        // dateElement throws IllegalStateException for a key that this style does not handle. Each
        // key here is one another style accepts above: 108 in Harvard, 100 in MLA, Chicago and
        // IEEE.
        assertThrows(IllegalStateException::class.java) { mla8Citation(mapOf()) { dateElement(108) } }
        assertThrows(IllegalStateException::class.java) { apa7Citation(mapOf()) { dateElement(100) } }
        assertThrows(IllegalStateException::class.java) { harvardCitation(mapOf()) { dateElement(100) } }
    }

    @Test
    fun eachGeneratorRejectsUnknownSourcesAndStyles() {
        // An unknown source name fails in all five styles.
        for (style in listOf("mla", "apa", "chicago", "ieee", "harvard")) {
            assertThrows(IllegalStateException::class.java) { generate(style, "podcastx", mapOf()) }
        }
        // Style names are case-sensitive: "MLA" is refused although "mla" works.
        assertThrows(IllegalStateException::class.java) { resolveGenerator("MLA") }
        // The four core sources are the only ones outside MLA.
        assertThrows(IllegalStateException::class.java) { generate("apa", "podcast", mapOf()) }
    }

    @Test
    fun contributorsAreFilteredByTypeWithOrganizationsFirst() {
        // Mixes an author, a contributor with both names empty, an organization and a type 1
        // contributor.
        val fields = mapOf<Int, Any>(0 to listOf(Contributor("Ann", "Lee", 0), Contributor("", "", 0),
            Contributor("NASA", "", 3), Contributor("Ed", "Itor", 1)))
        // -1 keeps every contributor with a name, in the original order, and drops only the blank
        // one.
        assertEquals(listOf("Ann", "NASA", "Ed"), fields.contributorField(-1)!!.map { it.first })
        // Type 0 also takes in organizations and moves them to the front; type 1, on the next
        // line, does not.
        assertEquals(listOf("NASA", "Ann"), fields.contributorField(0)!!.map { it.first })
        assertEquals(listOf("Ed"), fields.contributorField(1)!!.map { it.first })
        // A missing key gives an empty list for type 0 but null for type 1.
        assertEquals(emptyList<Contributor>(), mapOf<Int, Any>().contributorField(0))
        assertEquals(null, mapOf<Int, Any>().contributorField(1))
    }
}
