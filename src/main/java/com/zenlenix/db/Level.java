/*
 * Room entity for the level table: text fields keyed by a caller-set int id, with no save() since
 * it does not extend BaseTable.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "level")
public class Level {
    @PrimaryKey
    public int id;
    public String learningResult;
    public String level;
    public String guideline;
    public String learningContent;
    public String suitableBaby;
    public String learningTarget;
    public String courseDescription;
}
