/*
 * Checks the builder returned by RxActivityResult.INSTANCE.forAppCompatActivity, with a bare
 * AppCompatActivity as host under Robolectric. One test launches with start() and reads the intent
 * back from the activity's shadow. The other subscribes to observeResult() and then delivers a
 * result by calling onActivityResult on the fragment the builder added under the tag
 * "ActivityOnResult". The observer can only fire after that fragment exists, so the subscribe call
 * has to come first.
 */
package com.miroto.activity.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.dalrivan.write.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RxActivityResultTest {

    @Test
    public void startsTheTargetWithItsExtras() {
        // setup() takes the activity through create, start and resume, so the host is live before
        // the builder uses it.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RxActivityResult.INSTANCE.forAppCompatActivity(activity)
                .setTarget(MainActivity.class)
                .putExtra("launch", true)
                .putExtra("url", "page")
                .start();
        // The extras set on the builder must arrive unchanged on the launched intent: the boolean
        // true and the string "page".
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("launch", false));
        assertEquals("page", started.getStringExtra("url"));
    }

    @Test
    public void resultReachesTheObserver() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the lambda record the result code, because a lambda can only
        // capture effectively final locals.
        int[] got = new int[1];
        RxActivityResult.INSTANCE.forAppCompatActivity(activity)
                .setClass(MainActivity.class)
                .setRequestCode(7)
                .observeResult()
                .subscribe(info -> got[0] = info.getResultCode());
        // setRequestCode(7) turns the launch into a for-result start, and the recorded intent must
        // name the class given to setClass.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        android.support.v4.app.Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("ActivityOnResult");
        // Calling the fragment's onActivityResult directly acts as the launched activity
        // finishing. The request code matches the 7 set above, and RESULT_OK is the value the
        // observer must record.
        fragment.onActivityResult(7, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, got[0]);
    }
}
