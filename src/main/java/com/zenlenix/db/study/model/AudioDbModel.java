/*
 * Stores an audio row for a content id, parsed from a JSON detail string that
 * ContentDbModel.saveAudio passes after writing the content row. save is an upsert: it reuses the
 * entity the DAO finds for contentId or creates one bound to that id, then overwrites audio and
 * image and saves.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.AudioDao;
import com.zenlenix.db.study.entity.AudioEntity;
import com.zenlenix.net.bean.study.content.AudioBean;
import com.miroto.xlog.Logger;

public class AudioDbModel {

    public static AudioEntity load(long contentId) {
        return getDao().loadByContent(contentId);
    }

    public static AudioEntity save(long contentId, String detail) {
        Logger.e("contentId:" + contentId);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // detail must parse to a non-null bean, because Gson yields null for null input and the
        // field reads below would then throw.
        AudioBean audioBean = gson.fromJson(detail, AudioBean.class);
        AudioEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new AudioEntity();
            entity.contentId = contentId;
        }
        entity.audio = audioBean.audio;
        entity.image = audioBean.image;
        // The key returned by save is written back, so a newly created entity also leaves with its
        // row id.
        entity.id = entity.save();
        return entity;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static AudioDao getDao() {
        return DbManager.getInstance().getDataBase().audioDao();
    }
}
