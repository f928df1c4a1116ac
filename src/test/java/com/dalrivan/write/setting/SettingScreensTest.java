/*
 * Exercises the settings screens with Robolectric against the StandIn backend, using native
 * graphics so bitmaps have real pixels. Most tests sign a phone in through StandIn; signIn also
 * stores a six-year-old profile through HttpModel and UserDbModel. The helpers build activities,
 * wait 510 ms before each click, and idle the main looper before reading a dialog's view by its
 * tag. The avatar test round-trips image bytes: pickAvatar feeds a PNG back as the album result,
 * and the upload lands in the server's store. The test then reads the image back over HTTP by its
 * key.
 */
package com.dalrivan.write.setting;

import static com.dalrivan.stub.server.StandIn.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrivan.stub.server.StandIn;
import com.dalrivan.stub.server.StandIn.Reply;
import com.dalrivan.stub.server.WriteServer;
import com.dalrivan.write.MainActivity;
import com.dalrivan.write.R;
import com.dalrivan.write.SplashActivity;
import com.dalrivan.write.setting.guide.GuideActivity;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.zenlenix.BaseApplication;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.db.model.VersionDbModel;
import com.zenlenix.device.DeviceUtils;
import com.zenlenix.device.PrefUtils;
import com.zenlenix.net.bean.BabyBean;
import com.zenlenix.net.bean.CustomerRes;
import com.zenlenix.net.model.HttpModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;

