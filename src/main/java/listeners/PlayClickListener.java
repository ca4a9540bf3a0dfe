/*
 * Replays the audio at currentIndex without moving to another item or clearing the pad.
 */
package listeners;

import android.view.View;

import com.solnenor.ta3lim_francais.activity.ActivityWriting;

/**
 * Plays the current item again.
 */
public final class PlayClickListener implements View.OnClickListener {
	public final ActivityWriting activity;

	public PlayClickListener(ActivityWriting activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.playAudio(this.activity.currentIndex);
	}
}
