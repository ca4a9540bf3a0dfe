/*
 * Inflates layout quiz_maths and keeps its views as public final fields, the same way
 * PracticeWritingBinding does. A question is shown as three text views, and each of the four
 * answers is a text view paired with a card. The option listeners read an option's text and pass
 * the card with the same letter to checkAnswer.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.solnenor.ta3lim_francais.R;

/**
 * The views of layout quiz_maths.
 */
public final class QuizMathsBinding {
	private final View rootView;
	public final AdBannerBinding adBanner;
	public final ToolbarBinding toolbar;
	public final ProgressBar progressBar;
	/**
	 * The question reads left to right as txtNumberX, txtSign, txtNumberY. txtProgress sits beside
	 * the progress bar.
	 */
	public final TextView txtProgress, txtNumberX, txtSign, txtNumberY;
	public final TextView txtOptionA, txtOptionB, txtOptionC, txtOptionD;
	/**
	 * Each frame goes with the option text of the same letter. OptionAClickListener, for example,
	 * sends txtOptionA's text together with frameA.
	 */
	public final MaterialCardView frameA, frameB, frameC, frameD;

	private QuizMathsBinding(View root) {
		this.rootView = root;
		this.adBanner = AdBannerBinding.bind(root.findViewById(R.id.AdBanner));
		this.toolbar = ToolbarBinding.bind(root.findViewById(R.id.incToolbar));
		this.progressBar = root.findViewById(R.id.progressBar);
		this.txtProgress = root.findViewById(R.id.txtProgress);
		this.txtNumberX = root.findViewById(R.id.txtNumberX);
		this.txtSign = root.findViewById(R.id.txtSign);
		this.txtNumberY = root.findViewById(R.id.txtNumberY);
		this.txtOptionA = root.findViewById(R.id.txtOptionA);
		this.txtOptionB = root.findViewById(R.id.txtOptionB);
		this.txtOptionC = root.findViewById(R.id.txtOptionC);
		this.txtOptionD = root.findViewById(R.id.txtOptionD);
		this.frameA = root.findViewById(R.id.frameA);
		this.frameB = root.findViewById(R.id.frameB);
		this.frameC = root.findViewById(R.id.frameC);
		this.frameD = root.findViewById(R.id.frameD);
	}

	/**
	 * Detached inflate with a null parent. The caller attaches getRoot.
	 */
	public static QuizMathsBinding inflate(LayoutInflater inflater) {
		return new QuizMathsBinding(inflater.inflate(R.layout.quiz_maths, null, false));
	}

	public View getRoot() {
		return rootView;
	}
}
