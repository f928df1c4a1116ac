/*
 * A Room row of the section table that saves itself the same way: load by local id through
 * SectionDao, then update or insert.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.SectionDao;

@Entity(tableName = "section")
public class Section extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int courseId;
    public int courseProductId;
    public int lessonId;
    public int sectionId;
    public int dayOfTheWeek;
    public String code;
    public String name;
    public String image;

    /**
     * Updates the row with this id, or inserts a new one. Returns the row id.
     */
    @Override
    public long save() {
        SectionDao dao = getDao(SectionDao.class);
        // A new Section still has id 0, which no generated row has, so it is inserted and Room
        // assigns the id.
        if (dao.load(this.id) != null) {
            dao.update(this);
            return this.id;
        } else {
            return dao.insert(this);
        }
    }
}
