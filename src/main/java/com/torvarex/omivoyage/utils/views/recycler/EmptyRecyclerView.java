/*
 * Keeps the list and an optional empty view in step. An observer on the current adapter rechecks
 * the item count, and so do setAdapter and setEmptyView. With no empty view set, the list stays
 * visible even while it is empty.
 */
package com.torvarex.omivoyage.utils.views.recycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that shows its empty view instead of itself while its adapter has no items.
 */
public class EmptyRecyclerView extends RecyclerView {

	private View emptyView;

	/**
	 * Item changes and moves leave the count as it is, so only these three callbacks recheck.
	 */
	private final AdapterDataObserver observer = new AdapterDataObserver() {
		@Override
		public void onChanged() {
			checkIfEmpty();
		}

		@Override
		public void onItemRangeInserted(int positionStart, int itemCount) {
			checkIfEmpty();
		}

		@Override
		public void onItemRangeRemoved(int positionStart, int itemCount) {
			checkIfEmpty();
		}
	};

	public EmptyRecyclerView(Context context) {
		super(context);
	}

	public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setAdapter(@Nullable Adapter adapter) {
		// The observer is detached from the old adapter first; otherwise that adapter would go on
		// toggling this view after being replaced.
		if (getAdapter() != null) {
			getAdapter().unregisterAdapterDataObserver(observer);
		}
		super.setAdapter(adapter);
		if (adapter != null) {
			adapter.registerAdapterDataObserver(observer);
		}
		checkIfEmpty();
	}

	public View getEmptyView() {
		return emptyView;
	}

	public void setEmptyView(View emptyView) {
		this.emptyView = emptyView;
		checkIfEmpty();
	}

	private void checkIfEmpty() {
		boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
		if (emptyView != null) {
			emptyView.setVisibility(empty ? VISIBLE : GONE);
		}
		// Example: a null adapter with no empty view gives empty = true, yet the list stays
		// VISIBLE because nothing would take its place.
		setVisibility(empty && emptyView != null ? GONE : VISIBLE);
	}
}
