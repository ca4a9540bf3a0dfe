/*
 * Wraps one private preferences file and stores three values in it: an int theme choice and two
 * boolean flags. Each setter writes through apply(), which updates memory at once and saves to
 * disk in the background, so a getter called right after sees the new value. Before anything is
 * stored, the getters return 0 or false.
 */
package com.solnenor.ta3lim_francais.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import static com.solnenor.ta3lim_francais.utils.Constant.ANIMALS_SOUND;
import static com.solnenor.ta3lim_francais.utils.Constant.DARK_THEME;
import static com.solnenor.ta3lim_francais.utils.Constant.FIRST_DIALOGS;
import static com.solnenor.ta3lim_francais.utils.Constant.SHARED_PREF;

public class SharedPref extends Application {

    SharedPreferences SharedPref;

    /**
     * The preferences object is fetched once here from the given context and reused by every
     * getter and setter.
     */
    public SharedPref(Context context) {
        SharedPref = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
    }

    /* Theme state */
    public void setSelectedTheme(int selectedTheme) {
        SharedPref.edit().putInt(DARK_THEME, selectedTheme).apply();
    }

    public int getSelectedTheme() {
        return SharedPref.getInt(DARK_THEME, 0);
    }

    /* First launch dialogs state */
    public void setFirstDialogState(Boolean activated) {
        // A null argument throws NullPointerException, because putBoolean takes a primitive
        // boolean and unboxing null fails.
        SharedPreferences.Editor editor = SharedPref.edit();
        editor.putBoolean(FIRST_DIALOGS, activated);
        editor.apply();
    }

    public Boolean getFirstDialogState() {
        return SharedPref.getBoolean(FIRST_DIALOGS, false);
    }

    /* Animals cards dialog state */
    public void setAnimalCardState(Boolean activated) {
        // Follows the same pattern as the first-dialog flag, with a different key, so the two
        // flags are independent.
        SharedPreferences.Editor editor = SharedPref.edit();
        editor.putBoolean(ANIMALS_SOUND, activated);
        editor.apply();
    }

    public Boolean getAnimalCardState() {
        return SharedPref.getBoolean(ANIMALS_SOUND, false);
    }
}
