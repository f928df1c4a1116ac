/*
 * A Room row of the lesson table that saves itself: save looks the row up by its local id through
 * LessonDao, then updates it or inserts it.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.LessonDao;

@Entity(tableName = "lesson")
public class Lesson extends BaseTable {
    /**
     * Room generates this local id on insert while it is 0; lessonId holds a separate lesson id.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public int lessonId;
    public String name;
    public String code;
    public String image;
    public String status;
    public String introduction;
    public int courseId;
    public int contentNum;
    public boolean isPurchase;
    public boolean isFree;

    /**
     * Updates the row with this id, or inserts a new one. Returns the row id.
     */
    @Override
    public long save() {
        LessonDao dao = getDao(LessonDao.class);
        if (dao.load(this.id) != null) {
            dao.update(this);
            return this.id;
        } else {
            return dao.insert(this);
        }
    }
}
