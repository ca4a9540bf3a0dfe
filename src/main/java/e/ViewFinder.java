package e;

import android.view.View;

public final class ViewFinder {
	/**
	 * The view with this id at or under root, or null.
	 */
	public static View findChildView(int id, View root) {
		return root.findViewById(id);
	}
}
