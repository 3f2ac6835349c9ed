/*
 * Keeps the favorites as one preferences string joined with newlines. addFavoriteItem reads that
 * string and writes it back with the item appended, and getFavoriteList splits it again.
 */
package com.zenverio.tropicalstickers.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The favorite stickers, kept in the app's shared preferences in the order they were added.
 */
public class MyUtility {

    private static final String FAVORITES_KEY = AppConstants.PHOTO_FOLDER_FAVORITES;
    private static final String SEPARATOR = "\n";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(AppConstants.SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String[] getFavoriteList(Context context) {
        String stored = preferences(context).getString(FAVORITES_KEY, "");
        // A missing or empty value gives an empty array instead of split's single empty element.
        return stored.isEmpty() ? new String[0] : stored.split(SEPARATOR);
    }

    public static void addFavoriteItem(Context context, String item) {
        String stored = preferences(context).getString(FAVORITES_KEY, "");
        // The first item is written without a separator, so stored "a" plus item "b" becomes
        // "a\nb".
        preferences(context).edit()
                .putString(FAVORITES_KEY, stored.isEmpty() ? item : stored + SEPARATOR + item)
                .apply();
    }
}
