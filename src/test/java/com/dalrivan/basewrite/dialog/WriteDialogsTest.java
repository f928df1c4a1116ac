/*
 * Opens each writing dialog in the activity's content view, taps its buttons, and checks what it
 * shows and the results it reports. shown() registers a listener that appends to the shared
 * results list, shows the dialog and idles the main looper so its view exists. tap() waits past
 * the dialogs' 500 ms repeat guard before clicking. Every dialog adds to the same list, so the
 * final assertion depends on the order of the taps in the test.
 */
package com.dalrivan.basewrite.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dalrivan.basewrite.R;
import com.dalrivan.basewrite.request.ReqFromTable;
import com.dalrivan.basewrite.request.ReqGetModelEssay;
import com.dalrivan.basewrite.request.Socket;
import com.zenlenix.dialog.BaseDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The writing dialogs shown in the activity's content view, each closed by its buttons. */
@RunWith(RobolectricTestRunner.class)
public class WriteDialogsTest {
    /**
     * Built and fully set up once per test instance, since JUnit creates a new instance for each
     * test method.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final FragmentManager fm = activity.getSupportFragmentManager();
    private final List<Integer> results = new ArrayList<>();

    private View shown(BaseDialogFragment<Integer> dialog) {
        dialog.setOnResultListener(results::add);
        dialog.show(android.R.id.content, fm);
        // Idling commits the show transaction, so the dialog's view is created before getView()
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    /** The dialogs drop a second tap within 500 ms. */
    private static void tap(View dialog, int id) throws InterruptedException {
        Thread.sleep(510);
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void eachDialogShowsAndDeliversItsResult() throws Exception {
        // The marking dialog gets no result listener and is closed with dismissDialog2(), so it
        // adds nothing to results.
        MarkingDialog marking = MarkingDialog.Companion.newCreator().newInstance();
        marking.show(android.R.id.content, fm);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((AnimationDrawable) marking.getView().findViewById(R.id.iv_main).getBackground()).isRunning());
        marking.dismissDialog2();

        tap(shown(WriteSetModelDialog.Companion.newInstance()), R.id.iv_close);
        tap(shown(WriteSetModelDialog.Companion.newInstance()), R.id.btn_retry);
        tap(shown(WriteSetModelDialog.Companion.newInstance()), R.id.btn_cancel);
        tap(shown(WriteLibraryFinishDialog.Companion.newCreator().newInstance()), R.id.button_cancel);
        tap(shown(WriteLibraryFinishDialog.Companion.newCreator().newInstance()), R.id.button_confirm);

        View book = shown(WrongBookDialog.Companion.newBuilder().setParams("一年级", "", 7, 1, "天").build());
        // Page 7 is shown zero-padded to three digits.
        assertEquals("007", text(book, R.id.tv_page_num));
        tap(book, R.id.iv_close);

        ReqFromTable.TableComponentWithSerializable range = new ReqFromTable.TableComponentWithSerializable();
        range.x1 = 200;
        range.y1 = 100;
        ReqGetModelEssay.ModelEssay essay = new ReqGetModelEssay.ModelEssay();
        essay.components = new ReqGetModelEssay.ModelEssayComponents();
        essay.hwList = new ArrayList<>();
        essay.userHwList = new ArrayList<>();
        Socket score = new Socket();
        // A score of 80.6 is shown as "80", so the fraction is dropped rather than rounded.
        score.totalScore = 80.6f;
        score.regScore = 1;
        score.strokeUserCount = 5;
        // strokeUserCount 5 and strokeCountDiff 1 give the counts 4 and 5 in the expected text: 5
        // − 1 = 4.
        score.strokeCountDiff = 1;
        View scored = shown(BaseWriteScoreDialog.Companion.newBuilder()
                .setParams(new ReqFromTable.ModuleInfo(), range, essay, score, 85, 2).build());
        assertEquals("80", text(scored, R.id.tv_score));
        assertEquals("本次平均得分：85", text(scored, R.id.tv_avg_score));
        assertEquals("正确数量：4 笔\n本次书写：5 笔，多写了1笔", text(scored, R.id.tv_count_content));
        tap(scored, R.id.iv_close);

        // Seven taps leave six entries, so not every tap reports a result; the values are in tap
        // order.
        assertEquals(Arrays.asList(1, 0, -1, 1, 1, -1), results);
        // No dialog with this tag may remain in the fragment manager once all the dialogs are
        // closed.
        assertNull(fm.findFragmentByTag("QIE_DIALOG"));
    }
}
