package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes the result dialog and starts the drill again with the same extras.
 */
public final class PlayAgainListener implements View.OnClickListener {
	public final Activity activity;
	public final Dialog dialog;

	public PlayAgainListener(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
		this.activity.startActivity(this.activity.getIntent());
		this.activity.finish();
	}
}
