/*
 * Holds the app's default shared preferences together with one editor taken from them, both
 * created in the constructor.
 */
package app.archive.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceStore {

    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Changes made through this editor are kept only once apply or commit is called on it.
        editor = preferences.edit();
    }
}
