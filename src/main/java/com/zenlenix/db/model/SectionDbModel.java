/*
 * Replaces stored sections with those from a SectionBean list and reads them by id or all together
 * through the section DAO.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.Section;
import com.zenlenix.db.dao.SectionDao;
import com.zenlenix.net.bean.SectionBean;
import com.miroto.xlog.Logger;

import java.util.List;

public class SectionDbModel {

    public static Section getSection(int id) {
        return getDao().load(id);
    }

    public static List<Section> getAll() {
        return getDao().loadAll();
    }

    public static void save(List<SectionBean> sectionBeanList) {
        // A null list is logged and returns before clear, so the stored sections survive. An empty
        // list clears them all.
        if (sectionBeanList == null){
            Logger.i("list is null");
            return;
        }
        clear();
        for (SectionBean bean : sectionBeanList) {
            Section section = new Section();
            // The bean id goes into sectionId, and the course, product and lesson ids are copied
            // alongside it.
            section.sectionId = bean.id;
            section.courseId = bean.courseId;
            section.courseProductId = bean.courseProductId;
            section.lessonId = bean.lessonId;
            section.dayOfTheWeek = bean.dayOfTheWeek;
            section.code = bean.code;
            section.name = bean.name;
            section.image = bean.image;
            section.save();
        }
    }

    public static void clear() {
        getDao().deleteAll();
    }

    public static SectionDao getDao() {
        return DbManager.getInstance().getDataBase().sectionDao();
    }
}
