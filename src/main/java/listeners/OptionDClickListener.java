/*
 * Reads option D's text at tap time and passes it, with frameD, to checkAnswer. The answer checked
 * is whatever option D shows then.
 */
package listeners;

import android.view.View;

import com.solnenor.ta3lim_francais.practice.ActivityQuizMaths;

/**
 * Answers with option D.
 */
public final class OptionDClickListener implements View.OnClickListener {
	public final ActivityQuizMaths activity;

	public OptionDClickListener(ActivityQuizMaths activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.checkAnswer(this.activity.binding.txtOptionD.getText().toString(), this.activity.binding.frameD);
	}
}
