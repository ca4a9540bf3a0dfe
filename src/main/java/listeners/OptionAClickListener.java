/*
 * Reads option A's text at tap time and passes it, with frameA, to checkAnswer. The answer checked
 * is whatever option A shows then.
 */
package listeners;

import android.view.View;

import com.solnenor.ta3lim_francais.practice.ActivityQuizMaths;

/**
 * Answers with option A.
 */
public final class OptionAClickListener implements View.OnClickListener {
	public final ActivityQuizMaths activity;

	public OptionAClickListener(ActivityQuizMaths activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.checkAnswer(this.activity.binding.txtOptionA.getText().toString(), this.activity.binding.frameA);
	}
}
