/*
 * Replaces stored lessons with the contents of a LessonBean list and reads lessons by id, all
 * together, or through loadAll with an id argument. save clears the table, writes each lesson and
 * returns the new Lesson objects.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.Lesson;
import com.zenlenix.db.dao.LessonDao;
import com.zenlenix.net.bean.LessonBean;

import java.util.ArrayList;
import java.util.List;

public class LessonDbModel {

    public static Lesson getLesson(int id) {
        return getDao().load(id);
    }

    public static List<Lesson> getAll() {
        return getDao().loadAll();
    }

    public static List<Lesson> loadAll(int id) {
        return getDao().loadAll(id);
    }

    public static List<Lesson> save(List<LessonBean> lessonBeanList) {
        // A null list returns null and leaves the existing lessons in place. An empty list clears
        // them and returns an empty list.
        if (lessonBeanList == null) return null;
        clear();
        List<Lesson> result = new ArrayList<>();
        for (LessonBean bean : lessonBeanList) {
            Lesson lesson = new Lesson();
            lesson.lessonId = bean.id;
            lesson.name = bean.name;
            lesson.code = bean.code;
            lesson.image = bean.image;
            lesson.status = bean.status;
            lesson.introduction = bean.introduction;
            lesson.courseId = bean.courseId;
            lesson.contentNum = bean.contentNum;
            lesson.isPurchase = bean.isPurchase;
            lesson.isFree = bean.isFree;
            // The bean id goes to lessonId, while id receives whatever save returns, so the
            // returned objects carry that value.
            lesson.id = lesson.save();
            result.add(lesson);
        }
        return result;
    }

    public static void clear() {
        getDao().deleteAll();
    }

    public static LessonDao getDao() {
        return DbManager.getInstance().getDataBase().lessonDao();
    }
}
