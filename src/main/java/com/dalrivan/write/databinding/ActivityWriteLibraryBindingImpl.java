/*
 * Concrete binding for activity_write_library. It collects the layout's views into an array,
 * passes them to the base constructor, and sets one shared click listener on five image views
 * whenever the presenter changes. Changes are recorded as bits in mDirtyFlags under a lock on
 * this. requestRebind schedules executeBindings, which copies and clears the flags and then does
 * only the work the set bits call for. Only the presenter affects the views; viewModel is stored
 * but no binding here reads it.
 */
package com.dalrivan.write.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.dalrivan.write.BindingKeys;
import com.dalrivan.write.R;

public class ActivityWriteLibraryBindingImpl extends ActivityWriteLibraryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for slots 6 to 17; slots 0 to 5 are absent
        // because those views are found by their binding tags, which the constructor clears
        // afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topView, 6);
        sViewsWithIds.put(2131231223, 7);
        sViewsWithIds.put(R.id.view_wrap, 8);
        sViewsWithIds.put(com.zenlenix.R.id.scrollView, 9);
        sViewsWithIds.put(2131231054, 10);
        sViewsWithIds.put(2131231199, 11);
        sViewsWithIds.put(2131230774, 12);
        sViewsWithIds.put(R.id.menu_wrap, 13);
        sViewsWithIds.put(R.id.fl_view, 14);
        sViewsWithIds.put(R.id.et_x, 15);
        sViewsWithIds.put(R.id.et_y, 16);
        sViewsWithIds.put(R.id.frameContainer, 17);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private WriteLibraryClickListener mPresenterClickListener;

    public ActivityWriteLibraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array and must exceed the largest slot, 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityWriteLibraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields because onFieldChange watches nothing; each cast assumes its
        // slot holds the listed widget type, so changing a view's class in the layout makes this
        // throw ClassCastException.
        super(bindingComponent, root, 0
            , (com.dalrivan.basewrite.widget.BatteryView) bindings[12]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (com.dalrivan.basewrite.widget.ReviewView) bindings[10]
            , (android.widget.ScrollView) bindings[9]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        // Clears the tags used only to find views during mapping; the root keeps its tag through
        // setRootTag.
        this.ivTopLeft.setTag(null);
        this.ivTopRight.setTag(null);
        this.ivMenu.setTag(null);
        this.ivLogo.setTag(null);
        this.ivCover.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so the first executeBindings sets the listeners even if no
        // presenter has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own passes the 0x5 mask in executeBindings, so a full invalidate
                // reapplies the click listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BindingKeys id; an unknown id returns false and changes nothing, and
        // an object of the wrong type throws ClassCastException at the cast.
        if (BindingKeys.presenter == variableId) {
            setPresenter((com.dalrivan.write.write.WriteLibraryActivity.Presenter) variable);
        }
        else if (BindingKeys.viewModel == variableId) {
            setViewModel((com.dalrivan.write.write.WriteLibraryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.dalrivan.write.write.WriteLibraryActivity.Presenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // The presenter bit is set before the notify and the rebind request, so the next
            // executeBindings sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingKeys.presenter);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dalrivan.write.write.WriteLibraryViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets new bits for the next pass and none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalrivan.write.write.WriteLibraryActivity.Presenter presenter = this.presenter;
        android.view.View.OnClickListener presenterClickListenerValue2 = null;

        // Example: after setPresenter the flags are 0x1, and 0x1 & 0x5 is nonzero, so the listener
        // is refreshed; the same holds for 0x4 after invalidateAll.
        if ((dirtyFlags & 0x5L) != 0) {
                if (presenter != null) {
                    // One listener instance is reused across rebinds, and withPresenter only
                    // changes which presenter it calls.
                    if (this.mPresenterClickListener == null) {
                        this.mPresenterClickListener = new WriteLibraryClickListener();
                    }
                    presenterClickListenerValue2 = this.mPresenterClickListener.withPresenter(presenter);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null presenter the value stays null, so all five views lose their click
            // listener.
            this.ivTopLeft.setOnClickListener(presenterClickListenerValue2);
            this.ivTopRight.setOnClickListener(presenterClickListenerValue2);
            this.ivMenu.setOnClickListener(presenterClickListenerValue2);
            this.ivLogo.setOnClickListener(presenterClickListenerValue2);
            this.ivCover.setOnClickListener(presenterClickListenerValue2);
        }
    }
    // 0x1L: presenter changed, 0x4L: everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Sends every click to the presenter's onClick with the clicked view, so one presenter method
     * handles all five image views.
     */
    public static class WriteLibraryClickListener implements android.view.View.OnClickListener{
        private com.dalrivan.write.write.WriteLibraryActivity.Presenter value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
        public WriteLibraryClickListener withPresenter(com.dalrivan.write.write.WriteLibraryActivity.Presenter Presenter) {
            this.value = Presenter;
            // Returning null for a null presenter makes setOnClickListener clear the listener
            // instead of installing one whose onClick would throw NullPointerException.
            return Presenter == null ? null : this;
        }
    }
}
