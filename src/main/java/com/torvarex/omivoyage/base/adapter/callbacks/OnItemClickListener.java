/*
 * Callback for a tap on a list item, with its view, position and id.
 */
package com.torvarex.omivoyage.base.adapter.callbacks;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int position, long id);
}
