/*
 * Checks the writing-history screen for one character against the StandIn server, which is started
 * once for the class. open() signs a user in and fetches the page layout and model essay for table
 * 103. If asked, it uploads the essay's strokes shifted into two boxes and scores them, then
 * launches the activity with the extras it reads. The tests then check pixels: render() draws a
 * view into a bitmap and, for a ReviewView, sets toView from its drawing rect to its display rect.
 * onView() uses toView to map page coordinates onto that bitmap, and count() tallies coloured
 * pixels in the mapped region, so onView must follow a render of the ReviewView.
 */
package com.dalrivan.write.write;

import static com.dalrivan.stub.server.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalrivan.basewrite.dialog.ScoreDialog;
import com.dalrivan.basewrite.request.*;
import com.dalrivan.basewrite.utils.WriteUtils;
import com.dalrivan.basewrite.widget.ReviewView;
import com.dalrivan.stub.server.StandIn;
import com.dalrivan.write.R;
import com.dalrivan.write.dialog.VideoDialog;
import com.zenlenix.db.model.UserDbModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.*;

/** A character's writing history against the stand-in; native graphics, as the replays are checked by their pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp")
public class WriteHistoryTest {
    /**
     * Every request in open() uses this table id together with "sign".
     */
    private static final int TABLE = 103;
    /**
     * Filled by open(). A box's page coordinates are later mapped through toView to find its ink,
     * its badge and the point to tap.
     */
    private List<ReqFromTable.TableComponent> boxes;
    private List<Socket> scores;
    /**
     * Holds only the mapping of the ReviewView rendered last. A plain view's render leaves it
     * unchanged.
     */
    private final Matrix toView = new Matrix();

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    /** Signs in, writes the model essay into box 2 and reversed into box 3 if asked, and opens the screen as WriteLibraryActivity does. */
    private WriteLibraryHistoryActivity open(String mobile, boolean write) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        int userId = UserDbModel.saveBasicData(StandIn.login(mobile)).id;
        ReqFromTable.ModuleInfo page = new ReqFromTable(new ReqFromTable.Params(TABLE, "sign")).requestAsync().data;
        boxes = page.tableList.get(0).tableComponentsList;
        List<ModelEssayStoke> essay = new ReqGetModelEssay(new ReqGetModelEssay.Params(TABLE, "sign")).requestAsync().data.hwList;
        // Runs for b = 1 and 2, the second and third boxes; with write false the condition fails
        // at once and nothing is uploaded. The update step reverses the essay list in place after
        // each pass, so box index 2 gets the strokes in reverse order.
        for (int b = 1; write && b <= 2; b++, Collections.reverse(essay)) {
            for (ModelEssayStoke stroke : essay) {
                List<String> points = new ArrayList<>();
                for (Object point : JSON.parseArray(stroke.handwriting)) {
                    String[] p = point.toString().split(",");
                    // Each point is "x,y,force", and only x changes: it is shifted by the box's x0
                    // distance from box 0, divided by 18. For example, a box 360 page units to the
                    // right moves x by 20. Locale.ROOT keeps a dot as the decimal separator.
                    points.add(String.format(Locale.ROOT, "%.2f,%s,%s", Float.parseFloat(p[0]) + (boxes.get(b).x0 - boxes.get(0).x0) / 18f, p[1], p[2]));
                }
                new ReqStrokeUploadNew(new ReqStrokeUploadNew.Params(userId, TABLE, boxes.get(b).componentsId, page.codeP,
                        JSON.toJSONString(points), System.currentTimeMillis(), "sign")).requestAsync();
            }
        }
        // The scores of the written boxes; the date row is expected to show the integer part of
        // the first two totals' average. This stays null when nothing was written.
        scores = write ? new ReqScore(new ReqScore.Params("1", userId, TABLE, 0, 0, 0, null, null, "", 0, true)).requestAsync().data : null;
        // The extras WriteLibraryHistoryActivity reads: the table, the serialized page, writeType
        // 2, the character, and the guide video id that the video dialog is later expected from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteLibraryHistoryActivity.class)
                .putExtra("tableId", TABLE).putExtra("pageInfo", WriteUtils.Companion.serialize2Parcelize(page))
                .putExtra("writeType", 2).putExtra("word", "三").putExtra("guideVideoId", "g1").putExtra("guideVideo", "");
        return Robolectric.buildActivity(WriteLibraryHistoryActivity.class, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Draws a view; for the review, toView then maps its page pixels onto the view. */
    private Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        if (view instanceof ReviewView) {
            toView.setRectToRect(((ReviewView) view).getDrawRectF(), ((ReviewView) view).getDisplayRectF(), Matrix.ScaleToFit.FILL);
        }
        return bitmap;
    }

    private float[] onView(float... pagePoints) {
        toView.mapPoints(pagePoints);
        return pagePoints;
    }

    /** Opaque pixels with red and green in [min, max) inside rect r. */
    private static int count(Bitmap bitmap, float[] r, int min, int max) {
        int n = 0;
        // x runs from the rect's left edge (never below 0) to before its right edge or the bitmap
        // width, and y likewise. A rect wholly outside the bitmap gives 0.
        for (int x = Math.max(0, (int) r[0]); x < Math.min(r[2], bitmap.getWidth()); x++) {
            for (int y = Math.max(0, (int) r[1]); y < Math.min(r[3], bitmap.getHeight()); y++) {
                int c = bitmap.getPixel(x, y);
                // Only red is checked against min, and green only against max. A pixel with red
                // and green both 170 counts in [150, 190) but not in [0, 100).
                n += Color.alpha(c) > 200 && Color.red(c) >= min && Color.red(c) < max && Color.green(c) < max ? 1 : 0;
            }
        }
        return n;
    }

    /** Dark pixels inside a box of the review, inset to skip its printed outline. */
    private int inkIn(ReviewView review, int box) {
        Bitmap drawn = render(review);
        ReqFromTable.TableComponent b = boxes.get(box);
        // The 20-unit inset on each side keeps the printed outline out of the count, so an
        // unwritten box gives 0, as box 0 is asserted to.
        return count(drawn, onView(b.x0 + 20, b.y0 + 20, b.x1 - 20, b.y1 - 20), 0, 100);
    }

    @Test
    public void listsTheDateWithItsAverageReplaysItAndScoresATappedBox() throws Exception {
        WriteLibraryHistoryActivity history = open("13400000061", true);
        RecyclerView dates = history.findViewById(R.id.recyclerView);
        // The dates load from the server asynchronously, so the count is awaited rather than read
        // at once.
        waitFor(() -> dates.getAdapter().getItemCount() == 1);
        dates.measure(0, 0);
        dates.layout(0, 0, 300, 600);
        // One row dated today, because every stroke was just uploaded with the current time.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), text(dates.getChildAt(0), R.id.tv_date));
        // For totals of 100 and 91, the average 95.5 is truncated by the cast, and "95" is
        // expected.
        assertEquals(String.valueOf((int) ((scores.get(0).totalScore + scores.get(1).totalScore) / 2)), text(dates.getChildAt(0), R.id.tv_score));
        assertEquals(View.GONE, history.findViewById(R.id.tv_empty).getVisibility());

        // Both boxes written are replayed, the first box stays blank, and box 2's 100 gets a green badge.
        ReviewView review = history.findViewById(R.id.review);
        // getDrawRectF must be non-null before inkIn runs, because render uses it to set toView.
        waitFor(() -> review.getDrawRectF() != null && inkIn(review, 2) > 0);
        assertTrue(inkIn(review, 1) > 0);
        assertEquals(0, inkIn(review, 0));
        ReqFromTable.TableComponent box = boxes.get(1);
        Bitmap drawn = render(review);
        // The first pair is 22 units left of the box's centre line and 20 above its top, where the
        // green badge is expected. The second pair is the box centre, used as the tap point. Both
        // are mapped to view pixels.
        float[] at = onView((box.x0 + box.x1) / 2f - 22, box.y0 - 20, (box.x0 + box.x1) / 2f, (box.y0 + box.y1) / 2f);
        // Forcing full alpha compares only the colour, so a translucent badge pixel still matches.
        assertEquals(Color.parseColor("#51B23E"), drawn.getPixel((int) at[0], (int) at[1]) | 0xFF000000);

        // Tapping box 2 opens its scores, the four checks and the replay of the model (grey) and the strokes (black).
        Thread.sleep(510);
        // A down and an up 50 ms apart at the same point make one tap on box index 1.
        long t = SystemClock.uptimeMillis();
        review.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[2], at[3], 0));
        review.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[2], at[3], 0));
        waitFor(() -> history.getSupportFragmentManager().findFragmentByTag("QIE_DIALOG") instanceof ScoreDialog);
        View dialog = history.getSupportFragmentManager().findFragmentByTag("QIE_DIALOG").getView();
        assertEquals("100", text(dialog, R.id.tv_score));
        assertEquals("正确数量：3 笔\n本次书写：3 笔，正确！", text(dialog, R.id.tv_count_content));
        for (int id : new int[]{R.id.tv_order_content, R.id.tv_structure_content, R.id.tv_length_content}) {
            assertEquals("正确", text(dialog, id));
        }
        View compare = dialog.findViewById(R.id.compare);
        // A rect far larger than any view; count clips it to the bitmap, so it covers the whole
        // compare view.
        float[] all = {0, 0, 1e6f, 1e6f};
        boolean[] grey = new boolean[1];
        // grey[0] remembers once grey model pixels have been seen, since they may be gone by the
        // time black strokes appear. The wait ends only when both have been seen, and black is
        // checked on every poll.
        waitFor(() -> (grey[0] |= count(render(compare), all, 150, 190) > 0) && count(render(compare), all, 0, 60) > 0);

        // Its guide-video answer plays the character's guide video.
        Thread.sleep(510);
        dialog.findViewById(R.id.view_video).performClick();
        waitFor(() -> history.getSupportFragmentManager().findFragmentByTag("QIE_DIALOG") instanceof VideoDialog);
    }

    @Test
    public void withoutHistoryShowsTheEmptyView() throws Exception {
        // A fresh number with write false uploads nothing, so there is no score and no date row.
        WriteLibraryHistoryActivity history = open("13400000062", false);
        waitFor(() -> history.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, history.findViewById(R.id.view_empty).getVisibility());
        assertEquals(0, ((RecyclerView) history.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
