/*
 * Subclasses supply the holders, and this base keeps the item list and counts it for the
 * RecyclerView. On each full bind it wires the item view's tap to the holder and calls
 * bind(position). A bind with payloads goes to onBindWithPayloads instead.
 */
package com.zenlenix.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters: holds the items, binds each holder by position and passes a
 * tap on an item to the holder's onItemClick.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context context;
    protected List<T> mData = new ArrayList<>();
    protected ItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, and does not notify the adapter.
     */
    public void setData(List<T> list) {
        mData = list;
    }

    public List<T> getDataList() {
        return mData;
    }

    public void addItem(T item) {
        mData.add(item);
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setOnItemClickListener(ItemClickListener<T> listener) {
        onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero items.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The position is read at tap time, so a holder that has moved since it was bound reports
        // where it is now; this can be NO_POSITION.
        holder.itemView.setOnClickListener(v -> holder.onItemClick(v, holder.getAdapterPosition()));
        holder.bind(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full rebind through the two-argument overload, which also
        // sets the click listener; payload binds keep the listener already set.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.onBindWithPayloads(position, payloads);
        }
    }

    public interface ItemClickListener<T> {
        void onItemClick(T item, int position);
    }
}
