/*
 * Maps a component's prop data between the editor bean and a stored row. Each list is kept twice:
 * as a JSON text column and as a decoded list field on the entity. save copies bean fields onto
 * the component's existing row, or onto a new one, encodes the non-null lists with Gson and writes
 * the row; load reads the row and decodes the JSON columns back. Options follow one of two paths
 * chosen by the type string: for "304" they are plain strings in the row's own options column, and
 * for any other type they are separate rows handled by PropOptionDbModel.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.PropDao;
import com.zenlenix.db.study.entity.PropEntity;
import com.zenlenix.net.bean.study.editor.PropsBean;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.List;

public class PropDbModel {
    /**
     * Fills the list fields of the stored row for componentId, or returns null when there is none.
     * A list field is set only when its stored column is non-null; otherwise it stays as loaded.
     */
    public static PropEntity load(long componentId, String type) {
        Gson gson = new Gson();
        PropEntity propEntity = getDao().loadByComponent(componentId);
        if (propEntity == null) return null;
        if (propEntity.targets != null) {
            propEntity.targetList = gson.fromJson(propEntity.targets, new TypeToken<List<Long>>() {
            }.getType());
        }
        // For "304" the options are decoded from this row's own JSON column into optionStringList.
        // Any other type reads option rows keyed by the same componentId, so load must be given
        // the type the data was saved with to find its options.
        if ("304".equals(type)) {
            propEntity.optionStringList = new Gson().fromJson(propEntity.options, new TypeToken<List<String>>() {
            }.getType());
        } else {
            propEntity.optionList = PropOptionDbModel.load(componentId);
        }
        if (propEntity.numbers != null) {
            propEntity.numberList = gson.fromJson(propEntity.numbers, new TypeToken<List<String>>() {
            }.getType());
        }
        if (propEntity.operators != null) {
            propEntity.operatorList = gson.fromJson(propEntity.operators, new TypeToken<List<String>>() {
            }.getType());
        }
        if (propEntity.emptyIndexs != null) {
            propEntity.emptyIndexList = gson.fromJson(propEntity.emptyIndexs, new TypeToken<List<Integer>>() {
            }.getType());
        }
        return propEntity;
    }

    /**
     * Returns null and writes nothing when the bean is null. Otherwise it reuses the stored row
     * for the component when one exists, so the row keeps its id, and returns the entity with both
     * the JSON columns and the list fields set.
     */
    public static PropEntity save(long componentId, String type, PropsBean propsBean) {
        if (propsBean == null) return null;
        Gson gson = new Gson();
        PropEntity entity = getDao().loadByComponent(componentId);
        if (entity == null) {
            entity = new PropEntity();
        }
        entity.componentId = componentId;
        entity.src = propsBean.src;
        entity.isRight = propsBean.isRight();
        entity.target = propsBean.target;
        // Each list field is assigned even when null, but its JSON column is overwritten only when
        // the list is non-null. A reused row therefore keeps its earlier JSON for any list the
        // bean leaves out, and load will decode that old value.
        entity.targetList = propsBean.targets;
        if (propsBean.targets != null) {
            entity.targets = gson.toJson(propsBean.targets, new TypeToken<List<Long>>() {
            }.getType());
        }
        entity.color = propsBean.color;
        entity.duration = propsBean.duration;
        entity.avatar = propsBean.avatar;
        entity.text = propsBean.text;
        if ("304".equals(type)) {
            entity.options = new Gson().toJson(propsBean.options, new TypeToken<List<String>>() {
            }.getType());
            entity.optionStringList = propsBean.options;
        } else {
            // Options for types other than "304" go to PropOptionDbModel.save, which replaces the
            // component's option rows. The entities it returns are held on this entity in memory
            // and are not stored in this row.
            entity.optionList = PropOptionDbModel.save(componentId, propsBean.options);
        }
        entity.numberList = propsBean.numbers;
        if (propsBean.numbers != null) {
            entity.numbers = gson.toJson(propsBean.numbers, new TypeToken<List<String>>() {
            }.getType());
        }
        entity.operatorList = propsBean.operators;
        if (propsBean.operators != null) {
            entity.operators = gson.toJson(propsBean.operators, new TypeToken<List<String>>() {
            }.getType());
        }
        entity.emptyIndexList = propsBean.emptyIndexList;
        if (propsBean.emptyIndexList != null) {
            entity.emptyIndexs = gson.toJson(propsBean.emptyIndexList, new TypeToken<List<Integer>>() {
            }.getType());
        }
        // The id returned by save is stored back so the caller gets the row's key.
        entity.id = entity.save();
        return entity;
    }

    /**
     * Passes the given id straight to the prop DAO's deleteAll.
     */
    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    /**
     * Each call fetches the DAO from the DbManager singleton's database; nothing is cached here.
     */
    public static PropDao getDao() {
        return DbManager.getInstance().getDataBase().propDao();
    }
}
