/*
 * Runs the dictate queries against a RoomDatabase. The constructor creates reusable statements for
 * insert, update, delete-all and delete-by-table. Each write runs in its own transaction that
 * commits only when the statement returns normally, and shared statements are released in finally.
 * Reads borrow a pooled RoomSQLiteQuery: loadByTableId collects every matching row into a list,
 * while loadByComponentsId maps only the first match or returns null.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.Dictate;

import java.util.ArrayList;
import java.util.List;

public class DictateDao_Impl implements DictateDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfDictate;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDictate;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByTableId;

    public DictateDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDictate = new EntityInsertionAdapter<Dictate>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `dictate`(`componentsId`,`tableId`,`text`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Dictate value) {
                stmt.bindLong(1, value.componentsId);
                stmt.bindLong(2, value.tableId);
                // A null text is bound as SQL NULL, and getString later reads it back as null.
                if (value.text == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.text);
                }
            }
        };
        // The update matches rows by componentsId, which is bound again as the fourth placeholder.
        // A Dictate is therefore found by componentsId, and its tableId and text can be changed in
        // place.
        this.__updateAdapterOfDictate = new EntityDeletionOrUpdateAdapter<Dictate>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `dictate` SET `componentsId` = ?,`tableId` = ?,`text` = ? WHERE `componentsId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Dictate value) {
                stmt.bindLong(1, value.componentsId);
                stmt.bindLong(2, value.tableId);
                if (value.text == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.text);
                }
                stmt.bindLong(4, value.componentsId);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from dictate";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByTableId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from dictate where tableId=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(Dictate dictate) {
        __db.beginTransaction();
        try {
            // If the insert breaks a constraint under OR ABORT, it throws.
            // setTransactionSuccessful is then skipped and endTransaction rolls back.
            __insertionAdapterOfDictate.insert(dictate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Dictate dictate) {
        __db.beginTransaction();
        try {
            __updateAdapterOfDictate.handle(dictate);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Takes no arguments and removes every row of the table in one statement.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public void deleteByTableId(int tableId) {
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so the shared statement is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTableId.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // Each call binds its own tableId into the single placeholder before executing.
            _stmt.bindLong(_argIndex, tableId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByTableId.release(_stmt);
        }
    }

    @Override
    public List<Dictate> loadByTableId(int tableId) {
        final String _sql = "select * from dictate where tableId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tableId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfComponentsId = _cursor.getColumnIndexOrThrow("componentsId");
            final int _cursorIndexOfTableId = _cursor.getColumnIndexOrThrow("tableId");
            final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
            // The list is sized to the cursor's row count. With no matching rows, the method
            // returns an empty list, never null.
            final List<Dictate> _result = new ArrayList<Dictate>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, in the
            // order SQLite returns them.
            while (_cursor.moveToNext()) {
                final Dictate _item;
                _item = new Dictate();
                _item.componentsId = _cursor.getInt(_cursorIndexOfComponentsId);
                _item.tableId = _cursor.getInt(_cursorIndexOfTableId);
                _item.text = _cursor.getString(_cursorIndexOfText);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query returned even when mapping throws, for
            // example from getColumnIndexOrThrow on a missing column.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Dictate loadByComponentsId(int componentsId) {
        final String _sql = "select * from dictate where componentsId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, componentsId);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfComponentsId = _cursor.getColumnIndexOrThrow("componentsId");
            final int _cursorIndexOfTableId = _cursor.getColumnIndexOrThrow("tableId");
            final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
            final Dictate _result;
            // Only the first matching row is mapped. If several rows share the componentsId the
            // rest are ignored, and if none match the result is null.
            if (_cursor.moveToFirst()) {
                _result = new Dictate();
                _result.componentsId = _cursor.getInt(_cursorIndexOfComponentsId);
                _result.tableId = _cursor.getInt(_cursorIndexOfTableId);
                _result.text = _cursor.getString(_cursorIndexOfText);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
