/*
 * Room entity for the event table, linking content_id and animation_id with a target, a type, an
 * action and a float duration. save() upserts through EventDao, and toString lists every stored
 * field.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.EventDao;

/**
 * 事件
 */
@Entity(tableName = "event")
public class EventEntity extends BaseTable {
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "content_id")
    public long contentId;

    /**
     * A plain long; no foreign key is declared on this entity, so nothing here checks that the
     * animation exists.
     */
    @ColumnInfo(name = "animation_id")
    public long animationId;

    public String name;

    public long target;

    public String type;

    public String actionType;

    public String actionData;

    public float duration;

    public boolean deletable;


    /**
     * If the DAO's load finds this.id, the row is updated and this.id returned; otherwise insert's
     * return value is passed back.
     */
    @Override
    public long save() {
        EventDao dao = getDao(EventDao.class);
        if (dao.load(this.id) != null) {
            dao.update(this);
            return this.id;
        } else {
            return dao.insert(this);
        }
    }

    @Override
    public String toString() {
        return "EventEntity{" +
                "id=" + id +
                ", contentId=" + contentId +
                ", animationId=" + animationId +
                ", name='" + name + '\'' +
                ", target=" + target +
                ", type='" + type + '\'' +
                ", actionType='" + actionType + '\'' +
                ", actionData='" + actionData + '\'' +
                ", duration=" + duration +
                ", deletable=" + deletable +
                '}';
    }
}
