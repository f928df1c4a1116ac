/*
 * Stores the editor events of a content id, one row per event with its name, action type, target,
 * animation link and deletable flag. save clears the content's events and inserts fresh rows in
 * input order, and load returns what the DAO lists for the id.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.EventDao;
import com.zenlenix.db.study.entity.EventEntity;
import com.zenlenix.net.bean.study.editor.EventBean;
import com.zenlenix.net.bean.study.editor.EventDelayBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class EventDbModel {

    public static List<EventEntity> load(long contentId) {
        return getDao().loadList(contentId);
    }


    public static List<EventEntity> save(long contentId, List<EventBean> beans) {
        if (beans == null) {
            return null;
        }
        clear(contentId);
        List<EventEntity> entities = new ArrayList<>();
        for (EventBean bean : beans) {
            EventEntity entity = new EventEntity();
            entity.contentId = contentId;
            entity.animationId = bean.animationId;
            entity.name = bean.name;
            entity.actionType = bean.actionType;
            // a delay event carries its duration inside actionData
            if ("delay".equals(bean.actionType) && bean.actionData != null) {
                try {
                    // actionData arrives as an untyped object, so it is serialised back to JSON
                    // text and parsed again as EventDelayBean to read the duration. For example, a
                    // delay event whose actionData was deserialised as a map becomes typed data,
                    // and its duration is copied to the entity.
                    Gson gson = new GsonBuilder().create();
                    String json = gson.toJson(bean.actionData);
                    entity.duration = new Gson().fromJson(json, EventDelayBean.class).duration;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            entity.deletable = bean.canDelete();
            entity.target = bean.target;
            // The key returned by save becomes the id, because no id is copied from the bean.
            entity.id = entity.save();
            entities.add(entity);
        }
        return entities;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static EventDao getDao() {
        return DbManager.getInstance().getDataBase().eventDao();
    }
}
