/*
 * Records one pen stroke per timestamp in dot_stroke. save only inserts through DotStrokeDao, with
 * no check for an existing row, so a repeated timestamp is left to that DAO's insert. save returns
 * 0.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.DotStrokeDao;

/**
 * 点阵笔笔划信息表
 */
@Entity(tableName = "dot_stroke")
public class DotStroke extends BaseTable {

    @PrimaryKey
    public long timestamp;//时间戳

    public int componentsId; // 组件ID
    public String stroke; //同一组件的点阵笔笔划坐标信息
    public int tableId; //点阵 ID
    public int pageId; //页 ID

    @Override
    public long save() {
        final DotStrokeDao strokeDao = getDao(DotStrokeDao.class);
        strokeDao.insert(this);
        return 0;
    }
}
