/*
 * Reads option B's text at tap time and passes it, with frameB, to checkAnswer. The answer checked
 * is whatever option B shows then.
 */
package listeners;

import android.view.View;

import com.solnenor.ta3lim_francais.practice.ActivityQuizMaths;

/**
 * Answers with option B.
 */
public final class OptionBClickListener implements View.OnClickListener {
	public final ActivityQuizMaths activity;

	public OptionBClickListener(ActivityQuizMaths activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.checkAnswer(this.activity.binding.txtOptionB.getText().toString(), this.activity.binding.frameB);
	}
}
