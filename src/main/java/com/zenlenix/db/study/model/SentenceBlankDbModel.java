/*
 * Stores sentence fill-in-the-blank content for a contentId. It uses one main row, whose options
 * column holds a JSON string list, plus one TextSplitDbModel row per text piece marking which
 * pieces are blanks. save parses the JSON, appends the blanked pieces to the options, writes the
 * main row and then rewrites the pieces; load decodes the options and reads the pieces back.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.SentenceBlankDao;
import com.zenlenix.db.study.entity.SentenceBlankEntity;
import com.zenlenix.net.bean.study.content.SentenceBlankBean;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.util.List;

public class SentenceBlankDbModel {

    public static SentenceBlankEntity load(long contentId) {
        SentenceBlankEntity entity = getDao().loadByContent(contentId);
        if (entity == null) return null;
        if (entity.options != null) {
            entity.optionList = new Gson().fromJson(entity.options, new TypeToken<List<String>>() {
            }.getType());
        }
        // The pieces are read by contentId whether or not an options column was stored.
        entity.textSplit = TextSplitDbModel.loadList(contentId);
        return entity;
    }

    public static SentenceBlankEntity save(long contentId, String json) {
        com.miroto.xlog.Logger.e("contentId:" + contentId);
        clear(contentId);
        SentenceBlankBean bean = new Gson().fromJson(json, SentenceBlankBean.class);
        SentenceBlankEntity entity = getDao().loadByContent(contentId);
        if (entity == null) {
            entity = new SentenceBlankEntity();
            entity.contentId = contentId;
        }
        entity.contentId = contentId;
        entity.audio = bean.audio;
        entity.image = bean.image;
        entity.text = bean.text;
        // The blanked pieces are appended to the bean's own options list, so the stored list is
        // the given options followed by the pieces at the checked indexes. For example, options
        // ["a"], textSplit ["I","am","here"] and checkedArr [1] give ["a","am"]. When options is
        // null nothing is appended and the column is left unchanged.
        if (bean.options != null) {
            bean.options.addAll(WordBlankDbModel.getEmptyList(bean.textSplit, bean.checkedArr));
            entity.options = new Gson().toJson(bean.options, new TypeToken<List<String>>() {
            }.getType());
        }
        entity.optionList = bean.options;
        entity.id = entity.save();
        // textSplit must be non-null here, and checkedArr too when textSplit has entries, because
        // both are iterated, once by getEmptyList above and again in this call.
        entity.textSplit = TextSplitDbModel.save(contentId, bean.textSplit, bean.checkedArr);
        return entity;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static SentenceBlankDao getDao() {
        return DbManager.getInstance().getDataBase().sentenceBlankDao();
    }
}
