/*
 * Inflates layout activity_find_the_pic and keeps its views as public final fields. Four cards
 * each hold one picture, along with the word, a speak button and the next card.
 * InterstitialCallback changes the next image through this binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import binding.AdBannerBinding;
import binding.ToolbarBinding;

import com.google.android.material.card.MaterialCardView;
import com.solnenor.ta3lim_francais.R;

/**
 * The views of layout activity_find_the_pic.
 */
public final class ActivityFindThePicBinding {
	private final View rootView;
	public final AdBannerBinding AdBanner;
	public final ToolbarBinding incToolbar;
	public final TextView txtWord;
	public final ImageButton speak;
	/**
	 * op1 to op4 are the answer cards; each holds the image with the same number, img1 to img4.
	 */
	public final MaterialCardView op1, op2, op3, op4, cardNext;
	public final ImageView img1, img2, img3, img4, next;

	private ActivityFindThePicBinding(View root) {
		this.rootView = root;
		this.AdBanner = AdBannerBinding.bind(root.findViewById(R.id.AdBanner));
		this.incToolbar = ToolbarBinding.bind(root.findViewById(R.id.incToolbar));
		this.txtWord = root.findViewById(R.id.txtWord);
		this.speak = root.findViewById(R.id.speak);
		this.op1 = root.findViewById(R.id.op1);
		this.op2 = root.findViewById(R.id.op2);
		this.op3 = root.findViewById(R.id.op3);
		this.op4 = root.findViewById(R.id.op4);
		this.cardNext = root.findViewById(R.id.cardNext);
		this.img1 = root.findViewById(R.id.img1);
		this.img2 = root.findViewById(R.id.img2);
		this.img3 = root.findViewById(R.id.img3);
		this.img4 = root.findViewById(R.id.img4);
		this.next = root.findViewById(R.id.next);
	}

	/**
	 * Detached inflate with a null parent; getRoot returns the tree.
	 */
	public static ActivityFindThePicBinding inflate(LayoutInflater inflater) {
		return new ActivityFindThePicBinding(inflater.inflate(R.layout.activity_find_the_pic, null, false));
	}

	public View getRoot() {
		return rootView;
	}
}
