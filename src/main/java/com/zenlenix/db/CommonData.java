/*
 * Room entity for the common_data table: a caller-keyed row of ids and labels that does not extend
 * BaseTable, so it has no save().
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "common_data")
public class CommonData {
    @PrimaryKey
    public int id;
    public int babyId;
    public int courseId;
    public int courseProductId;
    public int lessonId;
    public int sectionId;
    public int contentId;
    public int goodsId;
    public String courseProductType;
    public String levelName;
    public String lessonName;
}
