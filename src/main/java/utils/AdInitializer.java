package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Holds the app's default preferences, where the playback speed "SpeedSound" is read.
 */
public final class AdInitializer {
	public final SharedPreferences preferences;

	public AdInitializer(Context context) {
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}
}
