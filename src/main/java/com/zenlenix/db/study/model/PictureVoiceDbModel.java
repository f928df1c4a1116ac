/*
 * Stores a picture-voice item: one row with audio, image, text and cn, plus its answer options in
 * the shared content-option table, all under one content id. save clears this item's rows, parses
 * the detail JSON, writes the row and then replaces the options. load attaches options only when
 * the row is found.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.PictureVoiceDao;
import com.zenlenix.db.study.entity.PictureVoiceEntity;
import com.zenlenix.net.bean.study.content.PictureVoiceBean;
import com.miroto.xlog.Logger;

public class PictureVoiceDbModel {

    public static PictureVoiceEntity load(long contentId) {
        PictureVoiceEntity entity = getDao().loadByContent(contentId);
        if (entity != null) {
            entity.options = ContentOptionDbModel.loadList(contentId);
        }
        return entity;
    }

    public static PictureVoiceEntity save(long contentId, String detail) {
        Logger.e("contentId:" + contentId);
        // Rows are deleted before parsing, so a detail that fails to parse leaves the content with
        // no picture-voice row.
        clear(contentId);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        PictureVoiceBean pictureVoiceBean = gson.fromJson(detail, PictureVoiceBean.class);
        PictureVoiceEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new PictureVoiceEntity();
            entity.contentId = contentId;
        }
        entity.audio = pictureVoiceBean.audio;
        entity.image = pictureVoiceBean.image;
        entity.text = pictureVoiceBean.text;
        entity.cn = pictureVoiceBean.cn;
        entity.id = entity.save();
        // Null options leave any stored options in place while entity.options is null.
        entity.options = ContentOptionDbModel.save(contentId, pictureVoiceBean.options);
        Logger.e("save end");
        return entity;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static PictureVoiceDao getDao() {
        return DbManager.getInstance().getDataBase().pictureVoiceDao();
    }
}
