/*
 * Stores voice-with-picture content for a contentId as one main row plus option rows kept by
 * ContentOptionDbModel. save clears the content's rows, parses the JSON, writes the main row and
 * then the options. load returns null when there is no main row, and otherwise attaches the option
 * rows for the same id.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.VoicePictureDao;
import com.zenlenix.db.study.entity.VoicePictureEntity;
import com.zenlenix.net.bean.study.content.VoicePictureBean;
import com.miroto.xlog.Logger;

public class VoicePictureDbModel {

    public static VoicePictureEntity load(long contentId) {
        VoicePictureEntity entity = getDao().loadByContent(contentId);
        if (entity == null) return null;
        entity.options = ContentOptionDbModel.loadList(contentId);
        return entity;
    }

    /**
     * The main row is saved and its id stored before ContentOptionDbModel.save writes the options
     * under the same contentId. contentId is set on the entity only when a new one is created.
     */
    public static VoicePictureEntity save(long contentId, String json) {
        Logger.e("contentId:" + contentId);
        clear(contentId);
        // A null json gives a null bean, and the field reads below then throw.
        VoicePictureBean bean = new com.google.gson.Gson().fromJson(json, VoicePictureBean.class);
        VoicePictureEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new VoicePictureEntity();
            entity.contentId = contentId;
        }
        entity.audio = bean.audio;
        entity.rightAudio = bean.rightAudio;
        entity.text = bean.text;
        entity.id = entity.save();
        entity.options = ContentOptionDbModel.save(contentId, bean.options);
        return entity;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static VoicePictureDao getDao() {
        return DbManager.getInstance().getDataBase().voicePictureDao();
    }

}
