/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which is not served and needs app keys:
 * a share goes to Android's own share sheet (ACTION_SEND) with the title, text, link, file or image.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

public class ShareAction {
    private final Activity activity;
    private final Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
    private SHARE_MEDIA platform = SHARE_MEDIA.MORE;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return this;
    }

    public ShareAction withSubject(String subject) {
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        return this;
    }

    public ShareAction withFile(File file, String type) {
        intent.setType(type).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        intent.putExtra(Intent.EXTRA_STREAM, image.uri);
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        share();
    }

    /**
     * The platform only reaches the callback, and Android's chooser always opens. onResult fires
     * as soon as the chooser starts, where the Umeng SDK reports it after the target app returns.
     */
    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        activity.startActivity(Intent.createChooser(intent, null));
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
