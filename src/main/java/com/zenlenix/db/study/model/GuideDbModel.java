/*
 * Keeps a guide video record (video id and video) for a content id, readable by its own key or by
 * content id. save upserts: it reuses the row the DAO returns for contentId or creates one,
 * overwrites the video fields and writes back the stored key.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.GuideDao;
import com.zenlenix.db.study.entity.GuideEntity;
import com.zenlenix.net.bean.study.content.GuideBean;

public class GuideDbModel {

    public static GuideEntity loadById(long id) {
        return getDao().load(id);
    }

    public static GuideEntity loadByContent(long contentId) {
        return getDao().loadByContent(contentId);
    }

    public static GuideEntity save(long contentId, GuideBean guideBean) {
        // A null bean returns null and leaves any stored guide in place.
        if (guideBean == null) {
            return null;
        }
        GuideEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new GuideEntity();
        }
        entity.contentId = contentId;
        entity.videoId = guideBean.videoId;
        entity.video = guideBean.video;
        entity.id = entity.save();
        return entity;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static GuideDao getDao() {
        return DbManager.getInstance().getDataBase().guideDao();
    }
}
