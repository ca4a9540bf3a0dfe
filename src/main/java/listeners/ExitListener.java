/*
 * Dismisses the dialog before finishing, so it is not left showing over the activity's closing
 * window.
 */
package listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes the result dialog and leaves the screen.
 */
public final class ExitListener implements View.OnClickListener {
	public final Activity activity;
	public final Dialog dialog;

	public ExitListener(Activity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
		this.activity.finish();
	}
}
