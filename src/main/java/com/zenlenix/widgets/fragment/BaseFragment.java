package com.zenlenix.widgets.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenlenix.gloading.GloadingHelper;

/** Base of the app's fragments: page states on a bound view, and a Back hook for the host. */
public class BaseFragment extends Fragment {
    private GloadingHelper.GloadingHolder mHolder;

    /** Wraps [view] so the page-state methods show their state over it. */
    protected void bindStatusView(View view) {
        mHolder = GloadingHelper.getInstance().wrap(view);
    }

    protected void showLoading() {
        if (mHolder != null) {
            mHolder.showLoading();
        }
    }

    protected void dismissLoading() {
        showContent();
    }

    protected void showContent() {
        if (mHolder != null) {
            mHolder.showContent();
        }
    }

    /** Returns true when the fragment handled Back itself. */
    public boolean onBackPressed() {
        return false;
    }
}
