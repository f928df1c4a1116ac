/*
 * Room operations on the version_update table, looked up by version_code, version_name or id. The
 * lookups by code and name return at most one row and give null when none match. updatePath
 * changes only the path column of rows with the given code. load(String) and load(long) are
 * overloads, so the argument type picks the query.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.zenlenix.db.VersionUpdate;

@Dao
public interface VersionUpdateDao {
    @Insert
    void insert(VersionUpdate update);

    @Update
    void update(VersionUpdate update);

    @Query("update version_update set path=:path where version_code=:versionCode")
    void updatePath(String versionCode, String path);

    @Query("delete from version_update")
    void deleteAll();

    @Query("select * from version_update where version_code=:versionCode limit 1")
    VersionUpdate load(String versionCode);

    @Query("select * from version_update where version_name=:versionName limit 1")
    VersionUpdate loadByVersionName(String versionName);

    @Query("select * from version_update where id=:id")
    VersionUpdate load(long id);
}
