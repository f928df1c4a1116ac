/*
 * Maps a component's animation beans to rows and reads them back, all keyed by component id. save
 * replaces the component's whole set: clear deletes the old rows through the DAO, then each bean
 * becomes a new entity that is saved and collected in input order. ComponentDbModel calls both
 * load and save once per component.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.AnimationDao;
import com.zenlenix.db.study.entity.AnimationEntity;
import com.zenlenix.net.bean.study.editor.AnimationBean;

import java.util.ArrayList;
import java.util.List;

public class AnimationDbModel {

    public static List<AnimationEntity> load(long componentId) {
        return getDao().loadList(componentId);
    }


    /**
     * A null list returns null and leaves stored rows untouched. An empty list deletes the rows
     * and returns an empty list. Entities take their id from the bean, so the returned objects
     * carry the bean ids.
     */
    public static List<AnimationEntity> save(long componentId, List<AnimationBean> beans) {
        if (beans == null) {
            return null;
        }
        clear(componentId);
        List<AnimationEntity> entities = new ArrayList<>();
        for (AnimationBean bean : beans) {
            AnimationEntity entity = new AnimationEntity();
            entity.componentId = componentId;
            entity.id = bean.id;
            entity.name = bean.name;
            entity.type = bean.type;
            entity.displayName = bean.displayName;
            entity.duration = bean.getDuration();
            entity.iterationCount = bean.getIterationCount();
            entity.save();
            entities.add(entity);
        }
        return entities;
    }

    public static void clear(long componentId) {
        getDao().deleteAll(componentId);
    }

    /**
     * Resolves the DAO through the DbManager singleton on every call, so nothing is cached here.
     */
    public static AnimationDao getDao() {
        return DbManager.getInstance().getDataBase().animationDao();
    }
}
