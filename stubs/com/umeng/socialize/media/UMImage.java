/*
 * Stand-in for the Umeng share SDK's image (com.umeng.socialize.media.UMImage): the address of a
 * share's picture, a drawable resource of the app or a web address, for the share sheet.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.net.Uri;

public class UMImage {
    public final Uri uri;

    public UMImage(Context context, int resId) {
        uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }

    public UMImage(Context context, String url) {
        uri = Uri.parse(url);
    }
}
