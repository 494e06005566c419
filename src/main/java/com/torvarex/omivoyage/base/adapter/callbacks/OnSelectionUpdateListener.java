/*
 * Callback reporting a toggle of the item with this id at this position.
 */
package com.torvarex.omivoyage.base.adapter.callbacks;

public interface OnSelectionUpdateListener {
    void onToggleItem(int id, int pos);
}
