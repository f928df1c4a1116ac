/*
 * Stores the answer options of a content item as rows keyed by content id, shared by
 * PictureVoiceDbModel and PictureWordDbModel. save replaces the whole set: it deletes the
 * content's options, then inserts one entity per bean, keeping the bean's sort value and
 * correctness flag, and returns them in input order.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.ContentOptionDao;
import com.zenlenix.db.study.entity.ContentOptionEntity;
import com.zenlenix.net.bean.study.content.ContentOptionBean;

import java.util.ArrayList;
import java.util.List;

public class ContentOptionDbModel {

    public static List<ContentOptionEntity> loadList(long contentId) {
        return getDao().loadByContent(contentId);
    }


    /**
     * Null input returns null and leaves existing rows. Empty input deletes them and returns an
     * empty list.
     */
    public static List<ContentOptionEntity> save(long contentId, List<ContentOptionBean> beans) {
        if (beans == null) {
            return null;
        }
        clear(contentId);
        List<ContentOptionEntity> entities = new ArrayList<>();
        for (ContentOptionBean bean : beans) {
            ContentOptionEntity entity = new ContentOptionEntity();
            entity.contentId = contentId;
            entity.audio = bean.audio;
            entity.image = bean.image;
            entity.text = bean.text;
            entity.avatar = bean.avatar;
            entity.isRight = bean.isRight();
            entity.sort = bean.sort;
            // No id is taken from the bean, so the key returned by save becomes the id.
            entity.id = entity.save();
            entities.add(entity);
        }
        return entities;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static ContentOptionDao getDao() {
        return DbManager.getInstance().getDataBase().contentOptionDao();
    }
}
