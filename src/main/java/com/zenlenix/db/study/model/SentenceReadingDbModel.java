/*
 * Stores sentence-reading content (audio, image, text and pinyin) as one row per contentId. save
 * parses the JSON with Gson and writes it onto the stored row when there is one, otherwise onto a
 * new row; load returns the row as stored.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.SentenceReadingDao;
import com.zenlenix.db.study.entity.SentenceReadingEntity;
import com.zenlenix.net.bean.study.content.SentenceReadingBean;
import com.miroto.xlog.Logger;

public class SentenceReadingDbModel {

    public static SentenceReadingEntity load(long contentId) {
        return getDao().loadByContent(contentId);
    }

    /**
     * No clear runs before this, so an existing row for the content is updated in place and keeps
     * its id. A null json makes Gson return null, and the field reads below then throw.
     */
    public static SentenceReadingEntity save(long contentId, String json) {
        Logger.e("contentId:" + contentId);
        SentenceReadingBean readingBean = new com.google.gson.Gson().fromJson(json, SentenceReadingBean.class);
        SentenceReadingEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new SentenceReadingEntity();
        }
        entity.contentId = contentId;
        entity.audio = readingBean.audio;
        entity.image = readingBean.image;
        entity.text = readingBean.text;
        entity.pinyin = readingBean.pinyin;
        entity.id = entity.save();
        return entity;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static SentenceReadingDao getDao() {
        return DbManager.getInstance().getDataBase().sentenceReadingDao();
    }
}
