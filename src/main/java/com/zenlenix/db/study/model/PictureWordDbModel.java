/*
 * Stores a picture-word item: one row with audio, image, right-answer audio and text, plus its
 * options in the content-option table shared with PictureVoiceDbModel, all keyed by content id.
 * save parses the detail JSON, upserts the row and then replaces the options.
 * ContentDbModel.savePictureWord calls it after writing the content row.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.PictureWordDao;
import com.zenlenix.db.study.entity.PictureWordEntity;
import com.zenlenix.net.bean.study.content.PictureWordBean;
import com.miroto.xlog.Logger;

public class PictureWordDbModel {

    /**
     * Returns null when no row exists for contentId. Its options come from the shared
     * content-option table.
     */
    public static PictureWordEntity load(long contentId) {
        PictureWordEntity entity = getDao().loadByContent(contentId);
        if (entity == null) return null;
        entity.options = ContentOptionDbModel.loadList(contentId);
        return entity;
    }

    /**
     * Unlike the picture-voice model, the row is not cleared first: an existing row is reused and
     * updated in place, keeping its key. detail must parse to a non-null bean, since Gson yields
     * null for null input.
     */
    public static PictureWordEntity save(long contentId, String detail) {
        Logger.e("contentId:" + contentId);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        PictureWordBean pictureWordBean = gson.fromJson(detail, PictureWordBean.class);
        PictureWordEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new PictureWordEntity();
        }
        entity.contentId = contentId;
        entity.audio = pictureWordBean.audio;
        entity.image = pictureWordBean.image;
        entity.rightAudio = pictureWordBean.rightAudio;
        entity.text = pictureWordBean.text;
        entity.id = entity.save();
        // Options are replaced as a set by content id. A null options list returns null here and
        // keeps the stored options.
        entity.options = ContentOptionDbModel.save(contentId, pictureWordBean.options);
        return entity;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static PictureWordDao getDao() {
        return DbManager.getInstance().getDataBase().pictureWordDao();
    }
}
