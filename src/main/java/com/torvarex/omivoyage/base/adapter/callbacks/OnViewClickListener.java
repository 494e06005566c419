/*
 * Callback for a view click, carrying the item's position and id.
 */
package com.torvarex.omivoyage.base.adapter.callbacks;

import android.view.View;

public interface OnViewClickListener {
	void onViewClick(View v, int position, long id);
}
