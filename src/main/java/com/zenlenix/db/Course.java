package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.CourseDao;

@Entity(tableName = "course")
public class Course extends BaseTable {
    @PrimaryKey
    public int id;
    public int courseProductId;
    public String courseProductName;
    public String courseName;
    public String courseProductType;
    public int process;
    public boolean isPurchase;
    public boolean latest;

    /**
     * Upserts by id: it updates when the id already exists and inserts otherwise. It always
     * returns 0.
     */
    @Override
    public long save() {
        final CourseDao courseDao = getDao(CourseDao.class);

        if (courseDao.load(id) != null) {
            courseDao.update(this);
        } else {
            courseDao.insert(this);
        }
        return 0;
    }
}
