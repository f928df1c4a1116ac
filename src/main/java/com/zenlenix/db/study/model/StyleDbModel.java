/*
 * Stores a component's placement (top, left, width, height and rotate) as one row per componentId.
 * save returns null and changes nothing for a null bean; otherwise it deletes the component's rows
 * and writes the bean's values. load returns the row.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.StyleDao;
import com.zenlenix.db.study.entity.StyleEntity;
import com.zenlenix.net.bean.study.editor.StyleBean;

public class StyleDbModel {

    public static StyleEntity load(long componentId) {
        return getDao().loadByComponent(componentId);
    }

    public static StyleEntity save(long componentId,StyleBean bean) {
        if (bean == null) return null;
        clear(componentId);
        StyleEntity entity = getDao().loadByComponent(componentId);
        if (entity == null) {
            entity = new StyleEntity();
            // componentId is set only on a newly created entity; a reused one keeps the value it
            // was loaded with.
            entity.componentId = componentId;
        }
        entity.top = bean.top;
        entity.left = bean.left;
        entity.width = bean.width;
        entity.height = bean.height;
        entity.rotate = bean.rotate;
        entity.id = entity.save();
        return entity;
    }

    /**
     * Deletes through the style DAO by the given id, which save passes in as its componentId.
     */
    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static StyleDao getDao() {
        return DbManager.getInstance().getDataBase().styleDao();
    }
}
