package com.dordavik.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

public class RecycleUtils {

	/**
	 * Lets go of the drawables held by root and its children, then empties every ViewGroup except
	 * AdapterViews, which do not allow removeAllViews.
	 */
	public static void recursiveRecycle(View root) {
		if (root == null) return;

		Drawable background = root.getBackground();
		if (background != null) {
			background.setCallback(null);
			root.setBackgroundDrawable(null);
		}

		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				recursiveRecycle(group.getChildAt(i));
			}
			if (!(root instanceof AdapterView)) {
				group.removeAllViews();
			}
		}

		if (root instanceof ImageView) {
			((ImageView) root).setImageDrawable(null);
		}
	}
}
