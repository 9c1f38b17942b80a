package com.dalnorix.icook.util;

import android.view.View;

/**
 * Custom Click Listener interface
 */
public interface CustomItemClickListener {
	/**
	 * Called with the clicked view and its adapter position.
	 */
	void onItemClick(View v, int position);
}
