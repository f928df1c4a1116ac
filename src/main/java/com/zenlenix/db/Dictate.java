/*
 * Holds one dictation text per component in the dictate table. save looks up the row by
 * componentsId, updates it if present and inserts it otherwise, returning 0 in both cases.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.DictateDao;

/***
 * 听写
 */
@Entity(tableName = "dictate")
public class Dictate extends BaseTable {

    @PrimaryKey
    public int componentsId;//组件 ID

    public int tableId;

    public String text;

    @Override
    public long save() {
        final DictateDao dictateDao = getDao(DictateDao.class);

        if (dictateDao.loadByComponentsId(componentsId) != null) {
            dictateDao.update(this);
        } else {
            dictateDao.insert(this);
        }
        return 0;
    }
}
