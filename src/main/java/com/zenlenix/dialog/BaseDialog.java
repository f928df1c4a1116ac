/*
 * Provides a dialog fragment whose content is configured once through a builder and read back from
 * the fragment arguments. A BaseBuilder collects settings into one DialogParams object, a
 * subclass's build() wraps it in a Bundle via getBundle, and onCreate reads it back into mParams.
 * The lifecycle then runs in a fixed order: onCreateView applies the window settings and inflates
 * the subclass layout, onViewCreated calls bindViews, and onActivityCreated calls setData with the
 * same params. Cancel and dismiss call the stored listeners once and then set mParams to null, so
 * getParams returns null after that.
 */
package com.zenlenix.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ArrayRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenlenix.R;
import com.zenlenix.device.DensityUtils;
import com.miroto.xlog.Logger;

/**
 * T is the value type handed to the ResultListener and D is the concrete dialog type, so
 * setOnResultListener and the show overloads can return the caller's own type through an unchecked
 * cast.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class BaseDialog<T, D extends BaseDialog> extends AppCompatDialogFragment {

    // Key under which getBundle stores the DialogParams and onCreate reads them back.
    private static final String KEY_DIALOG_PARAMS = "key_dialog_params";

    // Button flags, combined into DialogParams.itemCount
    protected static final int BUTTON_POSITIVE = 1;
    // Each flag is a separate bit, so any set of buttons fits in one int: positive plus negative
    // is 1 | 4 = 5.
    protected static final int BUTTON_NEUTRAL = 2;
    protected static final int BUTTON_NEGATIVE = 4;

    // Set in onCreate from the arguments and set to null by onCancel and onDismiss; the accessors
    // below read it without a null check.
    private DialogParams mParams;
    private long startTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment must carry a bundle made by getBundle. Without one, the
        // method returns before setCancelable and mParams stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mParams = (DialogParams) bundle.getSerializable(KEY_DIALOG_PARAMS);
        }
        if (mParams == null) {
            return;
        }
        // The fragment-level flag is what DialogFragment passes on to its dialog.
        setCancelable(mParams.cancelable);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // By onCreateView, DialogFragment has already created the dialog, so its window can be
        // styled here. A window feature must also be requested before the dialog gets its content,
        // which happens after the view is created.
        setStyle();
        // A nonzero layout id takes precedence; 0 falls back to getContentView, and a null from
        // that leaves the dialog without content.
        if (getLayoutResId() != 0) {
            return inflater.inflate(getLayoutResId(), container, false);
        }
        View view = getContentView();
        if (view != null) {
            return view;
        }
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews runs here, before onActivityCreated, so every view a subclass looks up is
        // ready when setData fills it.
        bindViews(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Receives the same params that were read in onCreate. They are null if the fragment had
        // no arguments.
        setData(mParams);
    }

    // Only used when getLayoutResId returns 0. The default supplies no view.
    protected View getContentView() {
        return null;
    }

    // Return a layout resource to inflate, or 0 to use getContentView instead.
    protected abstract int getLayoutResId();

    protected abstract void bindViews(View view);

    protected abstract void setData(DialogParams params);

    // TextUtils.isEmpty counts both null and an empty string as no title; the same holds for the
    // message below.
    protected boolean hasTitle() {
        return !TextUtils.isEmpty(mParams.title);
    }

    protected boolean hasMessage() {
        return !TextUtils.isEmpty(mParams.message);
    }

    // Tests the stored view itself, not the hasCustomView flag that setBottomSheet writes.
    protected boolean hasCustomView() {
        return mParams.customView != null;
    }

    protected View getCustomView() {
        return mParams.customView;
    }

    // Counts how many of the three flag bits are set. For example, itemCount 7 gives 3 and
    // itemCount 5 gives 2.
    protected int getButtonCount() {
        int count = 0;
        if (hasButton(BUTTON_POSITIVE)) {
            count += 1;
        }
        if (hasButton(BUTTON_NEUTRAL)) {
            count += 1;
        }
        if (hasButton(BUTTON_NEGATIVE)) {
            count += 1;
        }
        return count;
    }

    // True only when all bits of whichButton are set. For example, with itemCount 6, flag 2 gives
    // 6 & 2 = 2 (true) and flag 1 gives 0 (false).
    protected boolean hasButton(int whichButton) {
        return (mParams.itemCount & whichButton) == whichButton;
    }

    // A resource id wins over a Drawable, even if setIcon(Drawable) was called later. Otherwise
    // the Drawable is returned, which may be null.
    protected Drawable getIcon() {
        if (mParams.iconResId != 0) {
            return getResources().getDrawable(mParams.iconResId);
        }
        return mParams.icon;
    }

    protected void setStyle() {
        Window window = getDialog().getWindow();
        // The feature is requested before the null check because it must precede content being set
        // on the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_PROGRESS);
        if (window == null) {
            return;
        }
        // A transparent background and zero decor padding leave only the inflated layout's own
        // background and size visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Values come straight from setLayout: pixel sizes, MATCH_PARENT or WRAP_CONTENT.
        attributes.width = mParams.width;
        attributes.height = mParams.height;
        // Gravity places the window on screen, and x and y are offsets measured from that
        // gravity's edge. For example, BOTTOM with a positive y moves the window up.
        attributes.gravity = mParams.contentGravity;
        // enterAnimation holds the value given to setOffsetX and exitAnimation the value given to
        // setOffsetY. Both pass through DensityUtils.dpToPx before use.
        attributes.x = DensityUtils.dpToPx(getDialog().getContext(), mParams.enterAnimation);
        attributes.y = DensityUtils.dpToPx(getDialog().getContext(), mParams.exitAnimation);
        // padding holds the style resource from setAnimation. With 0, the window keeps its default
        // animations.
        if (mParams.padding != 0) {
            window.setWindowAnimations(mParams.padding);
        }
        // setAttributes is what makes the window apply the changed fields.
        window.setAttributes(attributes);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Params already cleared by a cancel or an earlier dismiss, so no listener is called. Nor
        // after onDestroyView (which drops the dialog): a rotation's teardown dismisses the inner
        // dialog too, though this dialog stays, and DialogFragment itself ignores that dismiss.
        if (mParams == null || getDialog() == null) {
            super.onDismiss(dialog);
            return;
        }
        // super.onDismiss runs first, so the fragment starts removing itself before the caller's
        // listener runs.
        super.onDismiss(dialog);
        if (mParams.dismissListener != null) {
            mParams.dismissListener.onDismiss(dialog);
        }
        // Clearing params marks this dismissal as handled, so any further dismiss skips the
        // listener.
        mParams = null;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        Logger.e(mParams + "");
        // A cancel that arrives after params were cleared does nothing more.
        if (mParams == null)
            return;
        if (mParams.cancelListener != null) {
            mParams.cancelListener.onCancel(dialogInterface);
        }
        // Because Dialog.cancel leads to onCancel and then onDismiss, this clearing routes a
        // cancel only to cancelListener.
        mParams = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger.e();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.e();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e();
    }

    // Only one listener is kept; a new call replaces the previous one.
    public D setOnResultListener(ResultListener<T> listener) {
        this.mResultListener = listener;
        return (D) this;
    }

    protected ResultListener<T> mResultListener;

    // Subclasses report a result here. With no listener set, the result is dropped.
    protected void onResult(T content) {
        if (mResultListener != null) {
            mResultListener.onResult(content);
        }
    }

    // Returns this even when the show call below declines to show the dialog.
    public D show(AppCompatActivity activity) {
        show(activity.getSupportFragmentManager());
        return (D) this;
    }

    public D show(AppCompatActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
        return (D) this;
    }

    // getFragmentManager is the manager that holds the given fragment, so the dialog is added
    // beside that fragment, not as its child.
    public D show(Fragment fragment) {
        show(fragment.getFragmentManager());
        return (D) this;
    }

    public D show(Fragment fragment, String tag) {
        show(fragment.getFragmentManager(), tag);
        return (D) this;
    }

    public D show(FragmentManager manager) {
        // Every dialog shown without a tag shares this one tag.
        show(manager, "tag_x_dialog");
        return (D) this;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Committing after state is saved throws IllegalStateException, so in that case the
        // request is dropped, not postponed, and the caller is not told.
        if (manager == null || manager.isDestroyed() || manager.isStateSaved()) {
            return;
        }
        startTime = System.currentTimeMillis();
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    // Null before onCreate has read the arguments and again after a cancel or dismiss.
    public DialogParams getParams() {
        return mParams;
    }

    // Reuses AlertDialog.Builder's setter names and context, but each override here writes into
    // params instead of the platform builder. T is the concrete builder type that setters return,
    // and D is the dialog type that build() creates.
    public abstract static class BaseBuilder<T extends BaseBuilder, D extends BaseDialog> extends AlertDialog.Builder {

        /**
         * One params object per builder. Setters fill it, and getBundle puts it into each Bundle.
         */
        private DialogParams params = new DialogParams();

        @Override
        public AlertDialog.Builder setTitle(@Nullable CharSequence title) {
            // Keeps the platform's return type, but still routes the title into params.
            return setTitleText(title);
        }

        public BaseBuilder(@NonNull Context context) {
            super(context);
        }

        public BaseBuilder(@NonNull Context context, int themeResId) {
            super(context, themeResId);
            // Only this constructor records a theme id; the one-argument constructor leaves the
            // field unset.
            params.themeResId = themeResId;
        }

        /**
         * Accepts pixel sizes or the LayoutParams constants; setStyle copies them into the window
         * unchanged.
         */
        public T setLayout(int with, int height) {
            params.width = with;
            params.height = height;
            return (T) this;
        }

        /**
         * Positions the whole window; the message text has its own gravity in setMessageGravity.
         */
        public T setGravity(int gravity) {
            params.contentGravity = gravity;
            return (T) this;
        }

        public T setOffsetX(int offsetX) {
            // The X offset is stored in enterAnimation and the Y offset in exitAnimation; setStyle
            // converts both and uses them as attributes.x and attributes.y.
            params.enterAnimation = offsetX;
            return (T) this;
        }

        public T setOffsetY(int offsetY) {
            params.exitAnimation = offsetY;
            return (T) this;
        }

        public T setMessageGravity(int gravity) {
            // Applied to the message TextView by CommonDialog.setData.
            params.gravity = gravity;
            return (T) this;
        }

        public T setAnimation(int resId) {
            // Stored in padding. setStyle passes any nonzero value to Window.setWindowAnimations.
            params.padding = resId;
            return (T) this;
        }

        @Override
        public T setTitle(int titleId) {
            // String resources are resolved immediately with the builder's context, so params only
            // ever hold text.
            params.title = getContext().getString(titleId);
            return (T) this;
        }

        public T setTitleText(@Nullable CharSequence title) {
            params.title = title;
            return (T) this;
        }

        @Override
        public T setMessage(CharSequence message) {
            params.message = message;
            return (T) this;
        }

        @Override
        public T setMessage(@StringRes int messageId) {
            params.message = getContext().getString(messageId);
            return (T) this;
        }

        @Override
        public T setIcon(@DrawableRes int iconId) {
            params.iconResId = iconId;
            return (T) this;
        }

        @Override
        public T setIcon(Drawable icon) {
            params.icon = icon;
            return (T) this;
        }

        @Override
        public T setCancelable(boolean cancelable) {
            // Only stored here; onCreate applies it to the fragment.
            params.cancelable = cancelable;
            return (T) this;
        }

        /**
         * Implementations create the dialog and call setArguments(getBundle()) on it.
         */
        public abstract D build();

        @Override
        public T setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            // Every button overload, including the resource-id versions, ends in setButton.
            return setButton(BUTTON_POSITIVE, text, listener);
        }

        @Override
        public T setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(getContext().getString(textId), listener);
        }

        @Override
        public T setNeutralButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEUTRAL, text, listener);
        }

        @Override
        public T setNeutralButton(@StringRes int textId,
                                  final DialogInterface.OnClickListener listener) {
            return setNeutralButton(getContext().getString(textId), listener);
        }

        @Override
        public T setNegativeButton(CharSequence text,
                                   final DialogInterface.OnClickListener listener) {
            return setButton(BUTTON_NEGATIVE, text, listener);
        }

        @Override
        public T setNegativeButton(@StringRes int textId,
                                   final DialogInterface.OnClickListener listener) {
            return setNegativeButton(getContext().getString(textId), listener);
        }

        @Override
        public T setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            // The cancel and dismiss listeners are each called at most once, after which the
            // dialog clears its params.
            params.cancelListener = onCancelListener;
            return (T) this;
        }

        @Override
        public T setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            params.dismissListener = onDismissListener;
            return (T) this;
        }

        /**
         * Takes exactly one flag, BUTTON_POSITIVE, BUTTON_NEUTRAL or BUTTON_NEGATIVE. Any other
         * value, including a combination such as 3, throws. Calling again with the same flag
         * replaces its text and listener; OR-ing the same bit leaves the button count unchanged.
         */
        public T setButton(int buttonFlag, CharSequence text, final DialogInterface.OnClickListener listener) {
            params.itemCount |= buttonFlag;
            switch (buttonFlag) {
                case BUTTON_POSITIVE:
                    params.positiveText = text;
                    params.positiveListener = listener;
                    break;
                case BUTTON_NEUTRAL:
                    params.neutralText = text;
                    params.neutralListener = listener;
                    break;
                case BUTTON_NEGATIVE:
                    params.negativeText = text;
                    params.negativeListener = listener;
                    break;
                default:
                    throw new IllegalArgumentException("Button does not exist");
            }
            return (T) this;
        }

        @Override
        public T setItems(CharSequence[] items, final DialogInterface.OnClickListener listener) {
            // MenuDialog reads items and itemClickListener from here.
            params.items = items;
            params.itemClickListener = listener;
            return (T) this;
        }

        @Override
        public T setItems(@ArrayRes int itemsId, final DialogInterface.OnClickListener listener) {
            params.items = getContext().getResources().getTextArray(itemsId);
            params.itemClickListener = listener;
            return (T) this;
        }

        @Override
        public T setSingleChoiceItems(CharSequence[] items, int checkedItem,
                                      final DialogInterface.OnClickListener listener) {
            params.items = items;
            // The checked index is stored together with isSingleChoice.
            params.checkedItem = checkedItem;
            params.isSingleChoice = true;
            params.itemClickListener = listener;
            return (T) this;
        }

        @Override
        public T setSingleChoiceItems(@ArrayRes int itemsId, int checkedItem,
                                      final DialogInterface.OnClickListener listener) {
            params.items = getContext().getResources().getTextArray(itemsId);
            params.checkedItem = checkedItem;
            params.isSingleChoice = true;
            params.itemClickListener = listener;
            return (T) this;
        }

        @Override
        public T setMultiChoiceItems(@ArrayRes int itemsId, boolean[] checkedItems,
                                     final DialogInterface.OnMultiChoiceClickListener listener) {
            params.items = getContext().getResources().getTextArray(itemsId);
            // The checked array is stored as given, together with isMultiChoice.
            params.checkedItems = checkedItems;
            params.isMultiChoice = true;
            params.multiChoiceListener = listener;
            return (T) this;
        }

        @Override
        public T setMultiChoiceItems(CharSequence[] items, boolean[] checkedItems,
                                     final DialogInterface.OnMultiChoiceClickListener listener) {
            params.items = items;
            params.checkedItems = checkedItems;
            params.isMultiChoice = true;
            params.multiChoiceListener = listener;
            return (T) this;
        }

        public T setBottomSheet(boolean hasCustomView) {
            // Writes only the hasCustomView flag; BaseDialog.hasCustomView() looks at customView
            // instead.
            params.hasCustomView = hasCustomView;
            return (T) this;
        }

        public T setCustomView(int resId) {
            // Inflated now, with the builder's context and no parent.
            setCustomView(View.inflate(getContext(), resId, null));
            return (T) this;
        }

        public T setCustomView(View view) {
            // Replaces any earlier view. A non-null view makes hasCustomView() true, which in
            // CommonDialog hides the message.
            params.customView = view;
            return (T) this;
        }

        public Bundle getBundle() {
            // Each call creates a new Bundle. DialogParams must be Serializable to be stored this
            // way; its transient parts are dropped when the Bundle is written out.
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_DIALOG_PARAMS, params);
            return bundle;
        }

        protected void clear() {
            // Resets only window size, gravity and offsets; the animation, texts, buttons and
            // listeners stay.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.contentGravity = Gravity.CENTER;
            params.enterAnimation = 0;
            params.exitAnimation = 0;
        }

        public void setBottomBuilder() {
            // Sets a bottom-anchored, full-width, wrap-height window with its own animation style.
            // It returns void, so it cannot be chained.
            setAnimation(R.style.baselib_Dialog_Buttom_Anim);
            setGravity(Gravity.BOTTOM);
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

}
