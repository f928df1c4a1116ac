/*
 * Stores a content's video reference (videoId and video) as one row per contentId. save parses the
 * JSON, updates the stored row or a new one carrying the contentId, then writes it; load returns
 * the row.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.VideoDao;
import com.zenlenix.db.study.entity.VideoEntity;
import com.zenlenix.net.bean.study.content.VideoBean;
import com.miroto.xlog.Logger;

public class VideoDbModel {

    public static VideoEntity load(long contentId) {
        return getDao().loadByContent(contentId);
    }

    public static VideoEntity save(long contentId, String json) {
        Logger.e("contentId:" + contentId);
        // A null json makes Gson return null, so the field reads below throw a
        // NullPointerException.
        VideoBean videoBean = new com.google.gson.Gson().fromJson(json, VideoBean.class);
        VideoEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new VideoEntity();
            // contentId is set only on a new entity; a reused row keeps the contentId it was
            // loaded with.
            entity.contentId = contentId;
        }
        entity.videoId = videoBean.videoId;
        entity.video = videoBean.video;
        entity.id = entity.save();
        return entity;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static VideoDao getDao() {
        return DbManager.getInstance().getDataBase().videoDao();
    }
}
