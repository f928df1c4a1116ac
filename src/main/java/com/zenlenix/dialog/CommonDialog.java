/*
 * Lays out a standard dialog from one layout that has a title bar, a message or custom content
 * area, and up to three buttons. bindViews decides from the params which panels are visible and
 * wires the button clicks. setData, which runs after it, fills in the title, icon, message or
 * custom view. The views that bindViews keeps are reused by setData, setBackgroud and onDetach,
 * and CommonBuilder creates the dialog with the builder's params as arguments.
 */
package com.zenlenix.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.R;
import com.zenlenix.device.DensityUtils;

@SuppressWarnings({"CanBeFinal", "WeakerAccess", "unused"})
public class CommonDialog<T, D extends CommonDialog> extends BaseDialog<T, CommonDialog> {

    public static CommonBuilder with(Context context) {
        return new CommonBuilder(context);
    }

    private TextView mTitleView;
    private TextView mMessageView;
    private LinearLayout mRootLayout;
    private FrameLayout mCustomLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.baselib_layout_dialog_main;
    }

    @Override
    protected void bindViews(final View view) {
        mRootLayout = view.findViewById(R.id.parentPanel);
        View mTopPanel = view.findViewById(R.id.topPanel);
        // The title view is only looked up when there is a title. setData relies on a null
        // mTitleView to skip the title and icon.
        if (hasTitle()) {
            mTopPanel.setVisibility(View.VISIBLE);
            mTitleView = view.findViewById(R.id.tv_custom_dialog_title);
        } else {
            mTopPanel.setVisibility(View.GONE);
        }
        mMessageView = view.findViewById(R.id.tv_custom_dialog_message);
        boolean hasMessage = hasMessage();
        boolean hasCustomView = hasCustomView();
        // A custom view takes the message's place: the message shows only when it has text and
        // there is no custom view.
        if (hasMessage && !hasCustomView) {
            mMessageView.setVisibility(View.VISIBLE);
            if (!hasTitle()) {
                int pl = mMessageView.getPaddingLeft();
                // Without a title bar, the message gets extra top padding: the result of
                // DensityUtils.dpToPx for 10 is added to the layout's own top padding.
                int pt = mMessageView.getPaddingTop() + DensityUtils.dpToPx(view.getContext(), 10.0F);
                int pr = mMessageView.getPaddingRight();
                int pb = mMessageView.getPaddingBottom();
                mMessageView.setPadding(pl, pt, pr, pb);
            }
        } else {
            mMessageView.setVisibility(View.GONE);
        }
        if (hasCustomView) {
            // mCustomLayout is only set here, so its being non-null is what makes setData choose
            // the custom view over the message.
            mCustomLayout = view.findViewById(R.id.customPanel);
            mCustomLayout.setVisibility(View.VISIBLE);
            // The panel is emptied so that the custom view added in setData is its only child.
            if (mCustomLayout.getChildCount() > 0) {
                mCustomLayout.removeAllViews();
            }
        }
        setUpButtons(view);
    }

    @Override
    protected void setData(DialogParams params) {
        if (mTitleView != null) {
            mTitleView.setText(params.title);
            Drawable icon = getIcon();
            if (icon != null) {
                // setCompoundDrawables draws using the drawable's existing bounds, so they are set
                // first: intrinsic width and minimum height.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getMinimumHeight());
                mTitleView.setCompoundDrawables(icon, null, null, null);
            }
        }
        if (mCustomLayout != null) {
            // addView throws if the view still has a parent; onDetach detaches it so the same view
            // object can be added again.
            mCustomLayout.addView(params.customView);
        } else if (mMessageView != null) {
            // mMessageView is always looked up, so without a custom view the text and gravity are
            // set even when the message is hidden.
            mMessageView.setText(params.message);
            mMessageView.setGravity(params.gravity);
        }
    }

    private void setUpButtons(View rootView) {
        final DialogParams params = getParams();
        // With no flags set, the whole button panel is hidden.
        if (params.itemCount == 0) {
            rootView.findViewById(R.id.button_panel).setVisibility(View.GONE);
        } else {
            Button mLeftBtn = null;
            // Negative goes on the left, neutral in the middle, positive on the right. A button
            // whose flag is absent is not touched here.
            if (hasButton(BUTTON_NEGATIVE)) {
                mLeftBtn = rootView.findViewById(R.id.btn_left);
                mLeftBtn.setText(params.negativeText);
                mLeftBtn.setVisibility(View.VISIBLE);
                mLeftBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener, a click dismisses the dialog. With one, the listener
                        // receives the dialog and this class's flag value (not DialogInterface's
                        // button constants), and the dialog stays open unless the listener
                        // dismisses it.
                        if (params.negativeListener == null) {
                            dismiss();
                        } else {
                            params.negativeListener.onClick(getDialog(), BUTTON_NEGATIVE);
                        }
                    }
                });
            }

            Button mMidBtn = null;
            if (hasButton(BUTTON_NEUTRAL)) {
                mMidBtn = rootView.findViewById(R.id.btn_middle);
                mMidBtn.setText(params.neutralText);
                mMidBtn.setVisibility(View.VISIBLE);
                mMidBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (params.neutralListener == null) {
                            dismiss();
                        } else {
                            params.neutralListener.onClick(getDialog(), BUTTON_NEUTRAL);
                        }
                    }
                });
            }

            Button mRightBtn = null;
            if (hasButton(BUTTON_POSITIVE)) {
                mRightBtn = rootView.findViewById(R.id.btn_right);
                mRightBtn.setText(params.positiveText);
                mRightBtn.setVisibility(View.VISIBLE);
                mRightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (params.positiveListener == null) {
                            dismiss();
                        } else {
                            params.positiveListener.onClick(getDialog(), BUTTON_POSITIVE);
                        }
                    }
                });
            }

            View divider_1 = rootView.findViewById(R.id.divider_one);
            View divider_2 = rootView.findViewById(R.id.divider_two);
            // Three buttons show both dividers. With two buttons, any pair containing negative (5
            // or 6) uses divider_1, and positive plus neutral (3) uses divider_2.
            int itemCount = getButtonCount();
            if (itemCount == 3) {
                divider_1.setVisibility(View.VISIBLE);
                divider_2.setVisibility(View.VISIBLE);
            } else if (itemCount == 2) {
                if (hasButton(BUTTON_NEGATIVE)) {
                    divider_1.setVisibility(View.VISIBLE);
                } else {
                    divider_2.setVisibility(View.VISIBLE);
                }
            } else {
                // With one button, itemCount equals that button's flag, so the button given the
                // selector background is the one set up above.
                if(params.itemCount == 1){
                    mRightBtn.setBackgroundResource(R.drawable.comui_dialog_btn_selector);
                } else if(params.itemCount == 2){
                    mMidBtn.setBackgroundResource(R.drawable.comui_dialog_btn_selector);
                } else if(params.itemCount == 4){
                    mLeftBtn.setBackgroundResource(R.drawable.comui_dialog_btn_selector);
                }
            }
        }
    }

    protected void setBackgroud(int resId) {
        // A resId of 0 is ignored. Call this only after bindViews, which sets mRootLayout.
        if (resId != 0) {
            mRootLayout.setBackgroundResource(resId);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mCustomLayout != null) {
            // Detaches the custom view from this panel, so a newly inflated panel can add the same
            // view object from params.
            mCustomLayout.removeAllViewsInLayout();
        }
    }

    public static class CommonBuilder extends BaseBuilder<CommonBuilder, CommonDialog> {

        public CommonBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog();
            // The dialog gets its params only through this Bundle, which onCreate reads back.
            dialog.setArguments(getBundle());
            return dialog;
        }
    }
}
