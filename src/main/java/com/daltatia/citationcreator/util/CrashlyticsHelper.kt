package com.daltatia.citationcreator.util

import com.google.firebase.crashlytics.FirebaseCrashlytics

//Attach the citation as a custom key to crash reports
fun setCitationKey(citation: String){
    // Custom keys persist for the session and attach to every later crash report, not just the
    // next one.
    FirebaseCrashlytics.getInstance().setCustomKey("citation_key", citation)
}

//The format is the second key. (MLA, APA, Chicago, etc.)
fun setCitationSourceAndFormat(format: String){
    FirebaseCrashlytics.getInstance().setCustomKey("citation_format", format)
}

//Record the pages value and then report the non-fatal exception
fun recordNonFatalPagesException(pages: String, e: Exception){
    FirebaseCrashlytics.getInstance().setCustomKey("pages_key", pages)
    FirebaseCrashlytics.getInstance().recordException(e)
}

//Record the saved format and checked id and then report the non-fatal exception
fun recordNonFatalFormatException(checkedId: Int, savedFormat: String, e: Exception){
    // Sets both keys before recording so the report includes them.
    FirebaseCrashlytics.getInstance().setCustomKey("checked_id", checkedId)
    FirebaseCrashlytics.getInstance().setCustomKey("saved_format", savedFormat)
    FirebaseCrashlytics.getInstance().recordException(e)
}
