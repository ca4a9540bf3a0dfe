/*
 * The eraser button clears the pad through the activity's public binding, so binding must be set
 * before the first tap.
 */
package listeners;

import android.view.View;

import com.solnenor.ta3lim_francais.activity.ActivityWriting;

/**
 * Clears the strokes drawn on the pad.
 */
public final class EraseClickListener implements View.OnClickListener {
	public final ActivityWriting activity;

	public EraseClickListener(ActivityWriting activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.binding.drawingPad.clear();
	}
}
