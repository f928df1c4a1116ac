package com.zenlenix.widgets.decoration;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;

/** The theme's list divider between the rows of a vertical list. */
public final class DividerDecoration {
    private DividerDecoration() {
    }

    public static RecyclerView.ItemDecoration create(Context context) {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }
}
