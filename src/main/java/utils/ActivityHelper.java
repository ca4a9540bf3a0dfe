package utils;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solnenor.ta3lim_francais.R;

/**
 * Ads of the screens that extend BaseActivity: the SDK with the child-directed tag, the banner, and
 * one interstitial shared by all of them.
 */
public final class ActivityHelper {

	public static InterstitialAd interstitialAd;

	public static void initAds(Context context) {
		MobileAds.initialize(context);
		MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
				.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
				.build());
	}

	public static void loadBanner(Context context, AdView adView) {
		adView.loadAd(request());
	}

	/**
	 * interstitialAd stays null until an ad has loaded, and becomes null again when one fails to.
	 */
	public static void loadInterstitial(Context context) {
		InterstitialAd.load(context, context.getString(R.string.Admob_interstitial), request(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd ad) {
				interstitialAd = ad;
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				Log.i("ActivityHelper", loadAdError.getMessage());
				interstitialAd = null;
			}
		});
	}

	// Every request carries the families flag, as on the other screens.
	private static AdRequest request() {
		Bundle extras = new Bundle();
		extras.putBoolean("is_designed_for_families", true);
		return new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
	}
}
