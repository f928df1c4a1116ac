/*
 * Checks that the identity of RoundedTransformation follows its radius. The context-only
 * constructor must equal one given radius 4, with the same hash code. Radius 8 must differ both by
 * equals and by the bytes it adds to a disk cache key.
 */
package com.zenlenix.transform;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.security.MessageDigest;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class RoundedTransformationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Feeds the transformation's key bytes into a fresh SHA-256 digest, so two transformations can
     * be compared by digest output without knowing what bytes they write.
     */
    private static byte[] diskKey(RoundedTransformation t) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        t.updateDiskCacheKey(digest);
        return digest.digest();
    }

    @Test
    public void keysFollowTheRadius() throws Exception {
        RoundedTransformation four = new RoundedTransformation(context), alsoFour = new RoundedTransformation(context, 4);
        RoundedTransformation eight = new RoundedTransformation(context, 8);
        assertEquals(four, alsoFour);
        assertEquals(four.hashCode(), alsoFour.hashCode());
        assertNotEquals(four, eight);
        // Arrays.equals compares the contents, whereas equals on two arrays would only compare
        // references.
        assertFalse(Arrays.equals(diskKey(four), diskKey(eight)));
    }
}
