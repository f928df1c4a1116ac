/*
 * Shows an update prompt built through Builder, which makes a non-cancelable dialog sized to the
 * screen width minus 32dp per side. setVersionUpdate must run before setData fills the title and
 * description. The download button dismisses the dialog and passes the same VersionUpdate to
 * onResult, while tapping the root area dismisses it only when the update is not forced.
 */
package com.dalrivan.write.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlenix.db.VersionUpdate;
import com.zenlenix.device.DensityUtils;
import com.zenlenix.dialog.BaseDialog;
import com.zenlenix.dialog.DialogParams;
import com.dalrivan.write.R;
import com.dalrivan.write.util.CommonUtil;
import com.miroto.xlog.Logger;

/**
 * 描述：这个界面的功能为版本更新
 */
public class VersionUpdateDialog extends BaseDialog<VersionUpdate, VersionUpdateDialog> {
    private TextView titleView, descView;
    private View rootView;
    private VersionUpdate versionUpdate;

    public static Builder builder(Context context) {
        return new VersionUpdateDialog.Builder(context);
    }

    @Override
    protected void bindViews(View root) {
        titleView = root.findViewById(R.id.tv_update_title);
        descView = root.findViewById(R.id.tv_update_desc);
        root.findViewById(R.id.tv_version_download).setOnClickListener(v -> onDownloadClick(v));
        rootView = root.findViewById(R.id.rootView);
        if (null != rootView) {
            rootView.setOnClickListener(v -> onRootClick(v));
        }
    }

    /**
     * Taps that CommonUtil reports as rapid are ignored; otherwise the dialog closes before
     * onResult receives the stored update.
     */
    private void onDownloadClick(View view) {
        if (CommonUtil.INSTANCE.isRapidTap()) {
            return;
        }
        dismiss();
        onResult(versionUpdate);
    }

    private void onRootClick(View view) {
        if (CommonUtil.INSTANCE.isRapidTap()) {
            return;
        }
        Logger.e("VersionUpdateDialog");
        Logger.printObject(versionUpdate);
        // For a forced update, root taps do nothing, leaving the download button to close the
        // dialog.
        if (versionUpdate.forcedUpdate) {
            return;
        }
        dismiss();
    }

    public VersionUpdateDialog setVersionUpdate(VersionUpdate versionUpdate) {
        Logger.e();
        this.versionUpdate = versionUpdate;
        return this;
    }

    @Override
    protected void setData(DialogParams params) {
        Logger.e();
        // Without an earlier setVersionUpdate call, the views keep their layout text.
        if (null == versionUpdate) {
            return;
        }
        titleView.setText(versionUpdate.title);
        descView.setText(versionUpdate.description);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_dialog_version_update;
    }

    public static class Builder extends BaseDialog.BaseBuilder {
        public Builder(@NonNull Context context) {
            super(context);
        }

        public VersionUpdateDialog buildDialog() {
            setCancelable(false);
            // The width in pixels is the screen width minus two 32dp margins: on a 1080px screen
            // where 32dp is 96px, 1080 - 192 = 888. The height wraps the content.
            setLayout((int) DensityUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 32.0F) * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            VersionUpdateDialog dialog = new VersionUpdateDialog();
            dialog.setArguments(getBundle());
            return dialog;
        }

        @Override
        public BaseDialog build() {
            return buildDialog();
        }
    }
}
