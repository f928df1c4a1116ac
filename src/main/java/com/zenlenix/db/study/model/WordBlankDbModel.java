/*
 * Stores word fill-in-the-blank content for a contentId. It uses one main row, whose optionsJson
 * column holds a JSON string list, plus TextSplitDbModel rows for the text pieces. save appends
 * the pieces marked as blanks to the options before writing, and getEmptyList picks those pieces
 * out. load decodes optionsJson and reads the pieces back, logging the id each time.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.WordBlankDao;
import com.zenlenix.db.study.entity.WordBlankEntity;
import com.zenlenix.net.bean.study.content.WordBlankBean;
import com.google.gson.reflect.TypeToken;
import com.miroto.xlog.Logger;

import java.util.ArrayList;
import java.util.List;

public class WordBlankDbModel {

    public static WordBlankEntity load(long contentId) {
        Logger.e("contentId:" + contentId);
        WordBlankEntity entity = getDao().loadByContent(contentId);
        if (entity != null) {
            // optionList is decoded only when the column holds JSON; the text pieces are read
            // regardless.
            if (entity.optionsJson != null) {
                entity.optionList = new com.google.gson.Gson().fromJson(entity.optionsJson, new TypeToken<List<String>>() {
                }.getType());
            }
            entity.textSplit = TextSplitDbModel.loadList(contentId);
        }
        return entity;
    }

    /**
     * clear runs before the null check, so a null json still deletes the content's rows. It then
     * returns the entity without saving it, and a new entity carries only its contentId.
     */
    public static WordBlankEntity save(long contentId, String json) {
        Logger.e("contentId:" + contentId);
        Logger.e(json);
        clear(contentId);
        WordBlankEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new WordBlankEntity();
            entity.contentId = contentId;
        }
        if (json == null) {
            return entity;
        }
        WordBlankBean wordBlankBean = new com.google.gson.Gson().fromJson(json, WordBlankBean.class);
        entity.audio = wordBlankBean.audio;
        entity.image = wordBlankBean.image;
        entity.text = wordBlankBean.text;
        // When options is present it becomes the given options followed by the blanked pieces. For
        // example, options ["x"], textSplit ["a","b","c"] and checkedArr [0,2] give ["x","a","c"].
        // A null options list leaves the column untouched.
        if (wordBlankBean.options != null) {
            wordBlankBean.options.addAll(getEmptyList(wordBlankBean.textSplit, wordBlankBean.checkedArr));
            entity.optionsJson = new com.google.gson.Gson().toJson(wordBlankBean.options, new TypeToken<List<String>>() {
            }.getType());
        }
        entity.optionList = wordBlankBean.options;
        entity.id = entity.save();
        // Both textSplit and checkedArr are iterated here and in getEmptyList, so they must be
        // non-null when options or pieces are present.
        entity.textSplit = TextSplitDbModel.save(contentId, wordBlankBean.textSplit, wordBlankBean.checkedArr);
        // Logs the whole saved entity, including its option list and pieces.
        Logger.printObject(entity);
        return entity;
    }

    /**
     * Returns the pieces of textSplit whose indexes appear in list, in textSplit order rather than
     * list order. For ["a","b","c"] with list [2,0] the result is ["a","c"]. Repeated indexes add
     * a piece once, and indexes outside the range add nothing.
     */
    public static List<String> getEmptyList(List<String> textSplit, List<Integer> list) {
        List<String> emptyList = new ArrayList<>();
        for (int i = 0; i < textSplit.size(); i++) {
            if (TextSplitDbModel.isEmpty(i, list)) {
                emptyList.add(textSplit.get(i));
            }
        }
        return emptyList;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static WordBlankDao getDao() {
        return DbManager.getInstance().getDataBase().wordBlankDao();
    }
}
