/*
 * Maps separation and append types to the literal text they insert, and applies a group's closure
 * to a string.
 */
package com.daltatia.citationcreator.generator

fun getSeparationChar(separationType: SeparationType): String {
    return when (separationType) {
        SeparationType.SpaceSeparator -> " "
        SeparationType.CommaSeparator -> ", "
        SeparationType.SemiColonSeparator -> "; "
        SeparationType.PeriodSeparator -> ". "
        SeparationType.ColonSeparator -> ": "
        SeparationType.None -> ""
    }
}

fun getAppendChar(appendType: AppendType): String {
    return when (appendType) {
        AppendType.Period -> "."
        AppendType.Comma -> ","
        AppendType.Colon -> ":"
        // Both NoneHasOnly variants append nothing, exactly like None.
        AppendType.NoneHasOnlyPeriod -> ""
        AppendType.NoneHasOnlyComma -> ""
        AppendType.None -> ""
    }
}

fun String.applyClosure(closureType: ClosureType?): String {
    // Only RoundBrackets alters the string; null leaves it unchanged.
    return when (closureType) {
        ClosureType.RoundBrackets -> withBrackets()
        else -> this
    }
}
