/*
 * Replays the activity's current lesson sound on click, taking the name at currentIndex in
 * audioPaths, so an entry "x" plays audios/lessons/x.mp3.
 */
package listeners;

import android.view.View;

import com.solnenor.ta3lim_francais.practice.ActivityFindThePic;

/**
 * Plays the current word again.
 */
public final class SpeakClickListener implements View.OnClickListener {
	public final ActivityFindThePic activity;

	public SpeakClickListener(ActivityFindThePic activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.playAudio("audios/lessons/" + this.activity.audioPaths.get(this.activity.currentIndex) + ".mp3");
	}
}
