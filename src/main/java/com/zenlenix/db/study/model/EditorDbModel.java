/*
 * Persists an editor-built content page: an editor row with its version, plus background, events
 * and components stored by their own models under the same content id. save upserts the editor row
 * first, then replaces each part, and the components step fans out further to props, styles and
 * animations.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.EditorDao;
import com.zenlenix.db.study.entity.EditorEntity;
import com.zenlenix.net.bean.study.editor.EditorBean;

public class EditorDbModel {

    /**
     * Returns null when no editor row exists for contentId. Each part is read from its own table.
     */
    public static EditorEntity load(long contentId) {
        EditorEntity entity = getDao().loadByContent(contentId);
        if (entity == null) return null;
        entity.background = BackgroundDbModel.load(contentId);
        entity.events = EventDbModel.load(contentId);
        entity.components = ComponentDbModel.load(contentId);
        return entity;
    }


    /**
     * A null bean returns null and changes nothing. Each part follows its model's null rule: a
     * null background, events or components value keeps the stored rows, so the returned entity
     * can hold null where the table still has data.
     */
    public static EditorEntity save(long contentId, EditorBean editorBean) {
        if (editorBean == null) {
            return null;
        }
        EditorEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new EditorEntity();
        }
        entity.contentId = contentId;
        entity.version = editorBean.version;
        entity.id = entity.save();
        entity.background = BackgroundDbModel.save(contentId, editorBean.background);
        entity.events = EventDbModel.save(contentId, editorBean.events);
        entity.components = ComponentDbModel.save(contentId, editorBean.components);

        return entity;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static EditorDao getDao() {
        return DbManager.getInstance().getDataBase().editorDao();
    }
}
