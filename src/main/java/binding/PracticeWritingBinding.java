/*
 * Inflates layout practice_writing without a parent and looks up each of its views once by id into
 * public final fields. The AdBanner and incToolbar includes go through their own bind methods.
 * getRoot hands back the inflated tree for the caller to attach, and the fields are then read
 * directly.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.card.MaterialCardView;
import com.solnenor.ta3lim_francais.R;

/**
 * The views of layout practice_writing.
 */
public final class PracticeWritingBinding {
	/**
	 * Private and reachable only through getRoot, so callers cannot replace the tree the fields
	 * were looked up in.
	 */
	private final View rootView;
	public final AdBannerBinding AdBanner;
	public final ToolbarBinding incToolbar;
	/**
	 * Eighteen buttons, one field per id from button1 to button18, each looked up separately in
	 * the constructor.
	 */
	public final AppCompatButton button1, button2, button3, button4, button5, button6, button7, button8, button9,
			button10, button11, button12, button13, button14, button15, button16, button17, button18;
	public final MaterialCardView cardNext;
	public final TextView txtWord;
	public final ImageView imgWord, imgNext;
	public final ImageButton speak;

	/**
	 * findViewById returns null for an id the layout lacks, and that field then stays null. The
	 * banner and toolbar are found by the ids AdBanner and incToolbar before their bind methods
	 * run.
	 */
	private PracticeWritingBinding(View root) {
		this.rootView = root;
		this.AdBanner = AdBannerBinding.bind(root.findViewById(R.id.AdBanner));
		this.incToolbar = ToolbarBinding.bind(root.findViewById(R.id.incToolbar));
		this.button1 = root.findViewById(R.id.button1);
		this.button2 = root.findViewById(R.id.button2);
		this.button3 = root.findViewById(R.id.button3);
		this.button4 = root.findViewById(R.id.button4);
		this.button5 = root.findViewById(R.id.button5);
		this.button6 = root.findViewById(R.id.button6);
		this.button7 = root.findViewById(R.id.button7);
		this.button8 = root.findViewById(R.id.button8);
		this.button9 = root.findViewById(R.id.button9);
		this.button10 = root.findViewById(R.id.button10);
		this.button11 = root.findViewById(R.id.button11);
		this.button12 = root.findViewById(R.id.button12);
		this.button13 = root.findViewById(R.id.button13);
		this.button14 = root.findViewById(R.id.button14);
		this.button15 = root.findViewById(R.id.button15);
		this.button16 = root.findViewById(R.id.button16);
		this.button17 = root.findViewById(R.id.button17);
		this.button18 = root.findViewById(R.id.button18);
		this.cardNext = root.findViewById(R.id.cardNext);
		this.txtWord = root.findViewById(R.id.txtWord);
		this.imgWord = root.findViewById(R.id.imgWord);
		this.imgNext = root.findViewById(R.id.imgNext);
		this.speak = root.findViewById(R.id.speak);
	}

	/**
	 * The parent is null and attachToRoot is false, so the tree comes back detached. The root
	 * element's layout_width and layout_height only take effect once something attaches it.
	 */
	public static PracticeWritingBinding inflate(LayoutInflater inflater) {
		return new PracticeWritingBinding(inflater.inflate(R.layout.practice_writing, null, false));
	}

	public View getRoot() {
		return rootView;
	}
}
