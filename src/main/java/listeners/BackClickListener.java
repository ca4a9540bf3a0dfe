package listeners;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's back button of every screen that has one.
 */
public final class BackClickListener implements View.OnClickListener {
	public final Activity activity;

	public BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.onBackPressed();
	}
}
