/*
 * Logs in through StandIn as the other HttpModel tests do, then makes two HttpModel requests:
 * getRewardList with the arguments 1 and 20, and getContentDetail for id 7. Each Reply must finish
 * with the code 404.
 */
package com.zenlenix.net.model;

import com.dalrivan.stub.server.StandIn;
import com.dalrivan.stub.server.StandIn.Reply;
import com.zenlenix.net.ListResponse;
import com.zenlenix.net.response.RewardResponse;
import com.zenlenix.net.bean.SectionContentItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** An HttpModel call whose endpoint the stand-in doesn't serve ends in the callback's onError. */
@RunWith(RobolectricTestRunner.class)
public class UnservedEndpointTest {
    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void prizeListAndContentDetailEndInOnError() {
        StandIn.login("13800000011");
        Reply<ListResponse<RewardResponse>> prizes = new Reply<>();
        HttpModel.getInstance().getRewardList(1, 20, prizes);
        // The replies are awaited one after the other, and only their codes are checked.
        assertEquals(404, prizes.await().code);
        Reply<SectionContentItem> detail = new Reply<>();
        HttpModel.getInstance().getContentDetail(7, detail);
        assertEquals(404, detail.await().code);
    }
}
