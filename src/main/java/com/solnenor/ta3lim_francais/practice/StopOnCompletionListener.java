/*
 * Stops and resets a media player once its clip finishes, leaving it idle for the next data
 * source.
 */
package com.solnenor.ta3lim_francais.practice;

import android.media.MediaPlayer;

public final class StopOnCompletionListener implements MediaPlayer.OnCompletionListener {
	@Override
	public final void onCompletion(MediaPlayer player) {
		player.stop();
		player.reset();
	}
}
