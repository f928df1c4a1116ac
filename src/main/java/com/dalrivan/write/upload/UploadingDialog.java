/*
 * Shows upload progress in a dialog with a bar, a percent line and an optional byte count. Callers
 * post either a percent or a current/total byte pair through setProgress. Both kinds become
 * Messages handled by MyHandler, which updates the views on the Looper of the thread that ran
 * setData. The handler is created in setData, so setProgress needs that to have run first, and
 * reset clears the handler's throttling state together with the views. Builder creates the dialog
 * and wires its negative button to cancel.
 */
package com.dalrivan.write.upload;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlenix.dialog.CommonDialog;
import com.zenlenix.dialog.DialogParams;
import com.zenlenix.device.SizeFormatter;
import com.dalrivan.write.R;

import java.lang.ref.WeakReference;

public class UploadingDialog extends CommonDialog<String, UploadingDialog> {
    private static final int MSG_UPLOAD_PROGRESS = 0;
    private static final int MSG_UPLOAD_PROGRESS_BYTES = 1;

    private ProgressBar mProgressBar;
    private TextView mProgressView;
    private TextView mProgressBytesView;

    private MyHandler mHandler;

    private String mMessage;

    private static class MyHandler extends Handler {

        /**
         * Held weakly so queued messages do not keep a closed dialog reachable; once it is
         * collected, messages are dropped.
         */
        WeakReference<UploadingDialog> mOuter;
        /**
         * The last percent drawn and the last byte count shown; both throttle redraws and are
         * cleared by reset.
         */
        int lastProgress = 0;
        int lastProgressBytes = 0;

        public MyHandler(UploadingDialog dialog) {
            mOuter = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UploadingDialog dialog = mOuter.get();
            if (dialog == null) return;

            switch (msg.what) {
                case MSG_UPLOAD_PROGRESS:
                    int progress = msg.arg1;
                    dialog.mProgressBar.setProgress(progress);
                    dialog.mProgressView.setText(dialog.mMessage + " " + progress  + " %");
                    break;
                case MSG_UPLOAD_PROGRESS_BYTES:
                    int current = msg.arg1;
                    int total = msg.arg2;
                    // Example: 524288 of 1048576 bytes gives 0.5 * 100 = 50; the bar and text
                    // change only when this integer percent differs from lastProgress.
                    int currentProgress = (int) ((float)current / (float)total * 100);
                    if (lastProgress != currentProgress) {
                        lastProgress = currentProgress;
                        dialog.mProgressBar.setProgress(currentProgress);
                        dialog.mProgressView.setText(dialog.mMessage + " " + currentProgress + " %");
                    }

                    if (dialog.mProgressBytesView.getVisibility() == View.GONE) {
                        dialog.mProgressBytesView.setVisibility(View.VISIBLE);
                    }

                    // A new transfer started, restart the byte counter
                    if (current < lastProgressBytes) {
                        lastProgressBytes = 0;
                    }
                    // Refresh the byte text only after more than 100 KB have passed
                    if ((current - lastProgressBytes) > 100 * 1024) {
                        // The comparison is strict: with lastProgressBytes at 0, a count of 102400
                        // bytes does not refresh the text, but 102401 does.
                        lastProgressBytes = current;
                        dialog.mProgressBytesView.setText(( SizeFormatter.format(current) + "/" + SizeFormatter.format(total)));
                    }

                    break;
            }

        }
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        View custom = getCustomView();
        mProgressBar = custom.findViewById(R.id.uploading_bar);
        mProgressView = custom.findViewById(R.id.tv_uploading_progress);

        // A max of 100 lets the integer percents from both message kinds be set directly.
        mProgressBar.setMax(100);
        mProgressView.setText("已上传0%");

        mProgressBytesView = custom.findViewById(R.id.tv_uploading_bytes);
        // Stays hidden until the first byte-based message arrives.
        mProgressBytesView.setVisibility(View.GONE);
    }

    @Override
    protected void setData(DialogParams params) {
        super.setData(params);

        mHandler = new MyHandler(this);
    }

    public void setMessage(String message) {
        // mMessage prefixes every later percent text; if the views are bound, the plain message is
        // shown at once.
        mMessage = message;
        if (mProgressView != null) {
            mProgressView.setText(message);
        }
    }

    public void setProgress(int progress) {
        Message msg = Message.obtain();
        msg.arg1 = progress;
        msg.what = MSG_UPLOAD_PROGRESS;
        mHandler.sendMessage(msg);
    }


    public void setProgress(long current, long total) {
        Message msg = Message.obtain();
        // Both values are narrowed to int to fit Message's arg fields.
        msg.arg1 = (int) current;
        msg.arg2 = (int) total;
        msg.what = MSG_UPLOAD_PROGRESS_BYTES;
        mHandler.sendMessage(msg);
    }

    /**
     * Resets first so the next showing starts from zero percent and an empty byte line.
     */
    public void cancel() {
        reset();
        if (getDialog() != null) {
            getDialog().cancel();
        }
    }

    public void reset() {
        // Before setData there is no handler, and in that case the views are left untouched as
        // well.
        if (mHandler == null) return;

        mHandler.lastProgress = 0;
        mHandler.lastProgressBytes = 0;
        if(mProgressBar != null) {
            mProgressBar.setProgress(0);
        }
        if (mProgressView != null) {
            mProgressView.setText("");
        }
        if (mProgressBytesView != null) {
            mProgressBytesView.setText("");
            mProgressBytesView.setVisibility(View.GONE);
        }
    }

    public static class Builder extends CommonBuilder {

        public Builder(@NonNull Context context) {
            super(context);
        }

        @Override
        public UploadingDialog build() {
            setCustomView(R.layout.dialog_uploading);
            setCancelable(false);
            UploadingDialog uploadDialog = new UploadingDialog();
            uploadDialog.setArguments(getBundle());
            // The negative button goes through cancel, so pressing it also clears the progress
            // state.
            setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    uploadDialog.cancel();
                }
            });
            return uploadDialog;
        }
    }
}
