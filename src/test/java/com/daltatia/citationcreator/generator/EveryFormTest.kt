/*
 * For each style|source key, builds a map of sample values from that form's layout rows, runs the
 * style's generator on it, and compares the output with the expected string. Each value names its
 * own field, "v7" for field 7 and "F1 L1" for a type-1 contributor, so every expected string shows
 * which field lands where and in what order.
 */
package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor
import com.daltatia.citationcreator.ui.layout.LayoutType
import com.daltatia.citationcreator.ui.layout.getLayoutData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.util.Calendar
import java.util.TimeZone

/**
 * Every form's fields, filled in, give a citation built from what was entered, in the style's
 * order; a value that a layout's own dependency hides stays hidden.
 */
class EveryFormTest {
    /**
     * Walks the form's layout rows in order and gives each one a value that identifies it.
     */
    private fun filled(key: String): Map<Int, Any> {
        val fields = mutableMapOf<Int, Any>()
        for (row in getLayoutData(key)) {
            // A row may have one or two field ids; listOfNotNull drops a missing second one.
            val ids = listOfNotNull(row.firstField, row.secondField)
            when (row.layoutType) {
                // Each contributor row replaces the whole list under key 0 rather than adding to
                // it. The list holds one contributor per listed type, and the organization type
                // gets "Org" with a blank last name. The !! throws if a contributor row has no
                // types.
                LayoutType.Contributor -> fields[0] = row.contributorTypes!!.map {
                    if (it == Contributor.ORGANIZATION) Contributor("Org", "", it) else Contributor("F$it", "L$it", it)
                }
                // Date and time rows share one fixed UTC Calendar. clear() removes the current
                // time first, so seconds and milliseconds are zero. Month 8 is September, since
                // Calendar months start at 0, and hour 15 minute 5 prints as "3:05 p.m." in the
                // tweet and comment forms.
                LayoutType.FullDatePicker, LayoutType.FullTimePicker -> fields[row.firstField] =
                    Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(2021, 8, 5, 15, 5) }
                // Field 38 gets the choice that, as CitationRulesTest shows, selects italics; this
                // is why mla|review prints field 39 in italics. Field 18 gets a month name, and
                // every other dropdown gets "Foreword".
                LayoutType.FullDropdown -> fields[row.firstField] = when (row.firstField) {
                    38 -> "Book/Play/Film"
                    18 -> "September"
                    else -> "Foreword"
                }
                else -> ids.forEach { fields[it] = "v$it" }
            }
        }
        return fields
    }

    @Test
    fun everyFormGivesItsCitation() {
        for ((key, expected) in expectedCitations) {
            // The full key selects the layout, while only the part after "|" is passed to generate
            // as the source.
            val (style, source) = key.split("|")
            // The key is the assertion message, so a failure names the form that broke.
            assertEquals(key, expected, resolveGenerator(style).generate(filled(key), source))
        }
        // Keys are case-sensitive: "MLA|book" has no layout and the lookup throws
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { getLayoutData("MLA|book") }
    }

    /**
     * Worked example for mla|book: Org and F0 L0 are the authors, F1 L1 follows "edited by" and F2
     * L2 follows "Translated by". Field 2's "v2" stays "v2 ed." because addNumberSuffix leaves
     * non-numeric text unchanged, and field 6 follows "p.". Forms such as mla|entire_tv_series
     * show only the contributor type their own row lists, here type 7 as "creators".
     */
    private val expectedCitations = mapOf(
        "apa|book" to "Org, & L0, F. (v5). <em>v1</em> (F. L1, Ed., F. L2, Trans.). (v2 ed., Vol. v3, v6) v4.",
        "chicago|book" to "Org, and F0 L0. <em>v1</em>. Edited by F1 L1, Translated by F2 L2. v12: v4, v5.",
        "ieee|book" to "Org, and F. L0, <em>v1</em>, F. L2, Trans., F. L1, Ed., vol. v3, v2 ed. v17, v16, v15: v4, v5, p. v6. [Online]. Available: v9. Accessed Sep. 5 2021.",
        "harvard|book" to "L0, F., (v5). <em>v1</em>. v2 ed. v12: v4. p. v6.",
        "apa|journal" to "Org, & L0, F. (v5). v7 (F. L1, Ed., F. L2, Trans.). <em>v1</em>, <em>v3</em>(v8), v6. Retrieved September 5, 2021, from v9",
        "chicago|journal" to "Org, and F0 L0. \"v7.\" Edited by F1 L1, Translated by F2 L2. <em>v1</em> <em>v3</em>, no. v8 (v5): v6. v9. Accessed September 5, 2021.",
        "ieee|journal" to "F. L0, \"v7,\" <em>v1</em>, vol. v3, no. v8, p. v6, Sep. v5, v9.",
        "harvard|journal" to "L0, F., (v5). v7. <em>v1</em>. <b>v3</b>(v36), v6. [Viewed 5 September 2021]. Available from: v9",
        "apa|website" to "Org, & L0, F. (2021, September 5). v7 (F. L1, Ed., F. L2, Trans.). v1. Retrieved September 5, 2021, from v9",
        "chicago|website" to "Org, and F0 L0. \"v7.\" Edited by F1 L1, Translated by F2 L2. v1. v4, Published September 5, 2021; last modified September 5, 2021. v9.",
        "ieee|website" to "Org, and F. L0. \"v7\", F. L2, Trans., F. L1, Ed. v1. v9 (accessed Sep. 5 2021).",
        "harvard|website" to "L0, F., (v5). v7 [online]. <em>v1</em>. [Viewed 5 September 2021]. Available from: v9",
        "apa|video" to "Org, & L0, F. [v11]. (2021, September 5). <em>v7</em> [Video] (F. L1, Ed., F. L2, Trans.). v1. v9",
        "chicago|video" to "Org, and F0 L0. \"v7.\" Edited by F1 L1, Translated by F2 L2. v1. September 5, 2021. Video, v14, v9.",
        "ieee|video" to "v10, <em>v7</em>, Sep. 5 2021. Accessed Sep. 5 2021. [Video file]. Available v9",
        "harvard|video" to "v37, (v5). v7 [online]. <em>v1</em>. [Viewed 5 September 2021]. Available from: v9",
        "mla|book" to "Org, and F0 L0. <em>v1</em>, edited by F1 L1. Translated by F2 L2, v2 ed., v20. v12, v4, v5, p. v6.",
        "mla|video" to "Org, and F0 L0. \"v7.\" <em>v1</em>, edited by F1 L1, Translated by F2 L2, uploaded by v10, 5 Sep. 2021, v9.",
        "mla|single_volumes" to "Org, and F0 L0. <em>v7</em>, edited by F1 L1. Translated by F2 L2, v2 ed., v20. v12, v4, v5, p. v6.",
        "mla|multiple_volumes" to "Org, and F0 L0. <em>v1</em>, edited by F1 L1. Translated by F2 L2, v2 ed., v20. v12, v4, v5, v3 vols.",
        "mla|anthology_collection" to "L0, F0. \"v7.\" <em>v1</em>, edited by F1 L1, v4, v5, p. v6.",
        "mla|entire_tv_series" to "F7 L7, creators. <em>v1</em>, v4, v5.",
        "mla|foreword_afterword" to "L9, F9. Foreword. <em>v1</em>, by F8 L8, v20, v2 ed., v4, v5, p. v6.",
        "mla|encyclopedia" to "\"v19.\" <em>v1</em>. v2 ed., vol. v3, v5. p. v6.",
        "mla|book_painting_sculpture_photograph" to "L5, F5. <em>v1</em>. v5, <em>v26</em>, v17, <em>v7</em>, v2 ed., by F0 L0. v4, p. v6.",
        "mla|online_painting_sculpture_photograph" to "L5, F5. <em>v1</em>. v5. <em>v26</em>, v17. <em>v7</em>, v9. Accessed 5 Sep. 2021.",
        "mla|museum_painting_sculpture_photograph" to "L5, F5. <em>v1</em>. v5, <em>v26</em>, v17.",
        "mla|ebook" to "Org, and F0 L0. <em>v1</em>. edited by F1 L1, Translated by F2 L2. E-book, v4, v5, p. v6.",
        "mla|journal" to "Org, and F0 L0. \"v7,\" <em>v1</em>, edited by F1 L1, vol. v3, no. v8, v5, p. v6, v9. Accessed 5 Sep. 2021.",
        "mla|magazine" to "L0, F0. \"v7.\" <em>v1</em>, 5 Sep. 2021, p. v6.",
        "mla|newspaper" to "L0, F0. \"v7.\" <em>v1</em> [v17], v2 ed., 5 Sep. 2021, p. v6.",
        "mla|review" to "L10, F10. \"v40.\" Review of <em>v39</em>, by F11 L11. <em>v1</em>, 5 Sep. 2021, p. v6.",
        "mla|editorial" to "L0, F0. \"v7.\" Editorial. <em>v1</em> [v17], v2 ed., 5 Sep. 2021, p. v6.",
        "mla|letter_to_editor" to "L0, F0. \"v7.\" Letter. <em>v1</em> [v17], v2 ed., 5 Sep. 2021, p. v6.",
        "mla|website" to "Org, and F0 L0. \"v7.\" <em>v1</em>. edited by F1 L1, Translated by F2 L2, 5 Sep. 2021. v9. Accessed 5 Sep. 2021.",
        "mla|film_movie" to "<em>v1</em>. Directed by F4 L4, performances by F6 L6, v4, v5.",
        "mla|broadcast" to "\"v7.\" <em>v1</em>. v47, v44, v17, 5 Sep. 2021.",
        "mla|email" to "v30, v29. \"Re: v31.\" Received by v32, 5 Sep. 2021.",
        "mla|tweet" to "v33. \"v34.\" <em>Twitter</em>, 5 Sep. 2021, 3:05 p.m., v9.",
        "mla|comment" to "v11. Comment on \"v1.\" v4, 5 Sep. 2021, 3:05 p.m., v9.",
        "mla|personal_interview" to "v30, v29. Personal interview. 5 Sep. 2021.",
        "mla|published_interview" to "v30, v29. \"v1.\" <em>v39</em>, by F0 L0, vol. v3, no. v8, v5, p. v6.",
        "mla|online_published_interview" to "v30, v29. \"v1.\" <em>v7</em>, v4, 5 Sep. 2021, v9. Accessed 5 Sep. 2021.",
        "mla|other_music" to "v42. \"v7.\" <em>v1</em>, v4, v5, v9.",
        "mla|spotify_music" to "v42. \"v7.\" <em>v1</em>, v4, v5. <em>Spotify</em>, v9.",
        "mla|streaming_service" to "\"v7.\" <em>v1</em>, season v45, episode v46, v47, 5 Sep. 2021. <em>v4</em>, v9.",
        "mla|podcast" to "\"v7.\" <em>v1</em> from v4, 5 Sep. 2021, v9.",
        "mla|pamphlet" to "Org, and F0 L0. <em>v1</em>, edited by F1 L1. Translated by F2 L2, v12, v4, v5.",
        "mla|government_publication" to "Org, and F0 L0. <em>v1</em>, edited by F1 L1. Translated by F2 L2, v4, v5.",
        "mla|congressional_document" to "v21. v22. <em>v1</em>. v4, v5. v23 Congress, v24 session, Senate Report v25.",
        "mla|dissertation_thesis" to "L0, F0. <em>v1</em>. v5. v26, v27. <em>v28</em>."
    )
}
