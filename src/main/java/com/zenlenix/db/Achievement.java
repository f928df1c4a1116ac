/*
 * Room entity for the achievement table, keyed by a caller-set int id that Room does not generate,
 * with save() writing it through AchievementDao.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.AchievementDao;

@Entity(tableName = "achievement")
public class Achievement extends BaseTable {
    @PrimaryKey
    public int id;
    public String date;
    public boolean finished;

    @Override
    public long save() {
        AchievementDao dao = getDao(AchievementDao.class);
        // An existing row with this id selects update over insert, so repeated saves overwrite one
        // row.
        if (dao.load(this.id) != null) {
            dao.update(this);
        } else {
            dao.insert(this);
        }
        return 0;
    }

    @Override
    public String toString() {
        return "Achievement{" +
                "id=" + id +
                ", finished=" + finished +
                '}';
    }
}
