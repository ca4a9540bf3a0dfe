package listeners;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.solnenor.ta3lim_francais.R;
import com.solnenor.ta3lim_francais.practice.ActivityFindThePic;

import utils.ActivityHelper;

/**
 * After the last question's interstitial, does what ActivityFindThePic does when there is none.
 */
public final class InterstitialCallback extends FullScreenContentCallback {
	public final ActivityFindThePic activity;

	public InterstitialCallback(ActivityFindThePic activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdDismissedFullScreenContent() {
		finishRound();
	}

	@Override
	public final void onAdFailedToShowFullScreenContent(AdError adError) {
		finishRound();
	}

	// The shown ad is dropped and a new one loaded for later screens.
	private void finishRound() {
		ActivityHelper.interstitialAd = null;
		ActivityHelper.loadInterstitial(this.activity);
		this.activity.playAudio("audios/effects/gg.mp3");
		this.activity.binding.next.setImageResource(R.drawable.ic_result);
	}
}
