/*
 * Each test pins down one DbModel behaviour. clear and clearByTableId must remove only the rows
 * they target. Course, Lesson and Section saves must copy their bean fields. Background and
 * Knowledge saves for one content id must leave another id's rows in place. Music must survive a
 * Parcel round trip, and loads for missing ids or JSON without options must return null rather
 * than throw.
 */
package com.zenlenix.db;

import android.os.Parcel;

import com.zenlenix.db.model.CourseDbModel;
import com.zenlenix.db.model.DictateDbModel;
import com.zenlenix.db.model.LessonDbModel;
import com.zenlenix.db.model.SectionDbModel;
import com.zenlenix.db.study.model.BackgroundDbModel;
import com.zenlenix.db.study.model.ConversationDbModel;
import com.zenlenix.db.study.model.EditorDbModel;
import com.zenlenix.db.study.model.KnowledgeDbModel;
import com.zenlenix.db.study.model.PictureWordDbModel;
import com.zenlenix.db.study.model.PropDbModel;
import com.zenlenix.db.study.model.SentenceBlankDbModel;
import com.zenlenix.db.study.model.WordBlankDbModel;
import com.zenlenix.net.bean.CourseBean;
import com.zenlenix.net.bean.LessonBean;
import com.zenlenix.net.bean.SectionBean;
import com.zenlenix.net.bean.study.BackgroundBean;
import com.zenlenix.net.bean.study.content.KnowledgeBean;
import com.zenlenix.net.bean.study.editor.PropsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Cases that gave wrong results before their fixes.
 */
@RunWith(RobolectricTestRunner.class)
public class DbSlipsTest {

    @Test
    public void propClearRemovesPropRows() {
        // The generic String options of PropsBean must come back in optionStringList in the same
        // order.
        PropsBean<String> bean = new PropsBean<>();
        bean.options = Arrays.asList("x", "y");
        // Rows are keyed by both the content id 21 and the string "304", and load has to use the
        // same pair.
        PropDbModel.save(21, "304", bean);
        assertEquals(Arrays.asList("x", "y"), PropDbModel.load(21, "304").optionStringList);

        // clear takes only the content id, and the prop saved under 21 must be gone afterwards.
        PropDbModel.clear(21);
        assertNull(PropDbModel.load(21, "304"));
    }

    @Test
    public void dictateClearByTableIdKeepsOtherTables() {
        // Two rows go into tables 100 and 200. Clearing table 100 must empty it while leaving the
        // row for component 2 in table 200.
        DictateDbModel.insertDictate(1, 100, "a");
        DictateDbModel.insertDictate(2, 200, "b");
        DictateDbModel.clearByTableId(100);
        assertTrue(DictateDbModel.getDictateByTableId(100).isEmpty());
        assertEquals("b", DictateDbModel.getDictateByComponentsId(2).text);
    }

    @Test
    public void courseLessonAndSectionSaveCopyTheirBeans() {
        CourseBean course = new CourseBean();
        course.id = 4;
        // setName on the bean must land in the entity's courseName field.
        course.setName("Strokes");
        CourseDbModel.save(Collections.singletonList(course));
        assertEquals("Strokes", CourseDbModel.getCourse(4).courseName);

        LessonBean lesson = new LessonBean();
        lesson.id = 40;
        lesson.courseId = 4;
        lesson.name = "L1";
        lesson.isFree = true;
        // getLesson is called with saved.id, the stored row id, while the bean id 40 must come
        // back as lessonId, so the row id and the lesson id are kept apart.
        Lesson saved = LessonDbModel.save(Collections.singletonList(lesson)).get(0);
        Lesson read = LessonDbModel.getLesson((int) saved.id);
        assertEquals(40, read.lessonId);
        assertEquals("L1", read.name);
        assertTrue(read.isFree);
        // loadAll filters by course id 4 and must find just the one lesson.
        assertEquals(1, LessonDbModel.loadAll(4).size());

        SectionBean section = new SectionBean();
        section.id = 400;
        section.lessonId = 40;
        section.name = "S1";
        SectionDbModel.save(Collections.singletonList(section));
        // The bean id 400 and lessonId 40 must be copied into sectionId and lessonId on the stored
        // row.
        Section stored = SectionDbModel.getAll().get(0);
        assertEquals(400, stored.sectionId);
        assertEquals(40, stored.lessonId);
        assertEquals("S1", stored.name);
    }

    /** Content 5's background gets row id 1, which content 1's save used to take over. */
    @Test
    public void backgroundSaveLeavesOtherContentsAlone() {
        // Saving content 5 first gives its row id 1, the same number as the next content id. That
        // lets the test tell row ids from content ids, and both colours must read back under their
        // own content id.
        BackgroundBean red = new BackgroundBean();
        red.color = "red";
        BackgroundDbModel.save(5, red);
        BackgroundBean blue = new BackgroundBean();
        blue.color = "blue";
        BackgroundDbModel.save(1, blue);
        assertEquals("red", BackgroundDbModel.load(5).color);
        assertEquals("blue", BackgroundDbModel.load(1).color);
    }

    /** Each knowledge entry is a row of its own, and one content's save leaves another's alone. */
    @Test
    public void knowledgeEntriesKeepOneRowEach() {
        // Three entries for content 7 must give three rows, and the later save for content 8 must
        // leave them in place while storing its own single entry.
        KnowledgeDbModel.save(7, Arrays.asList(knowledge(71, "a"), knowledge(72, "b"), knowledge(73, "c")));
        KnowledgeDbModel.save(8, Collections.singletonList(knowledge(81, "d")));
        assertEquals(3, KnowledgeDbModel.loadList(7).size());
        assertEquals("d", KnowledgeDbModel.loadList(8).get(0).context);
    }

    /**
     * Builds a bean with only id and context set; every other field keeps its default.
     */
    private static KnowledgeBean knowledge(int id, String context) {
        KnowledgeBean bean = new KnowledgeBean();
        bean.id = id;
        bean.context = context;
        return bean;
    }

    @Test
    public void musicParcelKeepsLevelNameAndSubject() {
        Music music = new Music();
        music.levelName = "L2";
        music.subject = "poem";
        // setDataPosition(0) is needed before reading, because writing leaves the position at the
        // end of the data; only levelName and subject are checked.
        Parcel parcel = Parcel.obtain();
        music.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Music copy = Music.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("L2", copy.levelName);
        assertEquals("poem", copy.subject);
    }

    @Test
    public void missingRowsAndOptionsDoNotThrow() {
        // Content id 99 was never saved, so each load must return null rather than throw.
        assertNull(EditorDbModel.load(99));
        assertNull(ConversationDbModel.load(99));
        assertNull(PictureWordDbModel.load(99));
        assertNull(PropDbModel.load(99, "301"));

        // The JSON has no options key. Each save returns its entity, whose optionList must be null
        // even though checkedArr picks index 0.
        String noOptions = "{\"text\":\"t\",\"textSplit\":[\"t\"],\"checkedArr\":[0]}";
        assertNull(WordBlankDbModel.save(12, noOptions).optionList);
        assertNull(SentenceBlankDbModel.save(13, noOptions).optionList);
    }
}
