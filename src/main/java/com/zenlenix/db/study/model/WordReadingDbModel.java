/*
 * Stores word-reading content (audio, image, text and pinyin) as one row per contentId. save
 * clears the content's rows, parses the JSON with Gson and writes the values onto the stored
 * entity or a new one; load returns the row.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.WordReadingDao;
import com.zenlenix.db.study.entity.WordReadingEntity;
import com.zenlenix.net.bean.study.content.WordReadingBean;
import com.miroto.xlog.Logger;

public class WordReadingDbModel {

    public static WordReadingEntity load(long contentId) {
        return getDao().loadByContent(contentId);
    }

    /**
     * contentId is assigned whether the entity was loaded or newly created, and the id from save
     * is stored back on it. A null json gives a null bean, and the field reads then throw.
     */
    public static WordReadingEntity save(long contentId, String json) {
        Logger.e("contentId:" + contentId);
        clear(contentId);
        WordReadingBean readingBean = new com.google.gson.Gson().fromJson(json, WordReadingBean.class);
        WordReadingEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new WordReadingEntity();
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

    public static WordReadingDao getDao() {
        return DbManager.getInstance().getDataBase().wordReadingDao();
    }
}
