/*
 * A Robolectric test of LazyFragment's load gate, using a Page subclass that counts loadData calls
 * and marks itself loaded.
 */
package com.zenlenix.widgets.lazy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LazyFragmentTest {
    public static class Page extends LazyFragment {
        int loads;

        @Override
        protected void loadData() {
            loads++;
            markLoaded(true);
        }
    }

    @Test
    public void loadsOnceWhenPreparedAndVisible() {
        Page page = new Page();
        page.setUserVisibleHint(true);
        assertEquals(0, page.loads);
        // Visibility before preparation loads nothing; after prepare, hide and show, the page must
        // have loaded exactly once.
        page.setPrepared(true);
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(true);
        assertEquals(1, page.loads);
    }
}
