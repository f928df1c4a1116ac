/*
 * Saves and loads a conversation practice item: one row holding the image, plus its lines in the
 * content-user table, both keyed by content id. save parses the detail JSON, upserts the row, then
 * replaces the lines, and load rebuilds the same shape.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.ConversationDao;
import com.zenlenix.db.study.entity.ConversationEntity;
import com.zenlenix.net.bean.study.content.ConversationPracticeBean;
import com.miroto.xlog.Logger;

public class ConversationDbModel {

    /**
     * Returns null when no conversation row exists for contentId. Its lines are attached from the
     * content-user table.
     */
    public static ConversationEntity load(long contentId) {
        ConversationEntity entity = getDao().loadByContent(contentId);
        if (entity == null) return null;
        entity.list = ContentUserDbModel.loadList(contentId);
        return entity;
    }

    public static ConversationEntity save(long contentId, String detail) {
        Logger.e("contentId:" + contentId);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ConversationPracticeBean bean = gson.fromJson(detail, ConversationPracticeBean.class);

        ConversationEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new ConversationEntity();
            entity.contentId = contentId;
        }
        entity.image = bean.image;
        // The row is written first. The lines are stored by content id, not by this row's id.
        entity.id = entity.save();
        // A null bean.list keeps earlier lines in the table but sets entity.list to null in this
        // return value, and a later load would still attach the old lines.
        entity.list = ContentUserDbModel.save(contentId, bean.list);
        return entity;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static ConversationDao getDao() {
        return DbManager.getInstance().getDataBase().conversationDao();
    }
}
