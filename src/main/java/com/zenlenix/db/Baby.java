/*
 * Maps one baby-table row onto public fields that Room binds by column name; id is a caller-set
 * primary key, never generated, and save() writes the row through BabyDao.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.BabyDao;

@Entity(tableName = "baby")
public class Baby extends BaseTable {
    @PrimaryKey
    public int id;
    public String name;
    public String gender;
    public String headimg;
    public String birthday;
    public int familyId;
    public String age;
    public long dateCreated;
    public boolean isSelect;
    public boolean isExchangeCourseProduct;

    /**
     * Upserts by id: it updates when the id already exists and inserts otherwise. It always
     * returns 0.
     */
    @Override
    public long save() {
        final BabyDao babyDao = getDao(BabyDao.class);

        // Loading first is needed because BabyDao's insert aborts on an id that already exists.
        if (babyDao.load(id) != null) {
            babyDao.update(this);
        } else {
            babyDao.insert(this);
        }
        return 0;
    }
}
