/*
 * Single-line text input dialog. Builder.build() stores the hint and input type in the argument
 * bundle. It fixes the edit-text layout, makes the dialog not cancelable, and wires the positive
 * button to submit() and the negative button to cancelInput(). bindViews finds the field inside
 * the custom view, and setData applies the hint and input type to it. submit() trims the text,
 * rejects empty input with a field error, and otherwise hides the keyboard and hands the string to
 * the result listener.
 */
package com.zenlenix.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.zenlenix.R;
import com.zenlenix.device.KeyboardUtils;

import java.util.Objects;

public class InputDialog extends CommonDialog<String, InputDialog> {
    private TextInputEditText inputView;

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        inputView = getCustomView().findViewById(R.id.et_dialog);
    }

    public void submit() {
        // getText() returning null throws here. Trimming makes whitespace-only input count as
        // empty, so "  " becomes "" and takes the error branch.
        String str = Objects.requireNonNull(inputView.getText()).toString().trim();
        if (TextUtils.isEmpty(str)) {
            // Shows the error on the field and stops: the keyboard stays up and no result is sent.
            inputView.setError("数量不能为空");
            return;
        }
        KeyboardUtils.hideKeyboard(inputView);
        // With no listener set, a valid submit only hides the keyboard; submit() itself never
        // calls dismiss().
        if (mResultListener != null) {
            mResultListener.onResult(str);
        }
    }

    public void cancelInput() {
        // Hides the keyboard before dismissing, while the field is still attached.
        KeyboardUtils.hideKeyboard(inputView);
        dismiss();
    }

    @Override
    protected void setData(DialogParams params) {
        super.setData(params);
        // Hint and input type come from the arguments written in Builder.build(). A missing
        // inputType reads as 0 and keeps the layout's own input type.
        Bundle args = getArguments();
        if (args != null) {
            String hint = args.getString("hint");
            inputView.setHint(hint);
            int inputType = args.getInt("inputType");
            if (inputType != InputType.TYPE_NULL) {
                inputView.setInputType(inputType);
            }
        }
    }

    public static class Builder extends CommonBuilder {
        private String hint;
        private int inputType;

        public Builder(@NonNull Context context) {
            super(context);
        }

        /**
         * Calls super.setTitle directly, because the overriding setTitle below delegates here;
         * calling setTitle from this method would recurse without end.
         */
        public Builder applyTitle(@Nullable CharSequence title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setTitle(@Nullable CharSequence title) {
            return applyTitle(title);
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInputType(int inputType){
            this.inputType = inputType;
            return this;
        }

        @Override
        public InputDialog build() {
            // The edit-text layout supplies the et_dialog view that bindViews looks up.
            setCustomView(R.layout.baselib_layout_dialog_edittext);
            setCancelable(false);
            // Final so both button listeners below can call submit() and cancelInput() on this
            // same instance.
            final InputDialog dialog = new InputDialog();
            Bundle bundle = getBundle();
            bundle.putString("hint", hint);
            bundle.putInt("inputType", inputType);
            dialog.setArguments(bundle);
            setPositiveButton(R.string.baselib_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog1, int which) {
                    dialog.submit();
                }
            });
            setNegativeButton(R.string.baselib_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog1, int which) {
                    dialog.cancelInput();
                }
            });
            return dialog;
        }
    }
}
