package com.dalrivan.basewrite.request;

import com.dalrivan.basewrite.request.core.BaseData;
import com.dalrivan.stub.server.StandIn;
import com.dalrivan.stub.server.StandIn.Reply;
import com.zenlenix.net.bean.WriteHistoryBean;
import com.zenlenix.net.model.HttpModel;
import com.zenlenix.net.response.CalligraphyStatisticResponse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The writing API through the basewrite request classes against the backend stand-in: a table
 * fetched, the model essay copied stroke by stroke into another box, scored, and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class WritingApiStandInTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void strokesAreUploadedScoredAndReturnedAsHistory() {
        int userId = StandIn.login("13900000001").id;
        ReqFromTable.Table table = copyModelEssay(userId, 102, false);
        // Index 1 is the box that copyModelEssay() uploaded into; index 0 holds the model.
        int boxId = table.tableComponentsList.get(1).componentsId;

        List<List<ModelEssayStoke>> onPage = new ReqWriteHistory(new ReqWriteHistory.Params(102, "" + userId, "sign")).requestAsync().data;
        assertEquals(1, onPage.size());
        // One entry for the page, holding the two strokes uploaded into it.
        assertEquals(2, onPage.get(0).size());

        Socket score = score(userId, 102, boxId);
        // An exact, in-order copy of the model scores full marks with no count or order
        // difference.
        assertEquals(100f, score.totalScore, 0f);
        assertEquals(0, score.strokeCountDiff);
        assertFalse(score.strokeOrderDiff);

        Reply<List<WriteHistoryBean>> history = new Reply<>();
        HttpModel.getInstance().getWriteHistory(102, userId, history);
        assertEquals(1, history.await().data.size());
        // Score and handwriting come back as JSON text, so they are matched as substrings.
        assertTrue(history.data.get(0).getWritingScore().contains("\"totalScore\":100"));
        assertTrue(history.data.get(0).getHandWriting().contains("\"componentsId\":" + boxId));

        Reply<CalligraphyStatisticResponse> statistics = new Reply<>();
        HttpModel.getInstance().getCalligraphyStatistic(statistics);
        assertEquals(1, statistics.await().data.writeNum);
        assertEquals(1, statistics.data.graspNum);
    }

    @Test
    public void strokesInTheWrongOrderScoreLower() {
        int userId = StandIn.login("13900000002").id;
        // Uploading the model's strokes in reverse order must set the order flag and cost points.
        ReqFromTable.Table table = copyModelEssay(userId, 201, true);
        Socket score = score(userId, 201, table.tableComponentsList.get(1).componentsId);
        assertTrue(score.strokeOrderDiff);
        assertTrue(score.totalScore < 100);
    }

    @Test
    public void anUnknownUserReadsAsAFailure() {
        // This user id comes from no login(), so the upload fails with return code 1034 and a
        // message, unlike the accepted uploads, whose return_msg is null.
        BaseData reply = new ReqStrokeUploadNew(new ReqStrokeUploadNew.Params(424242, 101, 1012, 1, "[\"30.00,40.00,60\"]", 1L, "sign")).requestAsync();
        assertEquals("1034", reply.return_code);
        assertNotNull(reply.return_msg);
    }

    /** Fetches the table and its model essay, and uploads the essay's strokes into the second box. */
    private static ReqFromTable.Table copyModelEssay(int userId, int tableId, boolean reversed) {
        ReqFromTable.Data page = new ReqFromTable(new ReqFromTable.Params(tableId, "sign")).requestAsync();
        assertEquals("success", page.message);
        ReqFromTable.Table table = page.data.tableList.get(0);
        // The table must have five components; only the first two are used here.
        assertEquals(5, table.tableComponentsList.size());
        assertNotNull(table.rectF);
        ReqFromTable.TableComponent model = table.tableComponentsList.get(0), box = table.tableComponentsList.get(1);

        List<ModelEssayStoke> essay = new ReqGetModelEssay(new ReqGetModelEssay.Params(tableId, "sign")).requestAsync().data.hwList;
        if (reversed) {
            Collections.reverse(essay);
        }
        // Strokes are moved along x only, by the offset between the two components divided by 18;
        // with x0 values 10 and 100 that is 90 / 18 = 5.
        float dx = (box.x0 - model.x0) / 18f;
        for (ModelEssayStoke stroke : essay) {
            List<String> points = new ArrayList<>();
            for (Object point : com.alibaba.fastjson.JSON.parseArray(stroke.handwriting)) {
                String[] p = point.toString().split(",");
                // Locale.ROOT keeps a dot as the decimal separator; with dx 5 the point
                // "30.00,40.00,60" becomes "35.00,40.00,60", and the y and last fields are kept as
                // text.
                points.add(String.format(Locale.ROOT, "%.2f,%s,%s", Float.parseFloat(p[0]) + dx, p[1], p[2]));
            }
            BaseData uploaded = new ReqStrokeUploadNew(new ReqStrokeUploadNew.Params(userId, tableId, box.componentsId,
                    page.data.codeP, com.alibaba.fastjson.JSON.toJSONString(points), System.currentTimeMillis(), "sign")).requestAsync();
            // A null return_msg marks an accepted upload.
            assertNull(uploaded.return_msg);
        }
        return table;
    }

    private static Socket score(int userId, int tableId, int boxId) {
        List<Socket> sockets = new ReqScore(new ReqScore.Params("1", userId, tableId, 0, 0, boxId, null, null, "", 0, true)).requestAsync().data;
        // Scoring one box yields one Socket.
        assertEquals(1, sockets.size());
        return sockets.get(0);
    }
}
