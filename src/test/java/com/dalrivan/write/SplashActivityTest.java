/*
 * Launches SplashActivity the way a device would: it has an ANDROID_ID and, when asked, every
 * requested permission is granted. It then lets 1500 ms of main-looper time pass so the start-up
 * delay runs out. What it starts next depends on the stored User: with none it shows a login
 * button, with one lacking a child name it opens EditBabyActivity, and with a named one it opens
 * MainActivity. Destroying it before the delay starts nothing, and denying one permission opens a
 * dialog whose right button leads to the app's settings.
 */
package com.dalrivan.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.dalrivan.write.login.EditBabyActivity;
import com.dalrivan.write.login.LoginActivity;
import com.zenlenix.db.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Six permissions; the denial test refuses only the second, READ_PHONE_STATE.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};

    private SplashActivity launch(boolean granted) {
        // Every device has an ANDROID_ID; Robolectric's has none until one is set.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // Without the grant, the splash asks for the permissions itself.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock 1500 ms so the delayed start-up step runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return activity;
    }

    /**
     * Stores user id 1 with a token; a null name stands for a user who has not yet named the
     * child.
     */
    private static void saveUser(String name) {
        User user = new User();
        user.id = 1;
        user.token = "token";
        user.name = name;
        user.save();
    }

    @Test
    public void loggedOutShowsTheLoginButtonThatOpensLogin() throws InterruptedException {
        SplashActivity activity = launch(true);
        View login = activity.findViewById(R.id.tv_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        Thread.sleep(510); // a second tap within 500 ms is dropped
        login.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The login screen is opened with launch set to true, and the splash finishes.
        assertTrue(next.getBooleanExtra("launch", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedInWithoutChildNameOpensTheProfile() {
        saveUser(null);
        SplashActivity activity = launch(true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditBabyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loggedInWithChildOpensHome() {
        saveUser("Xiaoming");
        SplashActivity activity = launch(true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity gets the same launch flag as the login screen.
        assertTrue(next.getBooleanExtra("launch", false));
    }

    @Test
    public void leavingBeforeTheSplashMovesOnOpensNothing() {
        saveUser("Xiaoming");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is torn down before its delay passes; idling afterwards must not start any
        // activity.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aDeniedPermissionShowsTheDialogThatOpensAppSettings() {
        SplashActivity activity = launch(false);
        // Zero is PERMISSION_GRANTED, so every entry but index 1 reads as granted.
        int[] results = new int[PERMISSIONS.length];
        results[1] = PackageManager.PERMISSION_DENIED;
        // Delivers the permission result by hand under request code 100.
        activity.onRequestPermissionsResult(100, PERMISSIONS, results);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes what it returns. The first call gives the permission
        // request made during launch(false), and the second shows that the denial itself started
        // nothing.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).findFirst().orElse(null);
        assertNotNull(dialog);
        // The dialog's right button opens the app's details settings and finishes the splash.
        dialog.getView().findViewById(com.zenlenix.R.id.btn_right).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertTrue(activity.isFinishing());
    }
}
