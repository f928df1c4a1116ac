/*
 * Glide transformation that rounds a bitmap's corners. It paints the source through a clamping
 * shader into a same-size ARGB_8888 bitmap as a rounded rectangle of the given radius. The radius
 * is converted from dp to pixels once, at construction, with 4 dp as the default. outWidth and
 * outHeight are ignored, so the output matches the source size. Cache identity is built from the
 * radius.
 */
package com.zenlenix.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.zenlenix.device.DensityUtils;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/***
 * 圆角
 *
 */
public class RoundedTransformation extends BitmapTransformation {

    private float radius;


    public RoundedTransformation(Context context) {
        this(context, 4);
    }

    public RoundedTransformation(Context context, int dp) {
        // Stored in pixels, so the same dp value can give different radii on screens of different
        // density.
        radius = DensityUtils.dpToPx(context, dp);
    }

    @Override
    protected Bitmap transform(BitmapPool bitmapPool, Bitmap source, int outWidth, int outHeight) {
        return round(bitmapPool, source);
    }

    private Bitmap round(BitmapPool bitmapPool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled bitmap of the same size and config when one is available; otherwise a
        // new one is allocated below.
        Bitmap result = bitmapPool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();
        // With the result the same size as the source, the shader maps pixel to pixel; CLAMP only
        // matters at the edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // Only the rounded rectangle is painted, so the corner areas keep whatever the result
        // bitmap already held.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    // Glide 4 keys its caches on equals/hashCode and updateDiskCacheKey, so all three follow the
    // radius.
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(cacheKey().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Compares the pixel radius exactly as floats.
        return o instanceof RoundedTransformation && ((RoundedTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return cacheKey().hashCode();
    }

    // 缓存key，包含圆角半径
    public String cacheKey() {
        // The radius is rounded in the key, so a 10.6 px radius gives the class name followed by
        // 11.
        return getClass().getName() + Math.round(radius);
    }
}
