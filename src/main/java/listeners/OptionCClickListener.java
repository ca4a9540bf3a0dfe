/*
 * Reads option C's text at tap time and passes it, with frameC, to checkAnswer. The answer checked
 * is whatever option C shows then.
 */
package listeners;

import android.view.View;

import com.solnenor.ta3lim_francais.practice.ActivityQuizMaths;

/**
 * Answers with option C.
 */
public final class OptionCClickListener implements View.OnClickListener {
	public final ActivityQuizMaths activity;

	public OptionCClickListener(ActivityQuizMaths activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.checkAnswer(this.activity.binding.txtOptionC.getText().toString(), this.activity.binding.frameC);
	}
}
