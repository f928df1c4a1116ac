/*
 * Drives the course screens with Robolectric against the StandIn backend, which is started once
 * for the class. The first test reads the course list after its adapter fills, lays the
 * RecyclerView out by hand and checks the intent that a tile starts. The second signs in and
 * fetches the ContentVideo that VideoActivity will receive. It then checks which address the
 * player picks from the saved "key_clarity", and how the clarity panel changes both the address
 * and the saved value. The third builds VideoDialog from a hand-made ContentVideo and checks how
 * it falls back on two player errors.
 */
package com.dalrivan.write.course;

import static com.dalrivan.stub.server.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrivan.stub.server.StandIn;
import com.dalrivan.write.R;
import com.dalrivan.write.clazz.ClassJzvdStd;
import com.dalrivan.write.dialog.VideoDialog;
import com.zenlenix.device.PrefUtils;
import com.zenlenix.net.bean.ContentVideo;
import com.zenlenix.net.model.HttpModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class CourseVideoTest {

    /**
     * Runs once for the class, so all three tests share one StandIn instance and its data.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandIn.start();
    }

    @Test
    public void theListShowsEachCharactersGuideAndTeachVideoAndATileOpensIt() throws InterruptedException {
        StandIn.login("13600000001");
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class).setup().get();
        RecyclerView recyclerView = list.findViewById(R.id.recyclerView);
        CourseAdapter adapter = (CourseAdapter) recyclerView.getAdapter();
        // The adapter is still empty when setup() returns, because the items come from the StandIn
        // reply, so the count is polled before any assertion.
        waitFor(() -> adapter.getItemCount() > 0);
        // The stand-in's five characters (一 二 三 十 人), each with a guide and a teach video.
        assertEquals(10, adapter.getItemCount());
        // Index 0 and index 9 pin both ends of the order: the guide for 一 comes first and the
        // teach video for 人 comes last.
        assertEquals("生字学习 - 一", adapter.getItem(0).getTitle());
        assertEquals("g1", adapter.getItem(0).getVideoId());
        assertEquals("范字讲解 - 人", adapter.getItem(9).getTitle());
        assertEquals("t202", adapter.getItem(9).getVideoId());

        // A RecyclerView creates view holders only during layout, and nothing lays it out here, so
        // without this measure and layout findViewHolderForAdapterPosition would return null.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1280, 800);
        Thread.sleep(510); // a second tap within 500 ms is dropped
        // Position 1 is expected to carry video id t101, which the started intent must pass on as
        // the "video_id" extra.
        recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t101", next.getStringExtra("video_id"));
    }

    @Test
    public void theVideoPlaysAtTheSavedClarityAndThePanelSwitchesIt() throws InterruptedException {
        StandIn.login("13600000001");
        // Fetching the same video through HttpModel gives the exact addresses VideoActivity
        // receives, so the checks below compare against served values rather than fixed strings.
        StandIn.Reply<ContentVideo> info = new StandIn.Reply<>();
        HttpModel.getInstance().getVideoInfoById("t101", info);
        ContentVideo served = info.await().data;
        // Saved before the activity is built so the player reads 480 when it starts; 480 is
        // expected to select url index 1, the ldMp4 address.
        PrefUtils.put(RuntimeEnvironment.getApplication(), "key_clarity", 480);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("video_id", "t101");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        // The data source is set only after the video info arrives, so the wait checks both the
        // view and its jzDataSource.
        waitFor(() -> activity.findViewById(R.id.videoView) != null
                && ((ClassJzvdStd) activity.findViewById(R.id.videoView)).jzDataSource != null);
        ClassJzvdStd player = activity.findViewById(R.id.videoView);
        assertSame(player, Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        assertEquals(1, player.jzDataSource.currentUrlIndex);
        assertEquals(served.ldMp4, player.jzDataSource.getCurrentUrl());

        player.clarity.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_clarity_root).getVisibility());
        // Picking 720 is expected to close the panel and move to url index 2 (sdMp4). The player
        // stays preparing and the saved clarity is overwritten with 720.
        activity.findViewById(R.id.tv_clarity_720).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.fl_clarity_root).getVisibility());
        assertEquals(2, player.jzDataSource.currentUrlIndex);
        assertEquals(served.sdMp4, player.jzDataSource.getCurrentUrl());
        assertNotEquals(served.ldMp4, served.sdMp4); // each clarity has its own address
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        assertEquals(720, (int) PrefUtils.get(activity, "key_clarity", 0));
    }

    @Test
    public void theDialogTakesTheClarityChosenInThePlayerAndFallsBackOnceOnError() {
        // Here the saved value is 360, and the dialog is expected to start on fdMp4.
        PrefUtils.put(RuntimeEnvironment.getApplication(), "key_clarity", 360);
        ContentVideo video = new ContentVideo();
        video.fdMp4 = "https://v.example/fd.mp4";
        video.ldMp4 = "https://v.example/ld.mp4";
        video.sdMp4 = "https://v.example/sd.mp4";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The dialog gets an empty first argument and a video with three addresses set, and is
        // attached to the host's content view.
        VideoDialog.Companion.factory().setSource("", video).build().show(android.R.id.content, host.getSupportFragmentManager());
        // Idling the main looper commits the fragment transaction, so the dialog's player view
        // exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ClassJzvdStd player = host.findViewById(R.id.videoView);
        // The expected address uses http although the source was given with https.
        assertEquals("http://v.example/fd.mp4", player.jzDataSource.getCurrentUrl());

        player.changeUrl(2, 0); // what the player's own clarity panel calls
        assertEquals("http://v.example/sd.mp4", player.jzDataSource.getCurrentUrl());
        // The saved clarity becomes 720 although the dialog started from 360, so a choice made in
        // the player is stored.
        assertEquals(720, (int) PrefUtils.get(host, "key_clarity", 0));

        // The first error is expected to move from sdMp4 to ldMp4 and prepare again; the looper is
        // idled so posted work runs before the check.
        player.onStateError();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://v.example/ld.mp4", player.jzDataSource.getCurrentUrl());
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        // A second error brings no further fallback, and the player ends in STATE_ERROR.
        player.onStateError();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Jzvd.STATE_ERROR, player.state);
    }
}
