package com.daltatia.citationcreator.generator

/**
 * A Citation in the form of the 8th edition of the Modern Language Association (MLA)
 *
 * @param fields A map of user provided fields.
 */
inline fun mla8Citation(fields: Map<Int, *>, init: Mla8Citation.() -> Unit) = Mla8Citation(fields).apply(init)
