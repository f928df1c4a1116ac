/*
 * Gives every item the same 1dp offset on all four sides, so neighbouring cells end up 2dp apart
 * and outer cells sit 1dp from the list edge.
 */
package com.zenlenix.widgets.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenlenix.device.DensityUtils;

/** An even 1dp gap round every cell of a grid list. */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public GridItemDecoration(Context context) {
        // Converted to pixels once, for the density of the given context.
        space = DensityUtils.dpToPx(context, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
