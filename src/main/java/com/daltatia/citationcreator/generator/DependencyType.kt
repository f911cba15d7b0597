package com.daltatia.citationcreator.generator

/**
 * Enumerates the possible types of dependencies that can be applied in a citation
 */
enum class DependencyType {
    /**
     * The emptiness checks count whitespace-only text as empty, while the match checks trim the
     * text and compare it with case.
     */
    HasToBeNotEmpty,
    HasToBeEmpty,
    HasToNotMatch,
    HasToMatchText,
    HasToNotMatchText
}
