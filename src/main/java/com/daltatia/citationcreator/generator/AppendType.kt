package com.daltatia.citationcreator.generator

/**
 * Specifies the various 'symbols' that may be appended to citation elements.
 */
enum class AppendType {
    /**
     * A period ('.').
     */
    Period,
    /**
     * A comma (',').
     */
    Comma,
    /**
     * A colon (':').
     */
    Colon,
    /**
     * Nothing is appended.
     */
    None,
    /**
     * See [None], with a period ('.') as the only alternative.
     */
    NoneHasOnlyPeriod,
    /**
     * See [None], with a comma (',') as the only alternative.
     */
    NoneHasOnlyComma
}
