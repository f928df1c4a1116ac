/*
 * Replaces the word rows of a contentId with one row per element of a JSON array. save clears the
 * old rows, parses the array into WordBean objects with a TypeToken, and inserts an entity for
 * each element in order. load returns the rows.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.WordDao;
import com.zenlenix.db.study.entity.WordEntity;
import com.zenlenix.net.bean.study.content.WordBean;
import com.google.gson.reflect.TypeToken;
import com.miroto.xlog.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WordDbModel {

    public static List<WordEntity> load(long contentId) {
        return getDao().loadByContent(contentId);
    }

    public static List<WordEntity> save(long contentId, String json) {
        Logger.e("contentId:" + contentId);
        clear(contentId);
        Type type = new TypeToken<List<WordBean>>() {
        }.getType();
        Object beans = new com.google.gson.Gson().fromJson(json, type);
        List<WordEntity> entityList = new ArrayList<>();
        // A null json makes Gson return null and this loop throws; an empty array leaves no rows
        // and returns an empty list.
        for (WordBean bean : (List<WordBean>) beans) {
            WordEntity entity = new WordEntity();
            entity.contentId = contentId;
            entity.audio = bean.audio;
            entity.image = bean.image;
            // The bean's text field is stored in the entity's word column.
            entity.word = bean.text;
            entity.id = entity.save();
            entityList.add(entity);
        }
        return entityList;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static WordDao getDao() {
        return DbManager.getInstance().getDataBase().wordDao();
    }
}
