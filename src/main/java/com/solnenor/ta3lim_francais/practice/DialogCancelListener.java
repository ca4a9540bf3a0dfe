/*
 * Cancels the dialog it was built with when the clicked view is tapped; used for the exit dialog's
 * no button.
 */
package com.solnenor.ta3lim_francais.practice;

import android.app.Dialog;
import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
		public final Dialog dialog;

		public DialogCancelListener(Dialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public final void onClick(View view) {
			this.dialog.cancel();
		}
	}
