/*
 * A Robolectric test that setLength replaces the dot views rather than adding to them: growing to
 * five and then shrinking to two must leave exactly two children.
 */
package com.zenlenix.widgets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HorizontalDotNavigationTest {
    @Test
    public void setLengthRebuildsTheDots() {
        HorizontalDotNavigation dots = new HorizontalDotNavigation(RuntimeEnvironment.getApplication());
        dots.setLength(5);
        assertEquals(5, dots.getChildCount());
        dots.setLength(2);
        assertEquals(2, dots.getChildCount());
    }
}
