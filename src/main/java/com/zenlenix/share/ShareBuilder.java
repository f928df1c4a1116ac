/*
 * Each overload makes a new ShareAction on the given activity, fills it and returns it without
 * sharing.
 */
package com.zenlenix.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/** Builds the share of a file or of a link with its title, description and image. */
public class ShareBuilder {

    /**
     * File share: the file goes with the given type string, with no subject or text.
     */
    public static ShareAction create(Activity activity, File file, String type) {
        return new ShareAction(activity).withFile(file, type);
    }

    /**
     * Link share: the url goes on its own line below desc, so desc "Read this" and url u give
     * "Read this\nu"; the image is a drawable resource id.
     */
    public static ShareAction create(Activity activity, String url, int resImg, String title, String desc) {
        return new ShareAction(activity).withSubject(title).withText(desc + "\n" + url).withMedia(new UMImage(activity, resImg));
    }

    /**
     * Same as the resource overload, but the image is built from the netImg string.
     */
    public static ShareAction create(Activity activity, String url, String netImg, String title, String desc) {
        return new ShareAction(activity).withSubject(title).withText(desc + "\n" + url).withMedia(new UMImage(activity, netImg));
    }
}
