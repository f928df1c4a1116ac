/*
 * Stores voice-with-word content for a contentId as one main row plus option rows kept by
 * ContentOptionDbModel. save clears the rows, parses the JSON, writes audio, rightAudio, image and
 * text to the main row, then saves the options. load attaches the options only when the main row
 * exists.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.VoiceWordDao;
import com.zenlenix.db.study.entity.VoiceWordEntity;
import com.zenlenix.net.bean.study.content.VoiceWordBean;
import com.miroto.xlog.Logger;

public class VoiceWordDbModel {

    /**
     * When there is no row the method returns null and never queries the options.
     */
    public static VoiceWordEntity load(long contentId) {
        VoiceWordEntity entity = getDao().loadByContent(contentId);
        if (entity != null) {
            entity.options = ContentOptionDbModel.loadList(contentId);
        }
        return entity;
    }

    /**
     * contentId is assigned whether the entity was loaded or newly created. The main row is
     * written before the options, so its id is set by the time the option rows are saved.
     */
    public static VoiceWordEntity save(long contentId, String json) {
        Logger.e("contentId:" + contentId);
        clear(contentId);
        VoiceWordBean bean = new com.google.gson.Gson().fromJson(json, VoiceWordBean.class);
        VoiceWordEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new VoiceWordEntity();
        }
        entity.contentId = contentId;
        entity.audio = bean.audio;
        entity.rightAudio = bean.rightAudio;
        entity.image = bean.image;
        entity.text = bean.text;
        entity.id = entity.save();
        entity.options = ContentOptionDbModel.save(contentId, bean.options);
        return entity;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static VoiceWordDao getDao() {
        return DbManager.getInstance().getDataBase().voiceWordDao();
    }
}
