/*
 * Room row for the prop table, tied to a component through component_id. Several values are
 * persisted as plain strings (targets, options, numbers, operators, emptyIndexs). Each of these
 * has an @Ignore list beside it that Room never reads or writes. Nothing in this class converts
 * between the two forms, so the lists are null after a load until a caller fills them. save
 * upserts through PropDao, and toString prints both forms.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.PropDao;

import java.util.List;

@Entity(tableName = "prop")
public class PropEntity extends BaseTable {

    @PrimaryKey(autoGenerate = true)
    public long id;

    /**
     * Links the prop to its component row. Room maps the field to the component_id column.
     */
    @ColumnInfo(name = "component_id")
    public long componentId;
    public String src;
    public boolean isRight;
    public String target;
    public String targets;
    @Ignore
    public List<Long> targetList;
    public String color;
    public String text;
    /**
     * Boxed Integer, so the column can hold null. Unboxing it into an int without a check throws.
     */
    public Integer duration;
    public String avatar;

    public String options;
    /**
     * Two in-memory views sit beside the single options column. Neither is kept in step with it
     * here.
     */
    @Ignore
    public List<PropOptionEntity> optionList;
    @Ignore
    public List<String> optionStringList;
    public String numbers;
    @Ignore
    public List<String> numberList;
    public String operators;
    @Ignore
    public List<String> operatorList;
    /**
     * The column name follows the field name exactly as it is spelled.
     */
    public String emptyIndexs;
    @Ignore
    public List<Integer> emptyIndexList;

    @Override
    public long save() {
        PropDao propDao = getDao(PropDao.class);
        long id;
        // An existing row under this id is updated and this.id is returned. Otherwise the DAO's
        // insert result is returned, and the field is left unchanged.
        PropEntity propEntity = propDao.load(this.id);
        if (propEntity == null) {
            id = propDao.insert(this);
        } else {
            propDao.update(this);
            id = this.id;
        }
        return id;
    }

    /**
     * Prints each raw string column next to its list form, so a mismatch between them shows up in
     * logs.
     */
    @Override
    public String toString() {
        return "PropEntity{" +
                "id=" + id +
                ", componentId=" + componentId +
                ", src='" + src + '\'' +
                ", isRight=" + isRight +
                ", target='" + target + '\'' +
                ", targets='" + targets + '\'' +
                ", targetList=" + targetList +
                ", color='" + color + '\'' +
                ", text='" + text + '\'' +
                ", duration=" + duration +
                ", avatar='" + avatar + '\'' +
                ", optionList=" + optionList +
                ", options='" + options + '\'' +
                ", optionStringList=" + optionStringList +
                ", numbers='" + numbers + '\'' +
                ", numberList=" + numberList +
                ", operators='" + operators + '\'' +
                ", operatorList=" + operatorList +
                ", emptyIndexs='" + emptyIndexs + '\'' +
                ", emptyIndexList=" + emptyIndexList +
                '}';
    }
}
