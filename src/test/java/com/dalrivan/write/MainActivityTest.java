package com.dalrivan.write;

import static com.dalrivan.stub.server.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalrivan.stub.server.StandIn;
import com.dalrivan.write.login.LoginActivity;
import com.zenlenix.BaseApplication;
import com.zenlenix.db.User;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.device.PrefUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Sets write.server before the app's network classes load and read it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @Test
    public void aStoredPenAsksForAuthorisationAndIsToldToActivateFirst() throws InterruptedException {
        StandIn.login("13700000011");
        // A pen address in preferences makes the home screen ask for the pen's authorisation.
        PrefUtils.put(RuntimeEnvironment.getApplication(), "pen_mac", "AA:BB:CC:DD:EE:01");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitFor pumps the main looper for up to 10 s until this toast appears.
        waitFor(() -> "请先激活设备".equals(ShadowToast.getTextOfLatestToast()));
        // No authorisation is stored, and the home screen stays open.
        assertEquals("", PrefUtils.getString(home, "pencil_auth", ""));
        assertFalse(home.isFinishing());
    }

    @Test
    public void theHomeLeadsToEachScreen() {
        // Each click is checked against the next started activity, in the order of the clicks.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.tv_home_practice).performClick();
        assertEquals(com.dalrivan.write.write.TestWriteActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.tv_home_course).performClick();
        assertEquals(com.dalrivan.write.course.CourseListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.tv_home_setting).performClick();
        assertEquals(com.dalrivan.write.setting.SettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionGoesBackToLogin() throws InterruptedException {
        User user = new User();
        user.id = 99;
        user.token = "expired";
        user.name = "Xiaoming";
        user.save();
        // The session token is set by hand, not obtained through StandIn.login().
        BaseApplication.Companion.setToken("expired");
        PrefUtils.put(RuntimeEnvironment.getApplication(), "pen_mac", "AA:BB:CC:DD:EE:01");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the stored login is cleared.
        waitFor(() -> !UserDbModel.isLogin());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("loginExpire", false));
    }
}
