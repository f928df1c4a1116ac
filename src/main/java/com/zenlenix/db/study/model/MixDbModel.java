/*
 * Stores a mixed media item (audio, image and text) for a content id, parsed from the detail JSON
 * that ContentDbModel.saveMix passes. save upserts: it reuses the stored row for the content if
 * found or creates one with that content id, overwrites the fields and saves.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.MixDao;
import com.zenlenix.db.study.entity.MixEntity;
import com.zenlenix.net.bean.study.content.MixBean;
import com.miroto.xlog.Logger;

public class MixDbModel {

    public static MixEntity load(long contentId) {
        return getDao().loadByContent(contentId);
    }

    public static MixEntity save(long contentId, String detail) {
        Logger.e("contentId:" + contentId);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // detail must parse to a non-null bean, because Gson yields null for null input and the
        // reads below would then throw.
        MixBean mixBean = gson.fromJson(detail, MixBean.class);
        MixEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new MixEntity();
            entity.contentId = contentId;
        }
        entity.audio = mixBean.audio;
        entity.image = mixBean.image;
        entity.text = mixBean.text;
        // The key returned by save is written back, so a new entity leaves with its row id.
        entity.id = entity.save();
        return entity;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static MixDao getDao() {
        return DbManager.getInstance().getDataBase().mixDao();
    }
}
