package com.torvarex.omivoyage.base.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Base adapter over a list that may be null. A null list counts as empty.
 */
public abstract class RecyclerViewAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	protected final Context context;
	protected List<M> mObjects;

	protected boolean mIsLoading = false;

	public RecyclerViewAdapter(Context context, List<M> objects) {
		this.context = context;
		this.mObjects = objects;
	}

	public List<M> getItems() {
		return mObjects;
	}

	public void setItems(List<M> objects) {
		setItems(objects, true);
	}

	/**
	 * An existing list is cleared and refilled in place, so the list first passed in is changed. A
	 * null argument just empties it; the list already held is kept as it is.
	 */
	public void setItems(List<M> objects, boolean isNotify) {

		if (this.mObjects != null && this.mObjects != objects) {
			this.mObjects.clear();
			if (objects != null) {
				this.mObjects.addAll(objects);
			}
		} else {
			this.mObjects = objects;
		}

		if (isNotify) {
			try {
				// RecyclerView throws this if notified during layout. The data still changes, but
				// the views may not refresh.
				notifyDataSetChanged();
			} catch (IllegalStateException ignored) {
			}
		}
	}

	@Override
	public int getItemCount() {
		return mObjects != null ? mObjects.size() : 0;
	}

	@Nullable
	public M getItem(int position) {
		if (mObjects != null) {
			// Positions past the end give null. A negative position throws from List.get.
			return mObjects.size() > position ? mObjects.get(position) : null;
		} else {
			return null;
		}
	}

}
