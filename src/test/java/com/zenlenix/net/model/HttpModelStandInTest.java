/*
 * Drives HttpModel calls against the server that StandIn.start() launches once for the class.
 * Reply objects serve as callbacks, and await() returns the reply once it has arrived, exposing
 * code, msg and data. Tests that need an account call StandIn.login first, and later HttpModel
 * calls depend on the token that login leaves in place. Replacing that token through
 * BaseApplication is how the refusal case is produced.
 */
package com.zenlenix.net.model;

import com.dalrivan.stub.server.StandIn;
import com.dalrivan.stub.server.StandIn.Reply;
import com.zenlenix.BaseApplication;
import com.zenlenix.net.bean.BabyBean;
import com.zenlenix.net.bean.CustomerRes;
import com.zenlenix.net.request.LoginBasicRequest;
import com.zenlenix.net.response.LoginBasicResponse;
import com.zenlenix.net.response.WriteLibraryList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The gateway jobs through HttpModel against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpModelStandInTest {

    @BeforeClass
    public static void startStandIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void loginTakesTheIssuedCodeAndRefusesAWrongOne() {
        // A login with an SMS code that was never issued must come back with code 10002 and the
        // server's message text.
        LoginBasicRequest wrong = new LoginBasicRequest();
        wrong.countryCode = "86";
        wrong.mobile = "13800000001";
        wrong.smsCode = "no-code";
        Reply<LoginBasicResponse> refused = new Reply<>();
        HttpModel.getInstance().loginBasic(wrong, refused);
        assertEquals(10002, refused.await().code);
        assertEquals("验证码错误", refused.msg);

        // StandIn.login must return the account for the given number with a non-empty token.
        LoginBasicResponse user = StandIn.login("13800000001");
        assertEquals("13800000001", user.mobile);
        assertFalse(user.token.isEmpty());
    }

    @Test
    public void profileUpdateIsReadBack() {
        LoginBasicResponse user = StandIn.login("13800000002");
        BabyBean baby = new BabyBean();
        // customerId ties the update to the account just logged in; the birthday is sent as a
        // digit string and must come back as a Long with the same value.
        baby.customerId = user.id;
        baby.name = "Mia";
        baby.gender = "2";
        baby.birthday = "1420070400000";
        Reply<CustomerRes> updated = new Reply<>();
        HttpModel.getInstance().updateCustomer(baby, updated);
        assertEquals("Mia", updated.await().data.name);

        Reply<CustomerRes> info = new Reply<>();
        // A separate getCustomerInfo read must show the same name, gender and birthday that the
        // update returned.
        HttpModel.getInstance().getCustomerInfo(info);
        assertEquals("Mia", info.await().data.name);
        assertEquals("2", info.data.gender);
        assertEquals(Long.valueOf(1420070400000L), info.data.birthday);
    }

    @Test
    public void libraryIsListedOnlyWithAValidToken() {
        StandIn.login("13800000003");
        Reply<List<WriteLibraryList>> library = new Reply<>();
        HttpModel.getInstance().getWriteLibraryList(library);
        // With the login token the list holds two entries, and the first calligraphy word of the
        // first entry is compared with the given string.
        assertEquals(2, library.await().data.size());
        assertEquals("一", library.data.get(0).getCalligraphyList().get(0).getWord());

        // A token the server did not issue must turn the same call into code 20004 with no data.
        BaseApplication.Companion.setToken("expired");
        Reply<List<WriteLibraryList>> refused = new Reply<>();
        HttpModel.getInstance().getWriteLibraryList(refused);
        assertEquals(20004, refused.await().code);
        assertNull(refused.data);
    }

    @Test
    public void penAuthorisationIsAlwaysRefused() {
        StandIn.login("13800000004");
        Reply<String> auth = new Reply<>();
        // Even right after a login, the pen authorisation call must come back with code 50004 and
        // null data.
        HttpModel.getInstance().getPenActiveAuth("02:00:00:00:00:01", "AA:BB:CC:DD:EE:FF", auth);
        assertEquals(50004, auth.await().code);
        assertNull(auth.data);
    }
}
