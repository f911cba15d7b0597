package com.daltatia.citationcreator.generator

/**
 * Instantiates a new citation for the Chicago 17 format and applies [init] to it.
 */
fun chicago17Citation(fields: Map<Int, Any>, init: Chicago27Citation.() -> Unit): Chicago27Citation {
    // The builder runs against this instance, so elements added by init accumulate on the object
    // returned.
    val chicago17 = Chicago27Citation(fields)
    chicago17.init()
    return chicago17
}
