package com.zenlenix.db;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

import com.zenlenix.db.dao.VersionUpdateDao;

/**
 * Because version_name is unique, inserting a second record with the same versionName under a
 * different id conflicts with the existing row.
 */
@Entity(tableName = "version_update", indices = {@Index(value = "version_name", unique = true)})
public class VersionUpdate extends BaseTable {

    // A new object has id 0, so the load in save finds no row and the insert lets Room assign the
    // id.
    @PrimaryKey(autoGenerate = true)
    public long id;

    @ColumnInfo(name = "version_code")
    public String versionCode;

    @ColumnInfo(name = "version_name")
    public String versionName; //1.1.2

    public String path = "";

    public String title;
    public String description;

    public boolean forcedUpdate;

    public String status;

    public String aa;

    @ColumnInfo(name = "download_url")
    public String downloadUrl;


    @Override
    public long save() {
        final VersionUpdateDao versionUpdateDao = getDao(VersionUpdateDao.class);

        if (versionUpdateDao.load(id) == null) {
            versionUpdateDao.insert(this);
        } else {
            versionUpdateDao.update(this);
        }
        return 0;
    }

    @Override
    public String toString() {
        return "VersionUpdate{" +
                "id=" + id +
                ", versionCode='" + versionCode + '\'' +
                ", versionName='" + versionName + '\'' +
                ", path='" + path + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", forcedUpdate=" + forcedUpdate +
                ", status='" + status + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                '}';
    }
}
