/*
 * Builds the asset path from the name at wordIndex; a name bonjour gives
 * audios/lessons/bonjour.mp3. wordIndex must be within audioNames.
 */
package listeners;

import android.view.View;

import com.solnenor.ta3lim_francais.practice.ActivityPracticeWriting;

/**
 * Plays the current word.
 */
public final class SoundClickListener implements View.OnClickListener {
	public final ActivityPracticeWriting activity;

	public SoundClickListener(ActivityPracticeWriting activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.playAudio("audios/lessons/" + this.activity.audioNames.get(this.activity.wordIndex) + ".mp3");
	}
}
