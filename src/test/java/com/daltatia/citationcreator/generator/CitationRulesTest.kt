/*
 * Unit tests for the citation builder. mla8Citation takes a map from field id to value, where key
 * 0 holds the contributor list, plus a block that adds elements in order; toString renders the
 * result. The tests cover how punctuation joins elements, how groups join and enclose their
 * children, how dependencies hide an element, and the number and text helpers.
 */
package com.daltatia.citationcreator.generator

import com.daltatia.citationcreator.data.Contributor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** The rules every style rests on: Citation.toString, ElementGroup and dependencies. */
class CitationRulesTest {
    /**
     * Builds and renders in one step, so each assertion compares against the final string.
     */
    private fun mla(fields: Map<Int, Any>, init: Mla8Citation.() -> Unit) = mla8Citation(fields, init).toString()

    @Test
    fun toStringEndsWithOnePeriodAndSkipsBlankParts() {
        // A lone element's comma or colon is not kept at the end: the citation closes with a
        // single period instead.
        assertEquals("Title.", mla(mapOf(1 to "Title")) { fieldElement(AppendType.Comma, 1) })
        assertEquals("Title.", mla(mapOf(1 to "Title")) { fieldElement(AppendType.Colon, 1) })
        // A trailing comma after text that already ends in a period leaves one period.
        assertEquals("A. Ed.", mla(mapOf(1 to "A", 2 to "Ed.")) {
            // "A" takes its period and "Ed." already ends with one, so the trailing comma and
            // final period collapse into that single period.
            fieldElement(AppendType.Period, 1); fieldElement(AppendType.Comma, 2)
        })
        // An element's own period is not doubled.
        assertEquals("Ed.", mla(mapOf(2 to "Ed.")) { fieldElement(AppendType.Period, 2) })
        // Empty fields leave no double spaces.
        assertEquals("A, C.", mla(mapOf(1 to "A", 3 to "C")) {
            // Field 2 is absent, so its element and its comma vanish, leaving "A, C." rather than
            // "A, , C.".
            fieldElement(AppendType.Comma, 1); fieldElement(AppendType.Comma, 2); fieldElement(AppendType.Comma, 3)
        })
        // Labels alone are not a citation.
        assertEquals("", mla(mapOf()) { labelElement(AppendType.Period, "Editorial"); fieldElement(AppendType.Period, 1) })
        // Compare with the line above: the same label survives once a field element beside it has
        // text.
        assertEquals("Editorial. A.", mla(mapOf(1 to "A")) { labelElement(AppendType.Period, "Editorial"); fieldElement(AppendType.Period, 1) })
        // Punctuation goes inside quotation marks.
        assertEquals("\"Song,\" Album.", mla(mapOf(7 to "Song", 1 to "Album")) {
            // The comma after field 7 goes inside the quotation marks, before the closing quote.
            quotationElement(7, AppendType.Comma); fieldElement(AppendType.Period, 1)
        })
        assertThrows(IllegalStateException::class.java) {
            // A group with no children at all throws IllegalStateException. A group whose children
            // turn out empty renders nothing instead (see below).
            mla(mapOf()) { elementGroup(AppendType.Period, SeparationType.CommaSeparator) {} }
        }
    }

