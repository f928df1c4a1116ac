/*
 * Room entity for the animation table, one row per animation linked to a component through
 * component_id; save() updates or inserts through AnimationDao.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.AnimationDao;

/**
 * 动效
 */
@Entity(tableName = "animation")
public class AnimationEntity extends BaseTable {
    @PrimaryKey
    public long id;

    @ColumnInfo(name = "component_id")
    public long componentId;

    public String name;

    public String displayName;

    public String type;

    public int duration;

    public int iterationCount;


    @Override
    public long save() {
        AnimationDao dao = getDao(AnimationDao.class);
        if (dao.load(this.id) != null) {
            dao.update(this);
            return this.id;
        } else {
            return dao.insert(this);
        }
    }
}
