/*
 * Sends two kinds of Firebase Analytics events: one when a citation format and source pair is
 * picked from a list, and one for rate-dialog button presses, each packing a content type and item
 * name into a Bundle.
 */
package com.daltatia.citationcreator.util;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseLogger
{
    public static void logCitationSelected(@NonNull Context context, @NonNull String format, @NonNull String source)
    {
        // Joins the two values with an underscore, so format "apa" and source "book" give the item
        // name "apa_book".
        final String citationNameAndType = format + "_" + source;
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "list_item");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, citationNameAndType);
        getFirebaseAnalytics(context).logEvent("citation_selected", bundle);
    }

    public static void logRateDialogEvent(@NonNull Context context, @NonNull String event)
    {
        final Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "button");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event);
        getFirebaseAnalytics(context).logEvent("rate_dialog", bundle);
    }

    @NonNull
    private static FirebaseAnalytics getFirebaseAnalytics(@NonNull Context context)
    {
        // Looks up the analytics instance for the given context on each call instead of keeping it
        // in a field.
        return FirebaseAnalytics.getInstance(context);
    }
}