/** The settings screens against the backend stand-in. Native graphics: the avatar is checked by its pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingScreensTest {
    /**
     * Kept from startServer for its baseUrl, which the avatar test uses to read stored files.
     */
    private static WriteServer server;
    /**
     * Set anew before each test from RuntimeEnvironment.
     */
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandIn.start();
    }

    @Before
    public void device() {
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // Granted up front, so a tap on the avatar can reach the album without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A signed-in child with a profile (6 years old), stored as login and EditBabyActivity leave it. */
    private static void signIn(String mobile) {
        BabyBean baby = new BabyBean();
        // The customer id comes from the StandIn login. The profile is then sent with
        // updateCustomer, and its reply is saved as the login data.
        baby.customerId = StandIn.login(mobile).id;
        baby.name = "Mia";
        baby.gender = "2";
        // The birthday is six years and ten days before now, so the age is 6 on any date: the
        // sixth birthday is ten days past and the seventh is far off, so "6岁" is expected on
        // screen.
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -6);
        born.add(Calendar.DAY_OF_YEAR, -10);
        // The birthday is sent as epoch milliseconds in a string.
        baby.birthday = String.valueOf(born.getTimeInMillis());
        Reply<CustomerRes> updated = new Reply<>();
        HttpModel.getInstance().updateCustomer(baby, updated);
        // await blocks until the reply arrives; saving its data leaves UserDbModel holding the
        // updated profile.
        UserDbModel.saveLoginData(updated.await().data);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Taps as a user would: the screens drop a second tap within 500 ms. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(510);
        view.performClick();
    }

    private static View dialogView(AppCompatActivity activity, String tag, int id) {
        // Idling first commits any pending fragment transaction; a missing tag or view throws a
        // NullPointerException here.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static byte[] png(int color) {
        // An 8×8 bitmap of a single colour. PNG is lossless, so the quality of 100 has no effect
        // and the image decodes back to that exact colour.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Avatar tap, permissions, album; the album returns the cropped image as AlbumActivity does. */
    private static void pickAvatar(SettingActivity setting, byte[] image) throws InterruptedException {
        tap(setting.findViewById(R.id.iv_avatar));
        // The album intent is not there yet when the tap returns, so it is polled.
        waitFor(() -> shadowOf(setting).peekNextStartedActivityForResult() != null);
        IntentForResult album = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals("com.image.select.album.AlbumActivity", album.intent.getComponent().getClassName());
        // The request code and the "cropResult" byte extra are what SettingActivity is expected to
        // handle when the album returns.
        assertEquals(4132, album.requestCode);
        shadowOf(setting).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("cropResult", image));
    }

    @Test
    public void showsTheProfileTheStandInsCountsAndTheMenu() throws Exception {
        signIn("13900000001");
        // Stale cached counts, 7 and 4, which the StandIn counts must replace.
        PrefUtils.put(app, "study_count", 7);
        PrefUtils.put(app, "learn_count", 4);
        SettingActivity setting = open(SettingActivity.class);
        assertEquals("Mia", text(setting, R.id.tv_customer));
        assertEquals("6岁", text(setting, R.id.tv_age));
        // The counts cached on the last visit give way to the stand-in's: none for a new child.
        waitFor(() -> text(setting, R.id.tv_practice_count).equals("0") && text(setting, R.id.tv_learn_count).equals("0"));
        // The fresh count is also written back over the cached 7.
        assertEquals(0, (int) PrefUtils.get(app, "study_count", -1));

        // Each menu entry is paired by index with the screen its tap must start.
        int[] menu = {R.id.menu_system_setting, R.id.menu_guide, R.id.menu_device};
        Class<?>[] screens = {SystemSettingActivity.class, GuideActivity.class, MyDeviceActivity.class};
        for (int i = 0; i < menu.length; i++) {
            tap(setting.findViewById(menu[i]));
            assertEquals(screens[i].getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        }
        GuideActivity guide = open(GuideActivity.class);
        tap(guide.findViewById(R.id.iv_back));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aPickedImageBecomesTheAvatarAndACancelledUploadChangesNothing() throws Exception {
        signIn("13900000002");
        SettingActivity setting = open(SettingActivity.class);
        byte[] red = png(Color.RED);
        pickAvatar(setting, red);
        waitFor(() -> "头像更新成功".equals(ShadowToast.getTextOfLatestToast()));
        String key = UserDbModel.getUser().headimg;
        assertTrue(key, key.startsWith("app/image/baby_head_"));
        // The stored object is read back in full from the server and must equal the picked PNG
        // byte for byte.
        try (InputStream stored = new URL(server.baseUrl() + key).openStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int b; (b = stored.read()) != -1; ) {
                bytes.write(b);
            }
            assertArrayEquals(red, bytes.toByteArray());
        }
        Reply<CustomerRes> profile = new Reply<>();
        // The server's own profile must carry the same key that was stored locally.
        HttpModel.getInstance().getCustomerInfo(profile);
        assertEquals(key, profile.await().data.headimg);

        // Cleared so that the toast count below covers only the second pick.
        ShadowToast.reset();
        pickAvatar(setting, png(Color.BLUE));
        // Cancelled at once, before the stand-in's replies are taken: the looper runs only up to
        // the dialog's transaction.
        Fragment uploading;
        // Running one task at a time stops as soon as the upload dialog is attached, before any
        // reply to the upload can be handled.
        while ((uploading = setting.getSupportFragmentManager().findFragmentByTag("tag_x_dialog")) == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        uploading.getView().findViewById(R.id.btn_left).performClick();
        // The looper is idled again and again for one second of wall time, so a reply that arrives
        // after the cancel still gets its chance to run.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the cancel, no toast has appeared and the old key remains both locally and on the
        // server.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(key, UserDbModel.getUser().headimg);
        HttpModel.getInstance().getCustomerInfo(profile = new Reply<>());
        assertEquals(key, profile.await().data.headimg);

        // After a restart the screen shows the uploaded image.
        ImageView avatar = open(SettingActivity.class).findViewById(R.id.iv_avatar);
        // A fresh SettingActivity loads the avatar from the stored key. Its centre pixel must be
        // red, the colour of the first upload, not the blue of the cancelled one.
        waitFor(() -> {
            Drawable shown = avatar.getDrawable();
            if (!(shown instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == Color.RED;
        });
    }

    @Test
    public void logoutAfterConfirmingReturnsToTheStart() throws Exception {
        signIn("13900000003");
        ActivityController<MyDeviceActivity> devices = Robolectric.buildActivity(MyDeviceActivity.class).setup();
        MainActivity home = open(MainActivity.class);
        // A screen opened before home closes: home stays among the screens that logout closes.
        devices.pause().stop().destroy();
        SettingActivity setting = open(SettingActivity.class);
        tap(setting.findViewById(R.id.menu_logout));
        // The right button of the "QIE_DIALOG" dialog confirms the logout.
        tap(dialogView(setting, "QIE_DIALOG", R.id.btn_right));
        assertTrue(setting.isFinishing());
        assertTrue(home.isFinishing());
        // SplashActivity is started from the settings screen itself, after the stored user and the
        // token have been cleared.
        assertEquals(SplashActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertNull(UserDbModel.getUser());
        assertEquals("", BaseApplication.Companion.getToken());
    }

    @Test
    public void showsTheVersionAndClearingTheCacheShowsTheNewSize() throws Exception {
        StandIn.login("13900000004");
        // 3000 bytes go into the internal cache and 2048 into the external cache, 5048 bytes in
        // all.
        try (FileOutputStream cache = new FileOutputStream(new File(app.getCacheDir(), "a.bin"));
             FileOutputStream temp = new FileOutputStream(new File(app.getExternalCacheDir(), "b.bin"))) {
            cache.write(new byte[3000]);
            temp.write(new byte[2048]);
        }
        SystemSettingActivity system = open(SystemSettingActivity.class);
        assertEquals("Version 1.0.6", text(system, R.id.tv_about_version));
        // 5048 / 1024 = 4.9297..., shown with two decimals as "4.93KB", so both cache folders are
        // counted.
        assertEquals("4.93KB", text(system, R.id.tv_cache_size));
        // The first tap asks for confirmation, and the tap on btn_left goes on to clear the cache.
        tap(system.findViewById(R.id.ll_clear_cache));
        tap(system.findViewById(R.id.btn_left));
        // After clearing, the size reads "0B" and the internal file is gone.
        assertEquals("0B", text(system, R.id.tv_cache_size));
        assertFalse(new File(app.getCacheDir(), "a.bin").exists());
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloadedToTheApkPath() throws Exception {
        StandIn.login("13900000005");
        // What the system does for okdownload's provider at start-up.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        SystemSettingActivity system = open(SystemSettingActivity.class);
        // tv_version_new becomes visible only once the StandIn version check has answered, so its
        // visibility is polled.
        waitFor(() -> system.findViewById(R.id.tv_version_new).getVisibility() == View.VISIBLE);
        tap(system.findViewById(R.id.ll_version));
        // The update dialog carries the newer version name from the StandIn reply.
        assertEquals("1.0.7", ((TextView) dialogView(system, "tag_x_dialog", R.id.tv_update_title)).getText().toString());
        tap(dialogView(system, "tag_x_dialog", R.id.tv_version_download));
        // The download runs in the background, and the install intent is started only when it
        // ends, so that intent is polled.
        waitFor(() -> shadowOf(system).peekNextStartedActivity() != null);
        Intent install = shadowOf(system).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is offered through the app's FileProvider under its "apk" path, with a name
        // built from the version.
        assertEquals("content://com.dalrivan.write.fileprovider/apk/app_write_1.0.7.apk", install.getData().toString());
        File apk = new File(system.getFilesDir(), "apk/app_write_1.0.7.apk");
        assertTrue(apk.length() > 0);
        // The downloaded file is not empty, and its absolute path is recorded in the version table
        // under 1.0.7.
        assertEquals(apk.getAbsolutePath(), VersionDbModel.getDao().loadByVersionName("1.0.7").path);
    }

    @Test
    public void myDevicesListsThePensTabletsOrTheEmptyView() throws Exception {
        StandIn.login("13900000006");
        MyDeviceActivity none = open(MyDeviceActivity.class);
        // With no pen stored, the empty view shows and the title is formatted with 0 of 2.
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(none.getString(R.string.my_device_title, 0, 2), text(none, R.id.tv_title_text));

        // Another tablet and this one ask the stand-in for the pen's licence, as the library does.
        String pen = "AA:BB:CC:00:00:06";
        // This device's MAC address, which the list is expected to mark.
        String thisPhone = DeviceUtils.INSTANCE.getMacAddress(app);
        // Set once before the loop, so both licence requests carry this device's info and both
        // rows are expected to show Build.MODEL as their name.
        BaseApplication.Companion.setDeviceInfo(URLEncoder.encode(DeviceUtils.INSTANCE.getDeviceInfoJson(app), "UTF-8"));
        for (String tablet : new String[]{"02:00:00:00:00:09", thisPhone}) {
            // Each request is made as a different tablet by switching the device number; 50004 is
            // the refusal code expected each time.
            BaseApplication.Companion.setDeviceNo(tablet);
            Reply<String> refused = new Reply<>();
            HttpModel.getInstance().getPenActiveAuth(tablet, pen, refused);
            assertEquals(50004, refused.await().code);
        }
        // With the pen address saved, the screen is expected to list the two tablets that asked
        // for it, giving a title of 2 of 2.
        PrefUtils.put(app, "pen_mac", pen);
        MyDeviceActivity mine = open(MyDeviceActivity.class);
        waitFor(() -> text(mine, R.id.tv_title_text).equals(mine.getString(R.string.my_device_title, 2, 2)));
        assertEquals(View.GONE, mine.findViewById(R.id.ll_empty).getVisibility());
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        // Measured and laid out by hand, so the list creates its two rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            // Only the row whose tv_device equals this device's MAC shows tv_state.
            boolean mark = thisPhone.equals(((TextView) row.findViewById(R.id.tv_device)).getText().toString());
            assertEquals(mark ? View.VISIBLE : View.GONE, row.findViewById(R.id.tv_state).getVisibility());
            assertEquals(android.os.Build.MODEL, ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
    }
}
