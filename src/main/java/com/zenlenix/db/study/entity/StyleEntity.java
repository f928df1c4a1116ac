/*
 * Room row for the style table, holding the layout box of a component: width, height, top, left
 * and rotate, linked by component_id. The getI getters scale the stored box by the factor returned
 * from BaseApplication.Companion.getVersionCode() and cast the product to int. The center getters
 * build on those scaled values. save upserts the raw, unscaled fields through StyleDao.
 */
package com.zenlenix.db.study.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.BaseApplication;
import com.zenlenix.db.BaseTable;
import com.zenlenix.db.study.dao.StyleDao;

@Entity(tableName = "style")
public class StyleEntity extends BaseTable {

    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "component_id")
    public long componentId;

    public int width;
    public int height;
    public int top;
    public int left;
    /**
     * Unlike the four box fields, rotate has no scaled getter.
     */
    public int rotate;


    /**
     * The stored width is multiplied by the factor and cast to int. With width 100 and a factor of
     * 2 this gives 200; the stored field keeps 100.
     */
    public int getIWidth() {
        return (int) (width * BaseApplication.Companion.getVersionCode());
    }

    public int getIHeight() {
        return (int) (height * BaseApplication.Companion.getVersionCode());
    }

    public int getILeft() {
        return (int) (left * BaseApplication.Companion.getVersionCode());
    }

    public int getITop() {
        return (int) (top * BaseApplication.Companion.getVersionCode());
    }

    /**
     * Scaled left plus half the scaled width. The 2f divisor keeps the half, so left 10 and width
     * 101 with factor 1 gives 60.5.
     */
    public float getCenterX() {
        return getILeft() + getIWidth() / 2f;
    }

    public float getCenterY() {
        return getITop() + getIHeight() / 2f;
    }


    @Override
    public long save() {
        StyleDao styleDao = getDao(StyleDao.class);
        long id;
        // Loads by id to choose update over insert. The insert branch returns the DAO's id without
        // assigning it to the field.
        StyleEntity styleEntity = styleDao.load(this.id);
        if (styleEntity == null) {
            id = styleDao.insert(this);
        } else {
            styleDao.update(this);
            id = this.id;
        }
        return id;
    }


    @Override
    public String toString() {
        return "StyleEntity{" +
                "id=" + id +
                ", componentId=" + componentId +
                ", width=" + width +
                ", height=" + height +
                ", top=" + top +
                ", left=" + left +
                ", rotate=" + rotate +
                '}';
    }
}
