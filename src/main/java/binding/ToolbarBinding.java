/*
 * Looks up the back button, title and action button inside an included toolbar view. It keeps no
 * reference to that view itself.
 */
package binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solnenor.ta3lim_francais.R;

/**
 * The toolbar include (layout toolbar).
 */
public final class ToolbarBinding {
	public final ImageButton backButton;
	public final TextView titleText;
	public final ImageButton actionButton;

	/**
	 * The ids are searched only below root, so each included toolbar binds its own buttons.
	 */
	private ToolbarBinding(View root) {
		this.backButton = root.findViewById(R.id.backButton);
		this.titleText = root.findViewById(R.id.titleText);
		this.actionButton = root.findViewById(R.id.actionButton);
	}

	public static ToolbarBinding bind(View view) {
		return new ToolbarBinding(view);
	}
}
