/*
 * Maps a suggestion type code from RemoteConstants to a display label, mostly localized strings
 * from the app resources.
 */
package com.jalrinor.radiocoaster.service;

import android.content.Context;

import com.jalrinor.radiocoaster.R;

public class SuggestionCategory {

    /**
     * Example: 4 (SUGGESTION_NEARBY) returns the suggestions_nearby string for the context's
     * locale, while 6 (genre) has no case and returns "Unknown".
     */
    public static String getLabel(final Context context, final int category) {
        String label;
        switch (category) {
            case RemoteConstants.SUGGESTION_COUNTRY:
                // The country label is a fixed literal, so unlike the other cases it is not
                // localized.
                label = "COUNTRY";
                break;
            case RemoteConstants.SUGGESTION_FREQUENT:
                label = context.getString(R.string.suggestions_frequent);
                break;
            case RemoteConstants.SUGGESTION_MOST_USED:
                label = context.getString(R.string.suggestions_most_used);
                break;
            case RemoteConstants.SUGGESTION_NEARBY:
                label = context.getString(R.string.suggestions_nearby);
                break;
            case RemoteConstants.SUGGESTION_FRIENDS:
                label = context.getString(R.string.suggestions_friends);
                break;
            case RemoteConstants.SUGGESTION_NEW:
                label = context.getString(R.string.suggestions_new);
                break;
            case RemoteConstants.SUGGESTION_ME:
                // Uses the same resource as the fallback reason in Suggestion.retrieveReason.
                label = context.getString(R.string.suggestions_me);
                break;
            case RemoteConstants.SUGGESTION_OTHER:
                label = context.getString(R.string.suggestions_other);
                break;
            case RemoteConstants.SUGGESTION_BEST_RATED:
                label = context.getString(R.string.suggestions_best_rated);
                break;
            case RemoteConstants.SUGGESTION_RECENT:
                label = context.getString(R.string.suggestions_recent);
                break;
            default:
                // Covers GENRE, TAG, NAME, SIMILAR and any out-of-range code, and does not use the
                // context.
                label = "Unknown";
                break;
        }
        return label;
    }
}
