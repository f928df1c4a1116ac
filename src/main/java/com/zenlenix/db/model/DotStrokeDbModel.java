/*
 * Saves DotStroke records and fetches or removes them by components id, table id or timestamp
 * through the dot stroke DAO. Writes go straight to the DAO with no clearing first.
 */
package com.zenlenix.db.model;

import com.zenlenix.db.DbManager;
import com.zenlenix.db.DotStroke;
import com.zenlenix.db.dao.DotStrokeDao;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DotStrokeDbModel {

    public static DotStroke save(@NotNull DotStroke stroke) {
        // Returns the same object that was passed in, after the DAO insert.
        getDao().insert(stroke);
        return stroke;
    }

    public static List<DotStroke> getDotStrokeByComponentsId(int componentsId) {
        // Returns a list for a components id, as the table id lookup below does.
        return getDao().load(componentsId);
    }

    public static List<DotStroke> getDotStrokeByTableId(int tableId) {
        return getDao().loadByTableId(tableId);
    }

    public static void removeDotStrokeByTimeStamp(long timeStamp) {
        getDao().deleteByTimestamp(timeStamp);
    }

    public static void removeDotStrokeByComponentsId(int componentsId) {
        getDao().deleteByComponentsId(componentsId);
    }

    public static void removeDotStrokeByTableId(int tableId){getDao().deleteByTableId(tableId);}

    public static DotStrokeDao getDao() {
        return DbManager.getInstance().getDataBase().dotStrokeDao();
    }
}
