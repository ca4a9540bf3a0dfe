/*
 * Starts playback as soon as a media player reports that it is prepared.
 */
package com.solnenor.ta3lim_francais.practice;

import android.media.MediaPlayer;

public final class PlayOnPreparedListener implements MediaPlayer.OnPreparedListener {
	@Override
	public final void onPrepared(MediaPlayer player) {
		player.start();
	}
}
