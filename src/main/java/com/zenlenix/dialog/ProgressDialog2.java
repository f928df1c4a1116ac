/*
 * Progress dialog with its own layout and no result, hence Void. setData shows params.message, and
 * setMessageText or setMessageRes can change the text afterwards. Builder only packs the params
 * into the arguments.
 */
package com.zenlenix.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.zenlenix.R;

public class ProgressDialog2 extends BaseDialog<Void, ProgressDialog2> {
    private TextView messageView;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.baselib_layout_dialog_progress;
    }

    @Override
    protected void bindViews(View rootView) {
        messageView = rootView.findViewById(R.id.tv_pd_message);
    }

    @Override
    protected void setData(DialogParams params) {
        messageView.setText(params.message);
    }

    /**
     * Before bindViews has found the view, the call does nothing and the text is not kept for
     * later.
     */
    public void setMessageText(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    /**
     * Resolves the string resource through the fragment, then goes through the same null check.
     */
    public void setMessageRes(int msgId) {
        setMessageText(getString(msgId));
    }

    public static class Builder extends BaseBuilder<Builder, ProgressDialog2> {
        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public ProgressDialog2 build() {
            ProgressDialog2 dialog = new ProgressDialog2();
            dialog.setArguments(getBundle());
            return dialog;
        }
    }
}
