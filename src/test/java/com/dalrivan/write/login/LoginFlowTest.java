/*
 * Walks the sign-in path with Robolectric against the StandIn backend, whose WriteServer exposes
 * the code it issued for a phone. Each test starts LoginActivity and types a phone, using helpers
 * that wait 510 ms before each click. A code request also waits until the success toast appears. A
 * new user goes on to EditBabyActivity and then MainActivity, and a later SplashActivity start is
 * expected to go straight home.
 */
package com.dalrivan.write.login;

import static com.dalrivan.stub.server.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrivan.stub.server.StandIn;
import com.dalrivan.stub.server.WriteServer;
import com.dalrivan.write.MainActivity;
import com.dalrivan.write.R;
import com.dalrivan.write.SplashActivity;
import com.zenlenix.db.model.UserDbModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    /**
     * Kept from startServer so that tests can read the code issued for a country code and a phone.
     */
    private static WriteServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @Before
    public void device() {
        // Every test runs with the same ANDROID_ID, set before any screen is built.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    }

    /** Taps as a user would: the screens drop a second tap within 500 ms. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(510);
        activity.findViewById(id).performClick();
    }

    /**
     * Returns only after the code request has succeeded, so the server holds an issued code for
     * this phone when the caller reads it.
     */
    private static LoginActivity requestCode(String phone) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        tap(login, R.id.tv_get_code);
        waitFor(() -> "验证码发送成功，请注意查收".equals(ShadowToast.getTextOfLatestToast()));
        return login;
    }

    @Test
    public void anEmptyPhoneNumberIsRefused() throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.button_sign_in);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // The refusal happens before any request is made: the server holds no code for an empty
        // phone.
        assertEquals(null, server.issuedCode("86", ""));
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws InterruptedException {
        LoginActivity login = requestCode("13700000001");
        // The wrong code differs from the issued one in its first digit. An issued "042913" starts
        // with 0 and gets "111111"; any other code gets "000000".
        String wrong = "0".equals(server.issuedCode("86", "13700000001").substring(0, 1)) ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.et_login_code)).setText(wrong);
        tap(login, R.id.button_sign_in);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No screen starts and no user is stored.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        assertEquals(null, UserDbModel.getUser());
    }

    @Test
    public void editingThePhoneDuringTheCountdownKeepsTheCodeButtonLocked() throws InterruptedException {
        LoginActivity login = requestCode("13700000003");
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13700000004");
        // Changing the phone text after a request must leave the code button unselected while the
        // countdown runs.
        assertFalse(login.findViewById(R.id.tv_get_code).isSelected());
    }

    @Test
    public void aNewUserSignsInFillsInTheProfileAndReachesHome() throws InterruptedException {
        LoginActivity login = requestCode("13700000002");
        ((EditText) login.findViewById(R.id.et_login_code)).setText(server.issuedCode("86", "13700000002"));
        tap(login, R.id.button_sign_in);
        // Sign-in completes asynchronously; the activity finishing marks the point at which the
        // next intent has been started.
        waitFor(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(EditBabyActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserDbModel.isLogin());

        // The profile screen is built from the intent that login started, so it receives the same
        // extras.
        EditBabyActivity profile = Robolectric.buildActivity(EditBabyActivity.class, next).setup().get();
        // Tapping next with an empty name is expected to show the name prompt and start nothing.
        tap(profile, R.id.btn_baby_next);
        assertEquals(profile.getString(R.string.tip_need_input_name), ShadowToast.getTextOfLatestToast());
        ((EditText) profile.findViewById(R.id.et_baby_name)).setText("Xiaoming");
        ((TextView) profile.findViewById(R.id.et_baby_birthday)).setText("2018-05-01");
        // Choosing baby_girl_wrap is what makes the stored gender "2".
        tap(profile, R.id.baby_girl_wrap);
        tap(profile, R.id.btn_baby_next);
        waitFor(profile::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Xiaoming", UserDbModel.getUser().name);
        assertEquals("2", UserDbModel.getUser().gender);

        // A second start goes straight to home.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.BLUETOOTH,
                android.Manifest.permission.BLUETOOTH_ADMIN);
        // The permissions granted above let the splash screen go on without asking. idleFor then
        // moves the main looper clock ahead by 1.5 s, so work the splash posts with a delay up to
        // that long runs.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }
}
