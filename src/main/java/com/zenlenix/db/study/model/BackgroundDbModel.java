/*
 * Keeps the editor background (color and image) for a content id, and EditorDbModel.load and save
 * call it. save deletes the content's background rows first, then writes one entity with the
 * bean's color and image and stores the returned key as its id.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.BackgroundDao;
import com.zenlenix.db.study.entity.BackgroundEntity;
import com.zenlenix.net.bean.study.BackgroundBean;

public class BackgroundDbModel {

    public static BackgroundEntity load(long contentId) {
        return getDao().loadByContent(contentId);
    }

    /**
     * A null background leaves stored rows untouched and returns null.
     */
    public static BackgroundEntity save(long contentId, BackgroundBean background) {
        if (background == null) {
            return null;
        }
        clear(contentId);
        BackgroundEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new BackgroundEntity();
        }
        entity.contentId = contentId;
        entity.color = background.color;
        entity.image = background.image;
        entity.id = entity.save();
        return entity;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static BackgroundDao getDao() {
        return DbManager.getInstance().getDataBase().backgroundDao();
    }
}
