/*
 * Replaces the sentence rows of a contentId with one row per element of a JSON array. save clears
 * the old rows, parses the array into SentenceBean objects and inserts each in order; load returns
 * the rows for the id.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.SentenceDao;
import com.zenlenix.db.study.entity.SentenceEntity;
import com.zenlenix.net.bean.study.content.SentenceBean;
import com.google.gson.reflect.TypeToken;
import com.miroto.xlog.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SentenceDbModel {

    public static List<SentenceEntity> load(long contentId) {
        return getDao().loadByContent(contentId);
    }

    public static List<SentenceEntity> save(long contentId, String json) {
        Logger.e("contentId:" + contentId);
        clear(contentId);
        // The TypeToken carries the element type, so Gson builds SentenceBean objects rather than
        // generic maps; the result is cast in the loop below.
        Type type = new TypeToken<List<SentenceBean>>() {
        }.getType();
        Object beans = new com.google.gson.Gson().fromJson(json, type);
        List<SentenceEntity> entityList = new ArrayList<>();
        // A null json gives null from Gson, and this loop then throws. An empty array clears the
        // rows and returns an empty list.
        for (SentenceBean bean : (List<SentenceBean>) beans) {
            SentenceEntity entity = new SentenceEntity();
            entity.contentId = contentId;
            entity.image = bean.image;
            // Each bean's list is re-encoded as a JSON string in the row's list column, and load
            // returns it still encoded.
            entity.list = new com.google.gson.Gson().toJson(bean.list);
            entity.cn = bean.cn;
            entity.id = entity.save();
            entityList.add(entity);
        }
        return entityList;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static SentenceDao getDao() {
        return DbManager.getInstance().getDataBase().sentenceDao();
    }
}
