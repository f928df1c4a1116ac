/*
 * Shows a Fragment as a dialog inside a container view, using the same flow as
 * `BaseDialogFragment` but a different base layout. The subclass layout is placed in
 * `frameContainer` with `getGravity()`, touches on the root view are consumed, and clicking
 * `rootView` removes the fragment. It also sets a `stopped` flag, which subclasses can check after
 * `onStop`. The activity reference lives only between `onAttach` and `onDetach`, and
 * `dismissDialog` relies on it.
 */
package com.zenlenix.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenlenix.R;

public abstract class CustomDialogFragment<T> extends Fragment {
    private AppCompatActivity activity;
    private ResultListener<T> resultListener;
    /**
     * Starts false and becomes true in `onStop`; the shown code never resets it.
     */
    protected Boolean stopped=false;




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is rebuilt rather than retained on a configuration change.
        setRetainInstance(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            // An exception during state saving is printed and ignored.
            super.onSaveInstanceState(outState);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped=true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is an AppCompatActivity.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_custom_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout frameLayout = view.findViewById(R.id.frameContainer);
        // This cast holds only when `frameContainer` sits inside a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        params.gravity = getGravity();
        int layoutId = getLayoutId();
        // A subclass returns 0 to show the base layout with no content.
        if (layoutId != 0) {
            // Inflating without a root discards the content root's layout_ attributes, and
            // `addView` uses the FrameLayout's defaults.
            View contentView = LayoutInflater.from(getContext()).inflate(layoutId, null);
            frameLayout.addView(contentView);
        }
        consumeTouch(view);
        view.findViewById(R.id.rootView).setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismissDialog();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Subclass setup runs here, after the content has been added in `onViewCreated`.
        initView();
    }

    private void consumeTouch(View view) {
        view.setOnTouchListener(CustomDialogFragment::consumeTouch);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
    public int getGravity(){
        return Gravity.CENTER;
    }
    /**
     * Returns the raw type, so generic checks are lost when chaining.
     */
    public CustomDialogFragment setOnResultListener(ResultListener<T> resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    /**
     * Does nothing between `onDetach` and the next `onAttach`; when attached, it removes this
     * fragment with state loss allowed.
     */
    protected void dismissDialog() {
        if (activity != null) {
            FragmentManager ft = activity.getSupportFragmentManager();
            ft.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    protected void deliverResult(T result) {
        if (null != resultListener)
            resultListener.onResult(result);
    }

    public void show(int containerId, FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        // Uses the same fixed tag as `BaseDialogFragment`, and with state loss allowed the add
        // also works after the host has saved its state.
        transaction.add(containerId, this, "QIE_DIALOG");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Always returns true, so no touch passes on to the views behind the dialog.
     */
    private static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

}
