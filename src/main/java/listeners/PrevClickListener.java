package listeners;

import android.view.View;

import com.solnenor.ta3lim_francais.activity.ActivityWriting;

/**
 * Moves to the previous item on a cleared pad and plays it.
 */
public final class PrevClickListener implements View.OnClickListener {
	public final ActivityWriting activity;

	public PrevClickListener(ActivityWriting activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.currentIndex--;
		this.activity.binding.drawingPad.clear();
		ActivityWriting.showLetter(this.activity, this.activity.currentIndex);
		this.activity.playAudio(this.activity.currentIndex);
		this.activity.binding.cardNext.setVisibility(View.VISIBLE);
		// The first item has nothing before it, as onCreate shows.
		if (this.activity.currentIndex == 0) {
			this.activity.binding.cardPrev.setVisibility(View.INVISIBLE);
		}
	}
}