    @Test
    fun groupsJoinTheirChildrenAndEncloseThem() {
        val fields = mapOf(1 to "A", 2 to "B")
        // Inside a group, the children's own periods are dropped: they are joined with ", " and
        // the group's period ends the result.
        assertEquals("A, B.", mla(fields) {
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                fieldElement(AppendType.Period, 1, this); fieldElement(AppendType.Period, 2, this)
            }
        })
        // AppendType.None with round brackets leaves no punctuation after ")", so a space alone
        // separates the group from Z.
        assertEquals("(A; B) Z.", mla(fields + (3 to "Z")) {
            elementGroup(AppendType.None, SeparationType.SemiColonSeparator, ClosureType.RoundBrackets) {
                fieldElement(AppendType.Period, 1, this); fieldElement(AppendType.Period, 2, this)
            }
            fieldElement(AppendType.Period, 3)
        })
        // One child keeps its own punctuation inside the closure; empty children are dropped.
        assertEquals("(A.)", mla(fields) {
            // Field 9 is not in the map, so only A survives. A single child keeps its own period
            // inside the brackets, giving "(A.)".
            elementGroup(AppendType.Period, SeparationType.CommaSeparator, ClosureType.RoundBrackets) {
                fieldElement(AppendType.Period, 1, this); fieldElement(AppendType.Period, 9, this)
            }
        })
        // A group whose children were all empty is empty, not an error.
        assertEquals("", mla(fields) {
            // Every child is empty here, so the group renders as an empty string and no exception
            // is thrown.
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) { fieldElement(AppendType.Period, 9, this) }
        })
        // Nested groups join raw text and add the outer punctuation once.
        assertEquals("A B, Z.", mla(fields + (3 to "Z")) {
            // The inner group joins "A" and "B" with a space and adds no period of its own. The
            // outer group then joins that with Z using ", " and closes with one period.
            elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                elementGroup(AppendType.Period, SeparationType.SpaceSeparator, group = this) {
                    fieldElement(AppendType.Period, 1, this); fieldElement(AppendType.Period, 2, this)
                }
                fieldElement(AppendType.Period, 3, this)
            }
        })
    }

    @Test
    fun dependenciesKeepOrDropTheLastElement() {
        // Fields 1 and 4 hold equal text, field 5 holds only spaces, 38 is the type choice and 39
        // the work title. Key 0 holds a single contributor of type 4.
        val fields = mapOf(1 to "Same", 4 to "Same", 5 to "  ", 38 to "Book/Play/Film", 39 to "Work",
            0 to listOf(Contributor("Ann", "Lee", 4)))
        // HasToNotMatch drops the element when its text equals field 4, so the result is empty.
        // Against field 39 the texts differ and the element is kept.
        assertEquals("", mla(fields) { fieldElement(AppendType.Period, 1).addDependency(4, DependencyType.HasToNotMatch) })
        assertEquals("Same.", mla(fields) { fieldElement(AppendType.Period, 1).addDependency(39, DependencyType.HasToNotMatch) })
        // Whitespace counts as empty.
        assertEquals("Same.", mla(fields) { fieldElement(AppendType.Period, 1).addDependency(5, DependencyType.HasToBeEmpty) })
        // Field 5 counts as empty, so HasToBeNotEmpty hides the element.
        assertEquals("", mla(fields) { fieldElement(AppendType.Period, 1).addDependency(5, DependencyType.HasToBeNotEmpty) })
        // Exactly one of the two elements survives: italics when field 38 equals the text,
        // quotation marks otherwise.
        assertEquals("<em>Work</em>.", mla(fields) {
            italicsElement(39, AppendType.Period).addDependency(38, DependencyType.HasToMatchText, "Book/Play/Film")
            quotationElement(39, AppendType.Period).addDependency(38, DependencyType.HasToNotMatchText, "Book/Play/Film")
        })
        // Lower-case "book/play/film" counts as different from "Book/Play/Film", so the text
        // comparison is case-sensitive and the quotation version is shown, with the period inside
        // the quotes.
        assertEquals("\"Work.\"", mla(fields + (38 to "book/play/film")) {
            italicsElement(39, AppendType.Period).addDependency(38, DependencyType.HasToMatchText, "Book/Play/Film")
            quotationElement(39, AppendType.Period).addDependency(38, DependencyType.HasToNotMatchText, "Book/Play/Film")
        })
        // Contributors are checked by type.
        assertEquals("Directed by Same.", mla(fields) {
            // With contributorType, HasToBeNotEmpty looks for a contributor of that type under key
            // 0. Type 4 is present, so the label stays.
            labelElement(AppendType.None, "Directed by").addDependency(0, DependencyType.HasToBeNotEmpty, contributorType = 4)
            fieldElement(AppendType.Period, 1)
        })
        assertEquals("Same.", mla(fields) {
            // No contributor has type 6, so the label is dropped and only the field remains.
            labelElement(AppendType.None, "performances by").addDependency(0, DependencyType.HasToBeNotEmpty, contributorType = 6)
            fieldElement(AppendType.Period, 1)
        })
        // An artwork in a book: "by" only with an author of the book (type 0) to follow it.
        val artwork = mapOf(1 to "Art", 7 to "Book Title", 2 to "2", 4 to "Publisher", 0 to listOf(Contributor("Ann", "Lee", 5)))
        // Field 2's "2" becomes "2nd ed.". The only contributor is of type 5 and comes first as
        // "Lee, Ann.", and no "by" phrase appears.
        assertEquals("Lee, Ann. <em>Art</em>. <em>Book Title</em>, 2nd ed., Publisher.",
            Mla8Generator().generate(artwork, "book_painting_sculpture_photograph"))
        // Adding a type-0 contributor inserts ", by Bo Ng" after the edition and moves the
        // publisher into its own sentence.
        assertEquals("Lee, Ann. <em>Art</em>. <em>Book Title</em>, 2nd ed., by Bo Ng. Publisher.",
            Mla8Generator().generate(artwork + (0 to listOf(Contributor("Ann", "Lee", 5), Contributor("Bo", "Ng", 0))),
                "book_painting_sculpture_photograph"))
        assertThrows(IllegalStateException::class.java) {
            // A HasToNotMatch dependency on key 0, the contributor list, is rejected with
            // IllegalStateException when rendering.
            mla(fields) { fieldElement(AppendType.Period, 1).addDependency(0, DependencyType.HasToNotMatch) }
        }
        assertThrows(IllegalStateException::class.java) {
            mla(fields) {
                elementGroup(AppendType.Period, SeparationType.CommaSeparator) {
                    // A dependency placed on an element inside a group is also rejected with
                    // IllegalStateException.
                    fieldElement(AppendType.Period, 1, this).addDependency(4, DependencyType.HasToBeEmpty)
                }
            }
        }
    }

    @Test
    fun numberSuffixesAndCommaDelimitedFields() {
        // Numbers are trimmed before the suffix is chosen, so " 3 " gives "3rd". Values ending in
        // 11, 12 or 13 take "th", as 112 does. Non-numeric or blank text comes back unchanged, and
        // " " keeps its space.
        val suffixed = listOf("1", "2", "3", "4", "11", "12", "13", "21", "22", "112", " 3 ", "second", " ").map { it.addNumberSuffix() }
        assertEquals(listOf("1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "21st", "22nd", "112th", "3rd", "second", " "), suffixed)
        // Each word becomes its upper-case first letter plus a period. The double space adds no
        // extra initial.
        assertEquals("J. R. R.", "john  ronald reuel".toInitials())
        // ",," splits the value into parts that are joined with ", ". The period already inside
        // "Dept." is left alone, and one period ends the whole.
        assertEquals("Dept. of Energy, Office of Science.", mla(mapOf(22 to "Dept. of Energy,,Office of Science")) {
            commaDelimitedField(22, AppendType.Period)
        })
    }
}
