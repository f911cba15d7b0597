/*
 * String extensions that turn raw field text into citation fragments: HTML emphasis tags, quotes,
 * brackets, prefixes, ordinal suffixes and initials. Almost every helper returns an empty receiver
 * unchanged, so a missing part adds no stray markup or spacing and calls can be chained freely.
 */
package com.daltatia.citationcreator.generator

/**
 * Only a non-blank, all-digit string gets a suffix, after its spaces are trimmed; anything else is
 * returned as it is. Example: "21" gives "21st", " 112 " gives "112th".
 */
fun String.addNumberSuffix(): String {
    if (this.trim().isNotEmpty() && this.trim().hasOnlyDigits()) {
        val self = this.trim().toInt()
        val suffixes = listOf("th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th")
        // Picks the suffix from the last digit, except 11 to 13, which always take "th": 23 gives
        // 3 and "rd", but 113 gives 13 and "th".
        val numberSuffix: String = when (self % 100) {
            11, 12, 13 -> "th"
            else -> suffixes[self % 10]
        }
        return this.trim() + numberSuffix
    } else return this
}

fun String.withItalics(): String {
    return if (isNotEmpty()) "<em>$this</em>" else this
}

fun String.withBold(): String {
    return if (isNotEmpty()) "<b>$this</b>" else this
}

fun String.withQuotes(): String {
    return if (isNotEmpty()) "\"$this\"" else this
}

/**
 * Square brackets when square is true, otherwise parentheses.
 */
fun String.withBrackets(square: Boolean = false): String {
    val openBracket = if (square) "[" else "("
    val closeBracket = if (square) "]" else ")"
    return if (isNotEmpty()) openBracket + this + closeBracket else this
}

fun String.withNumberPrefix(): String {
    return if (isNotEmpty()) "no. $this" else this
}

/**
 * A single space joins the two, and only when both are non-empty.
 */
fun String.addPrefix(prefix: String): String {
    return if (this.isNotEmpty() && prefix.isNotEmpty()) "$prefix $this" else this
}

fun String.addPrefixIf(prefix: String, condition: () -> Boolean): String {
    return if (condition()) this.addPrefix(prefix) else this
}

fun String.addSuffix(suffix: String): String {
    return if (this.isNotEmpty() && suffix.isNotEmpty()) "$this $suffix" else this
}

/**
 * Replaces the receiver's last character with text plus a closing quote, so "\"Title\"" with ","
 * gives "\"Title,\"".
 */
fun String.placeInsideQuotes(text: String): String {
    return if (isNotEmpty() && text.isNotEmpty()) substring(0, length - 1) + text + '\"' else this
}

/**
 * Empty pieces from repeated spaces are dropped, so "ann  marie" gives "A. M.".
 */
fun String.toInitials(): String {
    return this.split(' ')
        .filter(String::isNotEmpty)
        .map { "${it.substring(0, 1).uppercase()}." }
        .fold(initial = "") { acc, next -> if (acc.isEmpty()) next else "$acc $next" }
}

/**
 * Steps by code point so a surrogate pair is tested as one character; an empty sequence returns
 * true, which is why addNumberSuffix also checks for emptiness.
 */
fun CharSequence.hasOnlyDigits(): Boolean {
    var i = 0; val length = this.length
    while (i < length) { if (!Character.isDigit(Character.codePointAt(this, i))) return false
        else i += Character.charCount(Character.codePointAt(this, i)) }
    return true
}
