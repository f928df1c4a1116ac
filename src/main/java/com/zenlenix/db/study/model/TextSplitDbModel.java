/*
 * Keeps the pieces of a split text for a contentId as ordered rows, each flagged as a blank or
 * not. save replaces all the rows and flags piece i when i appears in checkedArr. isEmpty performs
 * that lookup, and WordBlankDbModel.getEmptyList uses it as well.
 */
package com.zenlenix.db.study.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.study.dao.TextSplitDao;
import com.zenlenix.db.study.entity.TextSplitEntity;

import java.util.ArrayList;
import java.util.List;

public class TextSplitDbModel {

    public static List<TextSplitEntity> loadList(long contentId) {
        return getDao().loadByContent(contentId);
    }

    /**
     * Rows are inserted in textSplit order. For ["I","am","here"] with checkedArr [2,0], pieces 0
     * and 2 are flagged. textSplit must be non-null, and checkedArr too whenever textSplit has
     * entries.
     */
    public static List<TextSplitEntity> save(long contentId, List<String> textSplit, List<Integer> checkedArr) {
        clear(contentId);
        List<TextSplitEntity> entityList = new ArrayList<>();
        for (int i = 0; i < textSplit.size(); i++) {
            TextSplitEntity textSplitEntity = new TextSplitEntity();
            textSplitEntity.contentId = contentId;
            textSplitEntity.text = textSplit.get(i);
            textSplitEntity.isEmpty = isEmpty(i, checkedArr);
            textSplitEntity.id = textSplitEntity.save();
            entityList.add(textSplitEntity);
        }
        return entityList;
    }

    /**
     * Scans checkedArr from the start and compares i with each element. The comparison unboxes
     * each Integer, so a null element throws. Duplicate indexes change nothing, and an index
     * outside the range of textSplit never matches.
     */
    public static boolean isEmpty(int i, List<Integer> checkedArr) {
        for (Integer integer : checkedArr) {
            if (i == integer) {
                return true;
            }
        }
        return false;
    }

    public static void clear(long contentId) {
        getDao().deleteAll(contentId);
    }

    public static TextSplitDao getDao() {
        return DbManager.getInstance().getDataBase().textSplitDao();
    }
}
