/*
 * Stores the option rows of one component and reads them back by the same id. save drops every
 * existing row for the component, then inserts one row per option bean in list order. PropDbModel
 * uses it for components whose type isn't "304".
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.PropOptionDao;
import com.zenlenix.db.study.entity.PropOptionEntity;
import com.zenlenix.net.bean.study.editor.PropsOptionBean;

import java.util.ArrayList;
import java.util.List;

public class PropOptionDbModel {

    public static List<PropOptionEntity> load(long componentId) {
        return getDao().loadList(componentId);
    }

    /**
     * A null list returns null and leaves the existing rows as they are. An empty list clears the
     * rows and returns an empty list. Because the old rows are deleted first, saving three options
     * after two leaves exactly three rows.
     */
    public static List<PropOptionEntity> save(long componentId, List<PropsOptionBean> options) {
        if (options == null) return null;
        clear(componentId);
        List<PropOptionEntity> optionList = new ArrayList<>();
        for (PropsOptionBean option : options) {
            PropOptionEntity optionEntity = new PropOptionEntity();
            optionEntity.componentId = componentId;
            optionEntity.isRight = option.isRight();
            optionEntity.color = option.color;
            optionEntity.src = option.src;
            optionEntity.id = optionEntity.save();
            optionList.add(optionEntity);
        }
        return optionList;
    }


    public static void clear(long componentId) {
        getDao().deleteAll(componentId);
    }

    public static PropOptionDao getDao() {
        return DbManager.getInstance().getDataBase().propOptionDao();
    }
}
