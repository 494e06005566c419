/*
 * Callback for a long press on a list item, returning a boolean result.
 */
package com.torvarex.omivoyage.base.adapter.callbacks;

import android.view.View;

public interface OnItemLongClickListener {
	boolean onItemLongClick(View v, int position, long id);
}
