/*
 * Checks that KeyboardHeightDetector infers the keyboard from changes in the content view's height
 * between global layouts. The content view is laid out at heights 1800, 1000 and 1800, with
 * onGlobalLayout called after each. The listener must hear a showing keyboard of 800, which is
 * 1800 minus 1000, followed by hidden with 0.
 */
package com.zenlenix.keyboard;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KeyboardHeightDetectorTest {
    @Test
    public void reportsTheShrinkOfTheContentView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View content = activity.findViewById(android.R.id.content);
        KeyboardHeightDetector detector = new KeyboardHeightDetector(activity);
        List<String> heard = new ArrayList<>();
        detector.setListener((showing, height) -> heard.add(showing + " " + height));
        // The first pass at 1800 only sets the baseline and must report nothing, which is why two
        // entries are expected for three layouts.
        for (int height : new int[]{1800, 1000, 1800}) {
            content.layout(0, 0, 1000, height);
            detector.onGlobalLayout();
        }
        assertEquals("[true 800, false 0]", heard.toString());
    }
}
