/*
 * Replaces stored courses with those from a list of CourseBean objects and looks them up by id.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.Course;
import com.zenlenix.db.DbManager;
import com.zenlenix.db.dao.CourseDao;
import com.zenlenix.net.bean.CourseBean;

import java.util.List;

public class CourseDbModel {
    public static Course getCourse(int id) {
        return getDao().load(id);
    }

    public static void save(List<CourseBean> courseBeanList) {
        // A null list returns before clear and keeps the existing rows, while an empty list clears
        // them all. Only the id and the name are copied.
        if (courseBeanList == null) return;
        clear();
        for (CourseBean bean : courseBeanList) {
            Course course = new Course();
            course.id = bean.id;
            course.courseName = bean.getName();
            course.save();
        }
    }

    public static void clear() {
        getDao().deleteAll();
    }

    public static CourseDao getDao() {
        return DbManager.getInstance().getDataBase().courseDao();
    }
}
