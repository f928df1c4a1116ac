/*
 * Tests the character library screen against the StandIn backend. Before each test it sets
 * permissions, high-accuracy location, a fixed ANDROID_ID and an enabled Bluetooth adapter, and
 * passes PEN to o. open builds WriteLibraryIndexActivity and pumps the main looper until the first
 * level is no longer "启蒙". grid renders the character grid and its total as one string for
 * comparison. The first test seeds writing and a low score, then checks the state filters, the
 * level switch and search. The second checks what a character tap needs before practice opens.
 */
package com.dalrivan.write.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnezo.smoothing.o;
import com.dalrivan.basewrite.request.ReqScore;
import com.dalrivan.basewrite.request.ReqStrokeUploadNew;
import com.dalrivan.stub.server.StandIn;
import com.dalrivan.write.R;
import com.dalrivan.write.dialog.ConnectPenDialog;
import com.zenlenix.device.PrefUtils;
import com.zenlenix.net.response.Calligraphy;
import com.zenlenix.widgets.BaseRecyclerAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** The character library against the backend stand-in (levels 一阶: 一 二 三, 二阶: 十 人). */
@RunWith(RobolectricTestRunner.class)
public class LibraryIndexTest {
    /**
     * The same address is given to o in setup and to connectPen in the second test.
     */
    private static final String PEN = "AA:BB:CC:00:00:07";

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Before
    public void bluetoothOnAndPenNearby() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, "android.permission.BLUETOOTH_CONNECT");
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE,
                Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        o.clearPens();
        o.registerPen("SP-A1", PEN);
    }

    private static WriteLibraryIndexActivity open() throws InterruptedException {
        WriteLibraryIndexActivity library = Robolectric.buildActivity(WriteLibraryIndexActivity.class).setup().get();
        RecyclerView levels = library.findViewById(R.id.recyclerViewDifficulty);
        // Waits at most 10 s; on timeout it returns the screen as it is, and the assertions then
        // report the mismatch.
        long end = System.currentTimeMillis() + 10000;
        while (((WriteLibraryDifficulty) ((BaseRecyclerAdapter<?>) levels.getAdapter()).getItem(0)).getText().equals("启蒙")
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep lets a background reply arrive between idles.
            Thread.sleep(5);
        }
        return library;
    }

    /** The grid's cells, range labels included, then the total. */
    private static String grid(WriteLibraryIndexActivity library) {
        RecyclerView grid = library.findViewById(R.id.recyclerViewCharacter);
        List<String> words = new ArrayList<>();
        // The first cell is a range label such as "1-6", so the result reads like "[1-6, 一, 二, 三]
        // 共3字".
        for (Object cell : ((BaseRecyclerAdapter<?>) grid.getAdapter()).getDataList()) {
            words.add(((Calligraphy) cell).getWord());
        }
        return words + " " + ((TextView) library.findViewById(R.id.tv_total)).getText();
    }

    private static void tap(WriteLibraryIndexActivity library, int id, int position) throws InterruptedException {
        Thread.sleep(1010); // a tap within 500 ms (a character within 1 s) of the last is dropped
        RecyclerView list = library.findViewById(id);
        // measure(0, 0) passes UNSPECIFIED specs; the layout then gives the list 1400 by 800, so
        // the holder at the position exists.
        list.measure(0, 0);
        list.layout(0, 0, 1400, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idled after the click so posted work, such as a started screen or a dialog, is done
        // before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(WriteLibraryIndexActivity library, int id) throws InterruptedException {
        Thread.sleep(510);
        library.findViewById(id).performClick();
    }

    @Test
    public void levelsFiltersAndSearchNarrowTheGrid() throws InterruptedException {
        int userId = StandIn.login("13500000031").id;
        // 一 written (finished), 二 written and scored low (finished and wrong), 三 untouched.
        new ReqStrokeUploadNew(new ReqStrokeUploadNew.Params(userId, 101, 1012, 1, "[\"30.00,40.00,60\"]", 1L, "sign")).requestAsync();
        new ReqStrokeUploadNew(new ReqStrokeUploadNew.Params(userId, 102, 1022, 2, "[\"30.00,40.00,60\"]", 1L, "sign")).requestAsync();
        new ReqScore(new ReqScore.Params("1", userId, 102, 0, 0, 1022, null, null, "", 0, true)).requestAsync();

        WriteLibraryIndexActivity library = open();
        RecyclerView levels = library.findViewById(R.id.recyclerViewDifficulty);
        assertEquals(2, levels.getAdapter().getItemCount());
        assertEquals("二阶", ((WriteLibraryDifficulty) ((BaseRecyclerAdapter<?>) levels.getAdapter()).getItem(1)).getText());
        // The default view shows the first level: its label and three characters.
        assertEquals("[1-6, 一, 二, 三] 共3字", grid(library));

        // finished keeps 一 and 二, unfinished keeps only 三, wrong keeps only 二, and all brings back
        // all three.
        click(library, R.id.ll_state_finished);
        assertEquals("[1-6, 一, 二] 共2字", grid(library));
        click(library, R.id.ll_state_unfinished);
        assertEquals("[1-6, 三] 共1字", grid(library));
        click(library, R.id.ll_state_wrong);
        assertEquals("[1-6, 二] 共1字", grid(library));
        assertTrue(library.findViewById(R.id.ll_state_wrong).isSelected());
        click(library, R.id.ll_state_all);
        assertEquals("[1-6, 一, 二, 三] 共3字", grid(library));

        // Selecting the second level switches the grid to 十 and 人.
        tap(library, R.id.recyclerViewDifficulty, 1);
        assertEquals("[1-6, 十, 人] 共2字", grid(library));

        // A search jumps to the character's level; one with no match says so.
        tap(library, R.id.recyclerViewDifficulty, 0);
        EditText search = library.findViewById(R.id.tv_search);
        // Starting from the first level, typing 人 moves the grid to the level that holds it
        // without any tap.
        search.setText("人");
        assertEquals("[1-6, 十, 人] 共2字", grid(library));
        int toasts = ShadowToast.shownToastCount();
        // No level holds 木, so the grid stays and a toast reports the miss; the count check proves
        // the toast is new, not one left over.
        search.setText("木");
        assertTrue(ShadowToast.shownToastCount() > toasts);
        assertEquals("练字馆没有这个字", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCharacterOpensPracticeOnlyWithAStoredAuthorisationAndAConnectedPen() throws Exception {
        StandIn.login("13500000032");
        WriteLibraryIndexActivity library = open();
        // Connected but with no "pencil_auth" stored, a tap on 一 at position 1 starts nothing.
        library.connectPen(PEN);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(library.isPenConnected());
        tap(library, R.id.recyclerViewCharacter, 1);
        assertNull(shadowOf(library).getNextStartedActivity());

        // The stand-in refuses the pen licence, so the test stores its own.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "pencil_auth", "test-auth");
        // The screen is opened again after the authorisation is stored.
        library = open();
        tap(library, R.id.recyclerViewCharacter, 0); // the range label is no character
        assertNull(shadowOf(library).getNextStartedActivity());
        // The character's sound plays from the stand-in as the practice screen opens.
        DataSource audio = DataSource.toDataSource(StandIn.start().baseUrl() + "files/audio/102.wav");
        // A 300 ms clip is registered so that ShadowMediaPlayer can prepare this source, and the
        // create listener collects every player made.
        ShadowMediaPlayer.addMediaInfo(audio, new ShadowMediaPlayer.MediaInfo(300, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Position 2 is 二 (0 is the label and 1 is 一); its sound must be started and its
        // Calligraphy passed on as the "calligraphy" extra.
        tap(library, R.id.recyclerViewCharacter, 2);
        assertEquals(audio, players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        Intent practice = shadowOf(library).getNextStartedActivity();
        assertEquals(WriteLibraryActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals("二", ((Calligraphy) practice.getSerializableExtra("calligraphy")).getWord());

        o.disconnectPen();
        shadowOf(Looper.getMainLooper()).idle();
        // After o.disconnectPen, the same tap starts nothing and shows ConnectPenDialog under the
        // "QIE_DIALOG" tag instead.
        tap(library, R.id.recyclerViewCharacter, 1);
        assertNull(shadowOf(library).getNextStartedActivity());
        assertTrue(library.getSupportFragmentManager().findFragmentByTag("QIE_DIALOG") instanceof ConnectPenDialog);
    }
}
