/*
 * Persists and rebuilds editor components for a content id, each with props, styles and animations
 * stored in child tables keyed by the component id. save clears the content's components, then for
 * each bean writes its children through PropDbModel, StyleDbModel and AnimationDbModel before
 * saving the component itself. load reads the component rows and attaches each child list in the
 * same way. EditorDbModel drives both.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.ComponentDao;
import com.zenlenix.db.study.entity.ComponentEntity;
import com.zenlenix.net.bean.study.editor.ComponentBean;

import java.util.ArrayList;
import java.util.List;

public class ComponentDbModel {

    /**
     * Runs three child lookups per component, so N components cost 3N extra queries. Props need
     * the component type as well as its id, matching how save stores them.
     */
    public static List<ComponentEntity> load(long contentId) {
        List<ComponentEntity> entities = getDao().loadList(contentId);
        for (ComponentEntity entity : entities) {
            entity.props = PropDbModel.load(entity.id, entity.type);
            entity.styles = StyleDbModel.load(entity.id);
            entity.animations = AnimationDbModel.load(entity.id);
        }
        return entities;
    }


    public static List<ComponentEntity> save(long contentId, List<ComponentBean> components) {
        if (components == null) {
            return null;
        }
        // Only the component rows for this content are deleted here. Each child model clears its
        // own rows by component id when save reaches that component.
        clear(contentId);
        List<ComponentEntity> entities = new ArrayList<>();
        for (ComponentBean bean : components) {
            ComponentEntity entity = new ComponentEntity();
            entity.id = bean.id;
            entity.contentId = contentId;
            entity.name = bean.name;
            entity.type = bean.type;
            entity.group = bean.group;
            entity.actionData = bean.actionData;
            entity.actionType = bean.actionType;
            entity.hidden = bean.isHidden();
            // Children are keyed by bean.id, the same id given to the component, so load can find
            // them again from entity.id.
            entity.props = PropDbModel.save(bean.id, bean.type, bean.props);
            entity.styles = StyleDbModel.save(bean.id, bean.styles);
            entity.animations = AnimationDbModel.save(bean.id, bean.animations);
            // The return of save is not stored, because entity.id already holds bean.id.
            entity.save();
            entities.add(entity);
        }
        return entities;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static ComponentDao getDao() {
        return DbManager.getInstance().getDataBase().componentDao();
    }
}
