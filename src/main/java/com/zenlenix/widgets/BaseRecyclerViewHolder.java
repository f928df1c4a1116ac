package com.zenlenix.widgets;

import android.view.View;

/** The holder type that some adapters name; it binds like BaseViewHolder. */
public class BaseRecyclerViewHolder extends BaseViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
