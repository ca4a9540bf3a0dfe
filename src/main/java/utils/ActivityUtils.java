/*
 * Static helpers for activities: one paints the status bar with a color resource resolved through
 * ContextCompat, the other reports connectivity by delegating to Tools.isNetworkAvailable.
 */
package utils;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.solnenor.ta3lim_francais.utils.Tools;

public final class ActivityUtils {

	public static void setStatusBarColor(Activity activity, int colorRes) {
		activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
	}

	/**
	 * The banner shows only while online.
	 */
	public static boolean isOnline(Context context) {
		return Tools.isNetworkAvailable(context);
	}
}
