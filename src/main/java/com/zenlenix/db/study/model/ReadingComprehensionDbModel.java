/*
 * Stores reading-comprehension content for a contentId as one main row plus option rows kept by
 * ContentOptionDbModel. save parses the JSON with Gson, writes the main row and then the options.
 * load reads the main row and attaches the options, returning null without looking up options when
 * there is no main row.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.ReadingComprehensionDao;
import com.zenlenix.db.study.entity.ReadingComprehensionEntity;
import com.zenlenix.net.bean.study.content.ReadingComprehensionBean;
import com.miroto.xlog.Logger;

public class ReadingComprehensionDbModel {

    public static ReadingComprehensionEntity load(long contentId) {
        ReadingComprehensionEntity entity = getDao().loadByContent(contentId);
        if (entity == null) return null;
        entity.options = ContentOptionDbModel.loadList(contentId);
        return entity;
    }

    /**
     * Deletes the content's rows, then fills an entity from the parsed bean: the stored one if the
     * DAO still returns one, otherwise a new one. The main row is saved and its id stored before
     * the option rows are written under the same contentId.
     */
    public static ReadingComprehensionEntity save(long contentId, String json) {
        Logger.e("contentId:" + contentId);
        clear(contentId);
        // A null json makes Gson return null, so the field reads below throw a
        // NullPointerException.
        ReadingComprehensionBean comprehensionBean = new com.google.gson.Gson().fromJson(json, ReadingComprehensionBean.class);
        ReadingComprehensionEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new ReadingComprehensionEntity();
        }
        entity.contentId = contentId;
        entity.audio = comprehensionBean.audio;
        entity.rightAudio = comprehensionBean.rightAudio;
        entity.text = comprehensionBean.text;
        entity.id = entity.save();
        entity.options = ContentOptionDbModel.save(contentId, comprehensionBean.options);
        return entity;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static ReadingComprehensionDao getDao() {
        return DbManager.getInstance().getDataBase().readingComprehensionDao();
    }
}
