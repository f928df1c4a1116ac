/*
 * Wraps a content view so that it, a centered spinner and a centered status text share one
 * FrameLayout, then switches which of the three is visible. wrap() builds a holder per view,
 * moving the view out of its parent into the frame at the same index with the same layout params,
 * and starts in the content state. Empty and load-fail pages both go through one private show(),
 * which sets the text, top drawable and click handler.
 */
package com.zenlenix.gloading;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Page states for a view: wrap() puts the view in a frame together with a loading spinner and a
 * status text, and the holder switches between content, loading, empty and load failure.
 */
public class GloadingHelper {
    private static final GloadingHelper INSTANCE = new GloadingHelper();

    public static GloadingHelper getInstance() {
        return INSTANCE;
    }

    public GloadingHolder wrap(View view) {
        return new GloadingHolder(view);
    }

    public static class GloadingHolder {
        private final View content;
        private final ProgressBar progress;
        private final TextView status;
        private Runnable retryListener;

        GloadingHolder(View view) {
            content = view;
            FrameLayout frame = new FrameLayout(view.getContext());
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                // The frame takes the view's index and layout params, so the parent lays it out
                // where the view was; a view with no parent leaves the frame attached nowhere.
                int index = parent.indexOfChild(view);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                parent.removeViewAt(index);
                parent.addView(frame, index, lp);
            }
            // -1 is MATCH_PARENT, so the content fills the frame; the -2 (WRAP_CONTENT) params
            // below keep the spinner and text at their own size, centered.
            frame.addView(view, new FrameLayout.LayoutParams(-1, -1));
            FrameLayout.LayoutParams center = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
            progress = new ProgressBar(view.getContext());
            frame.addView(progress, center);
            status = new TextView(view.getContext());
            status.setGravity(Gravity.CENTER);
            frame.addView(status, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            showContent();
        }

        public GloadingHolder setRetryListener(Runnable listener) {
            retryListener = listener;
            return this;
        }

        /**
         * state must be non-null; a null message shows no text.
         */
        public void showEmptyState(EmptyState state) {
            showEmpty(state.message);
        }

        public void showEmpty() {
            showEmpty("暂无数据");
        }

        public void showEmpty(String txt) {
            showEmpty(0, txt);
        }

        /**
         * A resId of 0 means no drawable above the text.
         */
        public void showEmpty(int resId, String txt) {
            show(txt, resId, false);
        }

        public void showContent() {
            content.setVisibility(View.VISIBLE);
            progress.setVisibility(View.GONE);
            status.setVisibility(View.GONE);
        }

        public void showLoadFail() {
            show("加载失败，点击重试", 0, true);
        }

        public void showLoading() {
            // Content goes INVISIBLE rather than GONE, so it keeps its space and the frame does
            // not shrink while loading.
            content.setVisibility(View.INVISIBLE);
            status.setVisibility(View.GONE);
            progress.setVisibility(View.VISIBLE);
        }

        private void show(String txt, int resId, boolean retry) {
            content.setVisibility(View.INVISIBLE);
            progress.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setText(txt);
            status.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
            // Only the load-fail page is clickable, and only when a listener was already set when
            // it was shown; the other states clear the handler so an old retry cannot fire on an
            // empty page.
            status.setOnClickListener(retry && retryListener != null ? v -> retryListener.run() : null);
        }
    }
}
