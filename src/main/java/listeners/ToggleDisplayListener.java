package listeners;

import android.view.View;

import com.solnenor.ta3lim_francais.activity.ActivityWriting;

/**
 * Hides or shows the item to trace behind the pad.
 */
public final class ToggleDisplayListener implements View.OnClickListener {
	public final ActivityWriting activity;

	public ToggleDisplayListener(ActivityWriting activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		ActivityWriting.toggleWordVisibility(this.activity);
	}
}
