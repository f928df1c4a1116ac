package com.zenlenix.widgets;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** A list item of BaseRecyclerAdapter: bind fills it for its position, onItemClick handles a tap. */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(int position) {
    }

    /** A partial update with the payloads given to notifyItemChanged. */
    public void onBindWithPayloads(int position, java.util.List<Object> payloads) {
    }

    public void onItemClick(View view, int position) {
    }
}
