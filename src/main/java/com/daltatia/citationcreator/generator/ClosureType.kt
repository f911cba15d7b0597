package com.daltatia.citationcreator.generator

/**
 * Determines how elements should be enclosed within a group
 */
enum class ClosureType {
    /**
     * This is the only enclosure kind; a null closure means the children are not enclosed.
     */
    RoundBrackets
}
