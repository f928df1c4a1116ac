/*
 * Shows a progress bar, a percentage text and a byte count inside the common dialog, and lets
 * callers report progress through a Handler. setProgress and setProgressBytes post Messages to a
 * ProgressHandler that setData creates. The handler reaches the dialog only through a weak
 * reference and updates the views found in bindViews. reset and cancelUpload clear that state, and
 * ProgressBuilder builds a dialog marked not cancelable whose negative button calls cancelUpload.
 */
package com.zenlenix.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlenix.R;
import com.zenlenix.device.SizeFormatter;

import java.lang.ref.WeakReference;

@SuppressWarnings({"CanBeFinal", "WeakerAccess", "unused"})
public class ProgressDialog extends CommonDialog<Void, ProgressDialog> {

    public static ProgressDialog.ProgressBuilder newBuilder(Context context) {
        return new ProgressDialog.ProgressBuilder(context);
    }

    // Message kinds: MSG_PROGRESS carries a ready percentage in arg1; MSG_BYTES carries current
    // and total byte counts in arg1 and arg2.
    private static final int MSG_PROGRESS = 0;
    private static final int MSG_BYTES = 1;

    private ProgressBar progressBar;
    private TextView progressText;
    private TextView bytesText;
    // Put before the percentage in every progress text the handler writes.
    private String prefix;

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);
        View customView = getCustomView();
        progressBar = customView.findViewById(R.id.uploading_bar);
        progressText = customView.findViewById(R.id.tv_uploading_progress);
        // With a maximum of 100, every value given to the bar is a percentage.
        progressBar.setMax(100);
        progressText.setText("等待任务开始...");
        bytesText = customView.findViewById(R.id.tv_uploading_bytes);
        // The byte line stays hidden until the first MSG_BYTES message.
        bytesText.setVisibility(View.GONE);
    }

    @Override
    protected void setData(DialogParams params) {
        super.setData(params);
        // Created without a Looper argument, the handler binds to the thread running setData, and
        // its messages are handled there. Until this point handler is null.
        handler = new ProgressHandler(this);
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        if (progressText != null) {
            // The prefix is always stored for later messages, but is shown at once only when the
            // views already exist.
            progressText.setText(prefix);
        }
    }

    private static class ProgressHandler extends Handler {
        /**
         * per is the last percentage shown. lastProgress is the byte count at the last byte-text
         * refresh.
         */
        int per = 0;
        int lastProgress = 0;
        /**
         * Held weakly so queued messages do not keep a finished dialog alive; messages arriving
         * after it is collected are ignored.
         */
        WeakReference<ProgressDialog> owner;

        ProgressHandler(ProgressDialog owner) {
            this.owner = new WeakReference<>(owner);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ProgressDialog dialog = owner.get();
            if (dialog == null) return;
            switch (msg.what) {
                case MSG_PROGRESS:
                    int progress = msg.arg1;
                    dialog.progressBar.setProgress(progress);
                    dialog.progressText.setText(dialog.prefix + " " + progress + " %");
                    break;
                case MSG_BYTES:
                    int current = msg.arg1;
                    int total = msg.arg2;
                    // For example, current 512000 and total 1024000 give 50. With total 0, the
                    // float division gives NaN for current 0, which the cast turns into 0, and
                    // Infinity otherwise, which becomes Integer.MAX_VALUE.
                    int percent = (int) (((float) current) / ((float) total) * 100);
                    // The bar and text are only touched when the whole percentage changes.
                    if (per != percent) {
                        per = percent;
                        dialog.progressBar.setProgress(percent);
                        dialog.progressText.setText(dialog.prefix + " " + percent + " %");
                    }
                    // The first byte message after the line was hidden shows it with the current
                    // counts.
                    if (dialog.bytesText.getVisibility() == View.GONE) {
                        dialog.bytesText.setVisibility(View.VISIBLE);
                        dialog.bytesText.setText(SizeFormatter.format(current) + "/" + SizeFormatter.format(total));
                    }
                    // A count lower than the last refresh means a new transfer, so the threshold
                    // starts again from 0.
                    if (current < lastProgress) {
                        lastProgress = 0;
                    }
                    // refresh the byte counter only after another 100 KiB
                    if (current - lastProgress > (100 << 10) || current == total) {
                        // For example, after a refresh at 200000, a count of 302401 exceeds the
                        // 102400 step and refreshes, while 302400 does not. Reaching the total
                        // always refreshes.
                        lastProgress = current;
                        dialog.bytesText.setText(SizeFormatter.format(current) + "/" + SizeFormatter.format(total));
                    }
                    break;

            }
        }
    }

    private ProgressHandler handler;

    // Precondition: setData must have run, since handler is null before then. The views are only
    // touched later in handleMessage, on the handler's thread.
    public void setProgress(int progress) {
        Message msg = Message.obtain();
        msg.arg1 = progress;
        msg.what = MSG_PROGRESS;
        handler.sendMessage(msg);
    }

    public void setProgressBytes(long currentBytes, long totalBytes) {
        Message msg = Message.obtain();
        // Both counts are narrowed to int to fit the Message's arg fields.
        msg.arg1 = (int) currentBytes;
        msg.arg2 = (int) totalBytes;
        msg.what = MSG_BYTES;
        handler.sendMessage(msg);
    }

    public void cancelUpload() {
        // reset clears the counters first. Dialog.cancel then runs onCancel, with the cancel
        // listener and params clearing, and the dismissal; setCancelable(false) only blocks the
        // back key and outside touches, not this call.
        reset();
        if (getDialog() != null) {
            getDialog().cancel();
        }
    }

    public void reset() {
        // Before setData there is no handler and nothing to reset.
        if (handler == null) {
            return;
        }
        handler.per = 0;
        handler.lastProgress = 0;
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (progressText != null) {
            // The text is cleared to empty, not to the prefix.
            progressText.setText("");
        }
        if (bytesText != null) {
            bytesText.setText("");
            // Hidden again so the next byte message shows it with fresh counts.
            bytesText.setVisibility(View.GONE);
        }
    }

    public static class ProgressBuilder extends CommonBuilder {

        public ProgressBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        public ProgressDialog build() {
            // Every build sets the progress layout and marks the dialog not cancelable.
            setCustomView(R.layout.baselib_dialog_uploading);
            setCancelable(false);
            final ProgressDialog dialog = new ProgressDialog();
            dialog.setArguments(getBundle());
            // The lambda captures the dialog built here and ignores the dialog and button value
            // the click passes in.
            setNegativeButton(R.string.baselib_cancel, (dialog1, which) -> onCancelClicked(dialog, dialog1, which));
            return dialog;
        }

        private static void onCancelClicked(final ProgressDialog dialog,
                                            final DialogInterface dialog1, int which) {
            dialog.cancelUpload();
        }
    }

}
