/*
 * Stores text entries tagged with a component id and a table id, and reads or deletes them through
 * the dictate DAO.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.Dictate;
import com.zenlenix.db.dao.DictateDao;

import java.util.List;

public class DictateDbModel {
    public static List<Dictate> getDictateByTableId(int tableId) {
        // Returns a list for a table id, while the lookup by components id below returns a single
        // Dictate.
        return getDao().loadByTableId(tableId);
    }

    public static Dictate getDictateByComponentsId(int componentsId) {
        return getDao().loadByComponentsId(componentsId);
    }

    public static void insertDictate(int componentId, int tableId, String text) {
        Dictate dictate = new Dictate();
        dictate.componentsId = componentId;
        dictate.tableId = tableId;
        dictate.text = text;
        dictate.save();
    }


    public static void clear() {
        getDao().deleteAll();
    }

    /**
     * Removes only the entries for one table, unlike clear, which empties them all.
     */
    public static void clearByTableId(int tableId) {
        getDao().deleteByTableId(tableId);
    }

    public static DictateDao getDao() {
        return DbManager.getInstance().getDataBase().dictateDao();
    }
}
