package com.zenlenix.widgets;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Pages of an image preview shrink a little as they slide away from the centre. */
public class PreviewPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page and -1 or 1 for a page a whole width away.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
