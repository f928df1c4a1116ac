/*
 * Shows a Fragment as an in-layout dialog: `show` adds it to a container view under a fixed tag,
 * and `onViewCreated` inflates a base layout and places the subclass's layout inside its
 * `frameContainer` with `getGravity()`. Touches on the root view are consumed, and clicking
 * `rootView` removes the fragment. The activity is captured in `onAttach` and cleared in
 * `onDetach`, so `dismissDialog` does nothing while the fragment is detached. Subclasses pass
 * values out through `deliverResult` to the listener set with `setOnResultListener`.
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

public abstract class BaseDialogFragment<T> extends Fragment {
    private AppCompatActivity activity;
    private ResultListener<T> resultListener;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance from being retained, so a configuration change destroys and recreates
        // it.
        setRetainInstance(false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            // Any exception thrown while saving state is printed and swallowed, so saving never
            // crashes the host.
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AppCompatActivity, or this cast throws ClassCastException.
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
        return inflater.inflate(R.layout.fragment_base_custom_dialog1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout frameLayout = view.findViewById(R.id.frameContainer);
        // The cast needs `frameContainer`'s parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        params.gravity = getGravity();
        int layoutId = getLayoutId();
        // A layout id of 0 means the subclass supplies no content.
        if (layoutId != 0) {
            // With a null root, the content root's layout_ attributes are dropped and `addView`
            // applies the FrameLayout's defaults.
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
        // Runs after `onViewCreated`, so the subclass content already exists when `initView` looks
        // up its views.
        initView();
    }

    private void consumeTouch(View view) {
        view.setOnTouchListener(BaseDialogFragment::consumeTouch);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * The return type is raw, so chaining loses `T`.
     */
    public BaseDialogFragment setOnResultListener(ResultListener<T> resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    protected void dismissDialog() {
        if (activity != null) {
            FragmentManager ft = activity.getSupportFragmentManager();
            // Allows state loss, so a removal after state has been saved still goes through.
            ft.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    protected void deliverResult(T result) {
        if (null != resultListener)
            resultListener.onResult(result);
    }

    public void show(int containerId, FragmentManager fm) {
        FragmentTransaction transaction = fm.beginTransaction();
        // Both dialog base classes add fragments under this same tag.
        transaction.add(containerId, this, "QIE_DIALOG");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Returning true marks every touch as handled.
     */
    private static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

}
