@file:JvmName("GeneratorKt")

package com.daltatia.citationcreator.generator

/**
 * Matching is exact and case-sensitive; any other name throws.
 */
fun resolveGenerator(style: String): Generator {
    return when (style) {
        "apa" -> Apa7Generator.newInstance()
        "mla" -> Mla8Generator.newInstance()
        "ieee" -> IEEEGenerator.newInstance()
        "harvard" -> HarvardGenerator.newInstance()
        "chicago" -> Chicago17Generator.newInstance()
        else -> throw IllegalStateException("No generator found for style: $style")
    }
}
