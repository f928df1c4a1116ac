/*
 * Stores the knowledge entries attached to a content item, and ContentDbModel writes them on every
 * content save. Rows are keyed by content id, so clear removes the whole set at once and save
 * replaces it.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.KnowledgeDao;
import com.zenlenix.db.study.entity.KnowledgeEntity;
import com.zenlenix.net.bean.study.content.KnowledgeBean;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeDbModel {

    public static List<KnowledgeEntity> loadList(long contentId) {
        return getDao().loadList(contentId);
    }

    /**
     * Null list keeps the stored entries and returns null. An empty list deletes them all. Each
     * entry becomes a row under its bean's id.
     */
    public static List<KnowledgeEntity> save(long contentId, List<KnowledgeBean> knowledges) {
        if (knowledges == null) {
            return null;
        }
        clear(contentId);
        List<KnowledgeEntity> entities = new ArrayList<>();
        for (KnowledgeBean bean : knowledges) {
            KnowledgeEntity entity = new KnowledgeEntity();
            // The bean's id is set before saving and then replaced by the key save returns.
            // Whether the two differ depends on the entity's storage.
            entity.id = bean.id;
            entity.context = bean.context;
            entity.contentId = contentId;
            entity.id = entity.save();
            entities.add(entity);
        }
        return entities;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static KnowledgeDao getDao() {
        return DbManager.getInstance().getDataBase().knowledgeDao();
    }
}
