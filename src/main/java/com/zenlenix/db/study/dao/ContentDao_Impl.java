/*
 * Implements ContentDao over a RoomDatabase by moving ContentEntity objects to and from the
 * fourteen columns of the `content` table. The constructor builds three reusable statement holders
 * on the same database: an insert adapter, an update adapter that matches on `id`, and a
 * delete-all statement. The write methods run these holders inside a transaction. Each read method
 * acquires a RoomSQLiteQuery, runs it on the database and copies the cursor columns into new
 * ContentEntity fields, then closes the cursor and releases the query in a finally block. Bind
 * positions in the adapters follow the column order written in their SQL, so a change to a column
 * list must also change the bind indexes.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.ContentEntity;

import java.util.ArrayList;
import java.util.List;

public class ContentDao_Impl implements ContentDao {
    /**
     * Database shared by all three statement holders and all queries; every write method begins
     * and ends its transaction on it.
     */
    private final RoomDatabase db;

    /**
     * Holds the INSERT statement and its binding; insert() uses it to add one row and get back
     * that row's id.
     */
    private final EntityInsertionAdapter insertionAdapterOfContentEntity;

    /**
     * Holds the UPDATE statement, which rewrites all fourteen columns of the row whose id matches
     * the entity's id.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapterOfContentEntity;

    /**
     * Reusable statement that empties the table. deleteAll() acquires it and must release it
     * afterwards so that later calls can reuse it.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    /**
     * Only builds the statement holders against the given database; no SQL runs in the
     * constructor.
     */
    public ContentDao_Impl(RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertionAdapterOfContentEntity = new EntityInsertionAdapter<ContentEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict makes the statement fail and throw instead
                // of replacing the existing row. Placeholders 1 to 14 follow this column list, and
                // bind below fills them in the same order.
                return "INSERT OR ABORT INTO `content`(`id`,`picture`,`name`,`code`,`type`,`friendly_type`,`group_type`,`editor_type`,`duration`,`has_guide`,`guideType`,`subjectId`,`status`,`detail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ContentEntity contentEntity) {
                // The id is written exactly as the entity holds it, whatever its value.
                supportSQLiteStatement.bindLong(1, contentEntity.id);
                // Each String field that is null is bound as SQL NULL explicitly rather than
                // passed to bindString, so the column stores NULL and the loaders read it back as
                // null.
                if (contentEntity.picture == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, contentEntity.picture);
                }
                if (contentEntity.name == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, contentEntity.name);
                }
                if (contentEntity.code == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, contentEntity.code);
                }
                if (contentEntity.type == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, contentEntity.type);
                }
                if (contentEntity.friendlyType == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, contentEntity.friendlyType);
                }
                if (contentEntity.groupType == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, contentEntity.groupType);
                }
                if (contentEntity.editorType == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, contentEntity.editorType);
                }
                // duration is bound as a long, and the loaders read it back with getInt.
                supportSQLiteStatement.bindLong(9, (long) contentEntity.duration);
                // The boolean is stored as 1 or 0. The loaders treat any nonzero value as true.
                supportSQLiteStatement.bindLong(10, contentEntity.hasGuide ? 1 : 0L);
                if (contentEntity.guideType == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, contentEntity.guideType);
                }
                if (contentEntity.subjectId == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, contentEntity.subjectId);
                }
                if (contentEntity.status == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, contentEntity.status);
                }
                if (contentEntity.detail == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, contentEntity.detail);
                }
            }
        };
        this.updateAdapterOfContentEntity = new EntityDeletionOrUpdateAdapter<ContentEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // Every column, including id, is set from the entity, and the row is chosen by
                // that same id, so the row's key stays unchanged. If no row has that id, nothing
                // changes and no error is raised.
                return "UPDATE OR ABORT `content` SET `id` = ?,`picture` = ?,`name` = ?,`code` = ?,`type` = ?,`friendly_type` = ?,`group_type` = ?,`editor_type` = ?,`duration` = ?,`has_guide` = ?,`guideType` = ?,`subjectId` = ?,`status` = ?,`detail` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ContentEntity contentEntity) {
                supportSQLiteStatement.bindLong(1, contentEntity.id);
                if (contentEntity.picture == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, contentEntity.picture);
                }
                if (contentEntity.name == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, contentEntity.name);
                }
                if (contentEntity.code == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, contentEntity.code);
                }
                if (contentEntity.type == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, contentEntity.type);
                }
                if (contentEntity.friendlyType == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, contentEntity.friendlyType);
                }
                if (contentEntity.groupType == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, contentEntity.groupType);
                }
                if (contentEntity.editorType == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, contentEntity.editorType);
                }
                supportSQLiteStatement.bindLong(9, (long) contentEntity.duration);
                supportSQLiteStatement.bindLong(10, contentEntity.hasGuide ? 1 : 0L);
                if (contentEntity.guideType == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, contentEntity.guideType);
                }
                if (contentEntity.subjectId == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, contentEntity.subjectId);
                }
                if (contentEntity.status == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, contentEntity.status);
                }
                if (contentEntity.detail == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, contentEntity.detail);
                }
                // Placeholder 15 is the argument of WHERE `id` = ?. It reuses contentEntity.id,
                // the same value that is bound to position 1.
                supportSQLiteStatement.bindLong(15, contentEntity.id);
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in content is removed.
                return "delete from content";
            }
        };
    }

    @Override
    public long insert(ContentEntity contentEntity) {
        // setTransactionSuccessful is reached only if the insert does not throw. endTransaction in
        // finally therefore commits on success, and on an exception it rolls back and the
        // exception still propagates to the caller.
        this.db.beginTransaction();
        try {
            // The value returned is the row id of the new row, taken from insertAndReturnId.
            long insertAndReturnId = this.insertionAdapterOfContentEntity.insertAndReturnId(contentEntity);
            this.db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(ContentEntity contentEntity) {
        this.db.beginTransaction();
        try {
            // handle returns the number of rows it changed, and that number is dropped here. A
            // caller cannot tell whether any row matched the entity's id.
            this.updateAdapterOfContentEntity.handle(contentEntity);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The shared statement is acquired before the transaction starts and released in finally
        // after endTransaction, so it is returned even if the delete throws.
        SupportSQLiteStatement acquire = this.preparedStmtOfDeleteAll.acquire();
        this.db.beginTransaction();
        try {
            // executeUpdateDelete reports how many rows were removed; deleteAll ignores that count
            // and returns nothing.
            acquire.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override
    public ContentEntity load() {
        ContentEntity contentEntity;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from content limit(1)", 0);
        Cursor query = this.db.query(statement);
        try {
            // Column positions are looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if the result lacks a column, so a table missing any of
            // these fourteen names fails here before any field is read.
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("picture");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("name");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("code");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("type");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("friendly_type");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("group_type");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("editor_type");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("duration");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("has_guide");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("guideType");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("subjectId");
            int columnIndexOrThrow13 = query.getColumnIndexOrThrow("status");
            int columnIndexOrThrow14 = query.getColumnIndexOrThrow("detail");
            // moveToFirst returns false on an empty result, which sends control to the null
            // branch.
            if (query.moveToFirst()) {
                contentEntity = new ContentEntity();
                contentEntity.id = query.getLong(columnIndexOrThrow);
                // getString returns null for a NULL column, so a field that the adapters stored as
                // NULL comes back as null.
                contentEntity.picture = query.getString(columnIndexOrThrow2);
                contentEntity.name = query.getString(columnIndexOrThrow3);
                contentEntity.code = query.getString(columnIndexOrThrow4);
                contentEntity.type = query.getString(columnIndexOrThrow5);
                contentEntity.friendlyType = query.getString(columnIndexOrThrow6);
                contentEntity.groupType = query.getString(columnIndexOrThrow7);
                contentEntity.editorType = query.getString(columnIndexOrThrow8);
                contentEntity.duration = query.getInt(columnIndexOrThrow9);
                // Matches the 1/0 encoding used by the adapters. A stored 0 reads as false, and
                // any other integer reads as true.
                contentEntity.hasGuide = query.getInt(columnIndexOrThrow10) != 0;
                contentEntity.guideType = query.getString(columnIndexOrThrow11);
                contentEntity.subjectId = query.getString(columnIndexOrThrow12);
                contentEntity.status = query.getString(columnIndexOrThrow13);
                contentEntity.detail = query.getString(columnIndexOrThrow14);
            } else {
                contentEntity = null;
            }
            return contentEntity;
        } finally {
            // The cursor is closed and the query released on every path, including when a column
            // lookup throws. After release, later acquire calls can reuse the query object.
            query.close();
            statement.release();
        }
    }

    @Override
    public ContentEntity load(long id) {
        ContentEntity contentEntity;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from content where id=?", 1);
        // Position 1 is the single placeholder in the query text; the id is bound before the query
        // runs.
        statement.bindLong(1, id);
        Cursor query = this.db.query(statement);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("picture");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("name");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("code");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("type");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("friendly_type");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("group_type");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("editor_type");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("duration");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("has_guide");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("guideType");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("subjectId");
            int columnIndexOrThrow13 = query.getColumnIndexOrThrow("status");
            int columnIndexOrThrow14 = query.getColumnIndexOrThrow("detail");
            if (query.moveToFirst()) {
                contentEntity = new ContentEntity();
                contentEntity.id = query.getLong(columnIndexOrThrow);
                contentEntity.picture = query.getString(columnIndexOrThrow2);
                contentEntity.name = query.getString(columnIndexOrThrow3);
                contentEntity.code = query.getString(columnIndexOrThrow4);
                contentEntity.type = query.getString(columnIndexOrThrow5);
                contentEntity.friendlyType = query.getString(columnIndexOrThrow6);
                contentEntity.groupType = query.getString(columnIndexOrThrow7);
                contentEntity.editorType = query.getString(columnIndexOrThrow8);
                contentEntity.duration = query.getInt(columnIndexOrThrow9);
                contentEntity.hasGuide = query.getInt(columnIndexOrThrow10) != 0;
                contentEntity.guideType = query.getString(columnIndexOrThrow11);
                contentEntity.subjectId = query.getString(columnIndexOrThrow12);
                contentEntity.status = query.getString(columnIndexOrThrow13);
                contentEntity.detail = query.getString(columnIndexOrThrow14);
            } else {
                contentEntity = null;
            }
            return contentEntity;
        } finally {
            query.close();
            statement.release();
        }
    }

    @Override
    public ContentEntity loadByType(String type) {
        ContentEntity contentEntity;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from content where type=?", 1);
        // A null type is bound as SQL NULL. Because `type = NULL` is never true in SQL,
        // loadByType(null) returns null even if rows with a null type exist.
        if (type == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, type);
        }
        Cursor query = this.db.query(statement);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("picture");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("name");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("code");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("type");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("friendly_type");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("group_type");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("editor_type");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("duration");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("has_guide");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("guideType");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("subjectId");
            int columnIndexOrThrow13 = query.getColumnIndexOrThrow("status");
            int columnIndexOrThrow14 = query.getColumnIndexOrThrow("detail");
            if (query.moveToFirst()) {
                contentEntity = new ContentEntity();
                contentEntity.id = query.getLong(columnIndexOrThrow);
                contentEntity.picture = query.getString(columnIndexOrThrow2);
                contentEntity.name = query.getString(columnIndexOrThrow3);
                contentEntity.code = query.getString(columnIndexOrThrow4);
                contentEntity.type = query.getString(columnIndexOrThrow5);
                contentEntity.friendlyType = query.getString(columnIndexOrThrow6);
                contentEntity.groupType = query.getString(columnIndexOrThrow7);
                contentEntity.editorType = query.getString(columnIndexOrThrow8);
                contentEntity.duration = query.getInt(columnIndexOrThrow9);
                contentEntity.hasGuide = query.getInt(columnIndexOrThrow10) != 0;
                contentEntity.guideType = query.getString(columnIndexOrThrow11);
                contentEntity.subjectId = query.getString(columnIndexOrThrow12);
                contentEntity.status = query.getString(columnIndexOrThrow13);
                contentEntity.detail = query.getString(columnIndexOrThrow14);
            } else {
                contentEntity = null;
            }
            return contentEntity;
        } finally {
            query.close();
            statement.release();
        }
    }

    @Override
    public List<ContentEntity> loadAll() {
        // Builds one ContentEntity per row, in cursor order. The result is an empty list, never
        // null, when the table has no rows.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from content", 0);
        Cursor query = this.db.query(statement);
        try {
            int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
            int columnIndexOrThrow2 = query.getColumnIndexOrThrow("picture");
            int columnIndexOrThrow3 = query.getColumnIndexOrThrow("name");
            int columnIndexOrThrow4 = query.getColumnIndexOrThrow("code");
            int columnIndexOrThrow5 = query.getColumnIndexOrThrow("type");
            int columnIndexOrThrow6 = query.getColumnIndexOrThrow("friendly_type");
            int columnIndexOrThrow7 = query.getColumnIndexOrThrow("group_type");
            int columnIndexOrThrow8 = query.getColumnIndexOrThrow("editor_type");
            int columnIndexOrThrow9 = query.getColumnIndexOrThrow("duration");
            int columnIndexOrThrow10 = query.getColumnIndexOrThrow("has_guide");
            int columnIndexOrThrow11 = query.getColumnIndexOrThrow("guideType");
            int columnIndexOrThrow12 = query.getColumnIndexOrThrow("subjectId");
            int columnIndexOrThrow13 = query.getColumnIndexOrThrow("status");
            int columnIndexOrThrow14 = query.getColumnIndexOrThrow("detail");
            // The list's capacity is preset from getCount, so for example 3 rows give capacity 3
            // and no resizing while adding.
            ArrayList arrayList = new ArrayList(query.getCount());
            // The cursor starts before the first row, so moveToNext visits every row exactly once
            // and stops after the last.
            while (query.moveToNext()) {
                ContentEntity contentEntity = new ContentEntity();
                contentEntity.id = query.getLong(columnIndexOrThrow);
                contentEntity.picture = query.getString(columnIndexOrThrow2);
                contentEntity.name = query.getString(columnIndexOrThrow3);
                contentEntity.code = query.getString(columnIndexOrThrow4);
                contentEntity.type = query.getString(columnIndexOrThrow5);
                contentEntity.friendlyType = query.getString(columnIndexOrThrow6);
                contentEntity.groupType = query.getString(columnIndexOrThrow7);
                contentEntity.editorType = query.getString(columnIndexOrThrow8);
                contentEntity.duration = query.getInt(columnIndexOrThrow9);
                contentEntity.hasGuide = query.getInt(columnIndexOrThrow10) != 0;
                contentEntity.guideType = query.getString(columnIndexOrThrow11);
                contentEntity.subjectId = query.getString(columnIndexOrThrow12);
                contentEntity.status = query.getString(columnIndexOrThrow13);
                contentEntity.detail = query.getString(columnIndexOrThrow14);
                arrayList.add(contentEntity);
            }
            return arrayList;
        } finally {
            query.close();
            statement.release();
        }
    }

    @Override
    public int count() {
        // count(*) always produces one row, so the 0 fallback applies only if the cursor
        // unexpectedly has no row.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select count(*) from content", 0);
        Cursor query = this.db.query(statement);
        try {
            // Column 0 is the only column in the result, the count itself.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            statement.release();
        }
    }
}
