/*
 * Each test fills a network bean, passes it to a DbModel's static save, reads the stored entity
 * back and then clears it, so the asserts cover how bean fields map onto entity fields. The user
 * test also checks effects outside the table: the token on BaseApplication.Companion and the JSON
 * kept under the preference key "key_login_json". The content test goes through
 * QuestionUtil.saveData and reads the result from WordBlankDbModel, so a type "2102" item must end
 * up in the word-blank store. Event actions are saved separately through EventDbModel.
 */
package com.zenlenix.db;

import com.zenlenix.BaseApplication;
import com.zenlenix.db.model.BabyDbModel;
import com.zenlenix.db.model.DotStrokeDbModel;
import com.zenlenix.db.model.UserDbModel;
import com.zenlenix.db.model.VersionDbModel;
import com.zenlenix.db.study.entity.EventEntity;
import com.zenlenix.db.study.model.EventDbModel;
import com.zenlenix.db.study.model.WordBlankDbModel;
import com.zenlenix.device.PrefUtils;
import com.zenlenix.net.bean.BabyInfoRes;
import com.zenlenix.net.bean.CustomerRes;
import com.zenlenix.net.bean.SectionContentItem;
import com.zenlenix.net.bean.study.content.ContentBean;
import com.zenlenix.net.bean.study.editor.EventBean;
import com.zenlenix.net.model.QuestionUtil;
import com.zenlenix.net.response.VersionUpdateResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Round trips through the DbModel classes on the database that BaseApplication opens.
 */
@RunWith(RobolectricTestRunner.class)
public class DbModelTest {

    @Test
    public void userIsSavedReadUpdatedAndCleared() {
        CustomerRes res = new CustomerRes();
        res.id = 7;
        res.token = "t1";
        res.name = "Ann";
        res.birthday = 123L;
        UserDbModel.saveLoginData(res);
        assertEquals("Ann", UserDbModel.getUser().name);
        assertEquals(Long.valueOf(123L), UserDbModel.getUser().birthday);
        assertEquals(7, UserDbModel.getUserId());
        assertTrue(UserDbModel.isLogin());
        // saveLoginData must also copy the token onto BaseApplication, not only into the user row.
        assertEquals("t1", BaseApplication.Companion.getToken());
        // Only the name fragment is looked for, so the other fields in the stored JSON may come in
        // any order.
        assertTrue(PrefUtils.getString(BaseApplication.getInstance(), "key_login_json", "").contains("\"name\":\"Ann\""));

        // updateAvatar takes no id; the following getUser must show the new headimg on the user
        // saved above.
        UserDbModel.updateAvatar("a.png");
        assertEquals("a.png", UserDbModel.getUser().headimg);

        UserDbModel.clearUser();
        assertNull(UserDbModel.getUser());
        assertFalse(UserDbModel.isLogin());
    }

    @Test
    public void babyIsSavedReadUpdatedAndCleared() {
        BabyInfoRes res = new BabyInfoRes();
        res.babyId = 3;
        res.name = "Bo";
        res.birthday = "2018-01-01";
        res.isSelect = true;
        // babyId becomes the key for getBaby(3), and the name, the birthday string and isSelect
        // must all carry over.
        BabyDbModel.save(res);
        Baby baby = BabyDbModel.getBaby(3);
        assertEquals("Bo", baby.name);
        assertEquals("2018-01-01", baby.birthday);
        assertTrue(baby.isSelect);

        res.name = "Bob";
        // The update is checked through the no-argument getBaby, which must return this baby with
        // the new name.
        BabyDbModel.updateBabyInfo(res);
        assertEquals("Bob", BabyDbModel.getBaby().name);

        BabyDbModel.clear();
        assertNull(BabyDbModel.getBaby(3));
    }

    @Test
    public void versionIsSavedReadUpdatedAndCleared() {
        VersionUpdateResponse res = new VersionUpdateResponse();
        res.id = 5;
        res.version = "1.1.2";
        res.title = "t";
        res.forcedUpdate = "1";
        // The same version is saved twice with savePath in between. The second save must update
        // the title and keep the path, so it cannot simply replace the row.
        VersionDbModel.save(res);
        VersionDbModel.savePath("1.1.2", "/sdcard/a.apk");
        res.title = "t2";
        VersionDbModel.save(res);
        VersionUpdate version = VersionDbModel.getDao().loadByVersionName("1.1.2");
        assertEquals(5, version.id);
        assertEquals("t2", version.title);
        assertEquals("/sdcard/a.apk", version.path);
        // forcedUpdate arrives as the string "1" and must be stored as boolean true.
        assertTrue(version.forcedUpdate);

        VersionDbModel.clear();
        assertNull(VersionDbModel.getDao().loadByVersionName("1.1.2"));
    }

    /** DotStrokeDbModel offers no update; a stroke is only inserted and removed. */
    @Test
    public void dotStrokeIsSavedReadAndRemoved() {
        // timestamp is the key that removeDotStrokeByTimeStamp uses; componentsId and tableId are
        // the two lookups checked here.
        DotStroke stroke = new DotStroke();
        stroke.timestamp = 1000L;
        stroke.componentsId = 9;
        stroke.tableId = 2;
        stroke.stroke = "1,2;3,4";
        DotStrokeDbModel.save(stroke);
        assertEquals("1,2;3,4", DotStrokeDbModel.getDotStrokeByComponentsId(9).get(0).stroke);
        assertEquals(1, DotStrokeDbModel.getDotStrokeByTableId(2).size());

        DotStrokeDbModel.removeDotStrokeByTimeStamp(1000L);
        assertTrue(DotStrokeDbModel.getDotStrokeByComponentsId(9).isEmpty());
    }

    @Test
    public void studyContentIsSavedAndReadBack() {
        SectionContentItem item = new SectionContentItem();
        item.contentRes = new ContentBean();
        item.contentRes.id = 11;
        item.contentRes.type = "2102";
        // optionList is expected to hold the options followed by the textSplit words chosen by
        // checkedArr. Index 1 picks "cat", which gives ["dog", "cat"].
        item.contentRes.detail = "{\"text\":\"a cat\",\"textSplit\":[\"a\",\"cat\"],\"options\":[\"dog\"],\"checkedArr\":[1]}";
        QuestionUtil.INSTANCE.saveData(Collections.singletonList(item));
        assertEquals("a cat", WordBlankDbModel.getDao().loadByContent(11).text);
        assertEquals(Arrays.asList("dog", "cat"), WordBlankDbModel.load(11).optionList);

        EventBean delay = new EventBean();
        delay.actionType = "delay";
        // The duration arrives as the double 1.5 inside the action map and must be stored as the
        // float 1.5f. A zero delta still works because 1.5 is exact in binary.
        delay.actionData = Collections.singletonMap("duration", 1.5);
        EventDbModel.save(11, Collections.singletonList(delay));
        EventEntity event = EventDbModel.load(11).get(0);
        assertEquals(1.5f, event.duration, 0f);
    }
}
