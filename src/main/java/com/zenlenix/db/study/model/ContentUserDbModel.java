/*
 * Holds the lines of a conversation: for each content id, rows with speaker type, name, avatar,
 * media, text and sort. ConversationDbModel uses save to replace all lines after writing its own
 * row, and loadList to attach them again on read.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.ContentUserDao;
import com.zenlenix.db.study.entity.ContentUserEntity;
import com.zenlenix.net.bean.study.content.ContentUserBean;

import java.util.ArrayList;
import java.util.List;

public class ContentUserDbModel {

    public static List<ContentUserEntity> loadList(long contentId) {
        return getDao().loadByContent(contentId);
    }


    /**
     * Null input returns null and leaves stored lines untouched. Otherwise all lines for contentId
     * are deleted before the new ones are inserted, so calling twice with the same beans leaves
     * one copy, not two.
     */
    public static List<ContentUserEntity> save(long contentId, List<ContentUserBean> beans) {
        if (beans == null) {
            return null;
        }
        clear(contentId);
        List<ContentUserEntity> entities = new ArrayList<>();
        for (ContentUserBean bean : beans) {
            ContentUserEntity entity = new ContentUserEntity();
            entity.contentId = contentId;
            entity.userType = bean.userType;
            entity.userName = bean.userName;
            entity.avatar = bean.avatar;
            entity.audio = bean.audio;
            entity.image = bean.image;
            entity.text = bean.text;
            // sort is copied as given, and ordering on read is left to the DAO's query.
            entity.sort = bean.sort;
            entity.id = entity.save();
            entities.add(entity);
        }
        return entities;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static ContentUserDao getDao() {
        return DbManager.getInstance().getDataBase().contentUserDao();
    }
}
