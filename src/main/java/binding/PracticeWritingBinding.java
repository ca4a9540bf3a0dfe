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
 * The views of layout practice_writing: a the banner, w the toolbar, b to k the letter buttons
 * (button1 to button18 in the order btnClick maps them), t the next card with its icon x, u the
 * spelled word, v its picture, y the speaker.
 */
public final class PracticeWritingBinding {
	private final View rootView;
	public final AdBannerBinding a;
	public final ToolbarBinding w;
	public final AppCompatButton b, l, m, n, o, p, q, r, s, c, d, e, f, g, h, i, j, k;
	public final MaterialCardView t;
	public final TextView u;
	public final ImageView v, x;
	public final ImageButton y;

	private PracticeWritingBinding(View root) {
		this.rootView = root;
		this.a = AdBannerBinding.bind(root.findViewById(R.id.AdBanner));
		this.w = ToolbarBinding.bind(root.findViewById(R.id.incToolbar));
		this.b = root.findViewById(R.id.button1);
		this.l = root.findViewById(R.id.button2);
		this.m = root.findViewById(R.id.button3);
		this.n = root.findViewById(R.id.button4);
		this.o = root.findViewById(R.id.button5);
		this.p = root.findViewById(R.id.button6);
		this.q = root.findViewById(R.id.button7);
		this.r = root.findViewById(R.id.button8);
		this.s = root.findViewById(R.id.button9);
		this.c = root.findViewById(R.id.button10);
		this.d = root.findViewById(R.id.button11);
		this.e = root.findViewById(R.id.button12);
		this.f = root.findViewById(R.id.button13);
		this.g = root.findViewById(R.id.button14);
		this.h = root.findViewById(R.id.button15);
		this.i = root.findViewById(R.id.button16);
		this.j = root.findViewById(R.id.button17);
		this.k = root.findViewById(R.id.button18);
		this.t = root.findViewById(R.id.cardNext);
		this.u = root.findViewById(R.id.txtWord);
		this.v = root.findViewById(R.id.imgWord);
		this.x = root.findViewById(R.id.imgNext);
		this.y = root.findViewById(R.id.speak);
	}

	public static PracticeWritingBinding inflate(LayoutInflater inflater) {
		return new PracticeWritingBinding(inflater.inflate(R.layout.practice_writing, null, false));
	}

	public View getRoot() {
		return rootView;
	}
}
