/*
 * Holds the activity only through a weak reference, so a pending share callback does not keep a
 * closed screen reachable. Of the callbacks, only an error acts, with a toast.
 */
package com.zenlenix.share;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenlenix.device.ToastUtil;

import java.lang.ref.WeakReference;

/** The base screens' share callback: tells the user how the share ended. */
public class ShareListener implements UMShareListener {
    private WeakReference<Activity> activityRef;

    public ShareListener(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /** Back from the share sheet. */
    public void resume() {
    }

    /**
     * After this, get returns null, so a later onError shows nothing.
     */
    public void release() {
        activityRef.clear();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // The toast is skipped once the activity is gone or released.
        if (activityRef.get() != null) {
            ToastUtil.show(activityRef.get(), "分享失败");
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
