/*
 * Wraps the root view of the included banner as an AdView.
 */
package binding;

import android.view.View;

import com.google.android.gms.ads.AdView;

/**
 * The banner include (layout ad_banner).
 */
public final class AdBannerBinding {
	public final AdView root;

	private AdBannerBinding(AdView root) {
		this.root = root;
	}

	/**
	 * The cast throws ClassCastException if the view is not an AdView.
	 */
	public static AdBannerBinding bind(View view) {
		return new AdBannerBinding((AdView) view);
	}
}
