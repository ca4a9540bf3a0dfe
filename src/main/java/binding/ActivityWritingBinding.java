/*
 * Holds the views of the tracing screen as public final fields, set once by the constructor.
 * Nothing here looks up or inflates views, so whoever builds it must find each view and pass it
 * in. EraseClickListener reaches drawingPad through the activity's binding field.
 */
package binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.solnenor.ta3lim_francais.utils.PaintPotView;

/**
 * The views of layout activity_writing.
 */
public final class ActivityWritingBinding {
	public final LinearLayout rootView;
	public final AdBannerBinding adBanner;
	public final MaterialCardView cardNext;
	public final MaterialCardView cardPrev;
	public final ImageButton display;
	public final ImageButton eraser;
	public final ToolbarBinding toolbar;
	public final ImageButton next;
	public final ImageButton play;
	public final ImageButton prev;
	public final ProgressBar progressBar;
	public final PaintPotView drawingPad;
	public final TextView word;

	/**
	 * Arguments are stored unchecked, so a null stays null. Display, eraser, next, play and prev
	 * share one type, so only the parameter order decides which button lands where.
	 */
	public ActivityWritingBinding(LinearLayout rootView, AdBannerBinding adBanner, MaterialCardView cardNext,
			MaterialCardView cardPrev, ImageButton display, ImageButton eraser, ToolbarBinding toolbar,
			ImageButton next, ImageButton play, ImageButton prev, ProgressBar progressBar,
			PaintPotView drawingPad, TextView word) {
		this.rootView = rootView;
		this.adBanner = adBanner;
		this.cardNext = cardNext;
		this.cardPrev = cardPrev;
		this.display = display;
		this.eraser = eraser;
		this.toolbar = toolbar;
		this.next = next;
		this.play = play;
		this.prev = prev;
		this.progressBar = progressBar;
		this.drawingPad = drawingPad;
		this.word = word;
	}
}
