package com.daltatia.citationcreator.generator

/**
 * Field keys that the layouts read but no form row fills; they stay clear of the keys in [Field].
 */
object CitationIndex {
    /**
     * Any new value must stay clear of every key in Field.
     */
    const val Series = 48
}
