/*
 * Room entity for the component table, one row per component of a content row, with its name,
 * type, group, action and hidden flag. Its properties, styles and animations are held in @Ignore
 * fields, so they travel with the object but are not part of this row. save() upserts through
 * ComponentDao.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.ComponentDao;

import java.util.List;

/**
 * 组件
 */
@Entity(tableName = "component")
public class ComponentEntity extends BaseTable {
    @PrimaryKey
    public long id;

    @ColumnInfo(name = "content_id")
    public long contentId;

    public String name;

    public String type;

    public String group;

    public String actionType;

    public String actionData;

    /**
     * props, styles and animations are not written by save() and are null after Room loads the
     * row.
     */
    @Ignore
    public PropEntity props;

    @Ignore
    public StyleEntity styles;

    public boolean hidden;


    @Ignore
    public List<AnimationEntity> animations;


    @Override
    public long save() {
        ComponentDao dao = getDao(ComponentDao.class);
        if (dao.load(this.id) != null) {
            dao.update(this);
            return this.id;
        } else {
            return dao.insert(this);
        }
    }

    /**
     * Includes the ignored props, styles and animations, so their own toString output appears
     * nested.
     */
    @Override
    public String toString() {
        return "ComponentEntity{" +
                "id=" + id +
                ", contentId=" + contentId +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", group='" + group + '\'' +
                ", actionType='" + actionType + '\'' +
                ", actionData='" + actionData + '\'' +
                ", props=" + props +
                ", styles=" + styles +
                ", hidden=" + hidden +
                ", animations=" + animations +
                '}';
    }
}
