package listeners;

import android.view.View;

import com.solnenor.ta3lim_francais.activity.ActivityWriting;

/**
 * Moves to the next item on a cleared pad and plays it.
 */
public final class NextClickListener implements View.OnClickListener {
	public final ActivityWriting activity;

	public NextClickListener(ActivityWriting activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		this.activity.currentIndex++;
		this.activity.binding.drawingPad.clear();
		ActivityWriting.showLetter(this.activity, this.activity.currentIndex);
		this.activity.playAudio(this.activity.currentIndex);
		this.activity.binding.cardPrev.setVisibility(View.VISIBLE);
		// The last item has nothing after it.
		if (this.activity.currentIndex == this.activity.imageIds.length - 1) {
			this.activity.binding.cardNext.setVisibility(View.INVISIBLE);
		}
	}
}
