/*
 * Runs the dot_stroke queries against a RoomDatabase. The constructor prepares one insert adapter
 * and three shared delete statements, keyed by componentsId, tableId and timestamp. Each write
 * runs inside its own transaction that commits only if the statement returns without throwing. The
 * two list loaders work the same way: bind one id into a pooled query, read the five columns by
 * name, and build one DotStroke per row. There is no update operation, so a stored stroke can only
 * be replaced by deleting it and inserting it again.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.DotStroke;

import java.util.ArrayList;
import java.util.List;

public class DotStrokeDao_Impl implements DotStrokeDao
{
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfDotStroke;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByComponentsId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByTableId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByTimestamp;

    public DotStrokeDao_Impl(RoomDatabase __db)
    {
        this.__db = __db;
        // Binds the five columns in the order the INSERT lists them. A null stroke is stored as
        // NULL, while the numeric fields are always bound as values.
        this.__insertionAdapterOfDotStroke = new EntityInsertionAdapter<DotStroke>(__db)
        {
            @Override
            public String createQuery()
            {
                return "INSERT OR ABORT INTO `dot_stroke`(`timestamp`,`componentsId`,`stroke`,`tableId`,`pageId`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DotStroke value)
            {
                // The long timestamp is bound directly, so its full 64-bit range is kept. The int
                // ids are widened to long by bindLong.
                stmt.bindLong(1, value.timestamp);
                stmt.bindLong(2, value.componentsId);
                if (value.stroke == null)
                {
                    stmt.bindNull(3);
                }
                else
                {
                    stmt.bindString(3, value.stroke);
                }
                stmt.bindLong(4, value.tableId);
                stmt.bindLong(5, value.pageId);
            }
        };
        this.__preparedStmtOfDeleteByComponentsId = new SharedSQLiteStatement(__db)
        {
            @Override
            public String createQuery()
            {
                final String _query = "delete from dot_stroke where componentsId=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByTableId = new SharedSQLiteStatement(__db)
        {
            @Override
            public String createQuery()
            {
                final String _query = "delete from dot_stroke where tableId=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByTimestamp = new SharedSQLiteStatement(__db)
        {
            @Override
            public String createQuery()
            {
                final String _query = "delete from dot_stroke where timestamp=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(DotStroke dotStroke)
    {
        __db.beginTransaction();
        try
        {
            // Under OR ABORT, a constraint failure throws here. That skips the commit, so
            // endTransaction rolls back.
            __insertionAdapterOfDotStroke.insert(dotStroke);
            __db.setTransactionSuccessful();
        }
        finally
        {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByComponentsId(int componentsId)
    {
        // The statement is acquired outside the transaction and released in finally after
        // endTransaction, so it is returned even when the delete fails and the transaction rolls
        // back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByComponentsId.acquire();
        __db.beginTransaction();
        try
        {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, componentsId);
            // executeUpdateDelete returns the number of rows removed, and this method discards
            // that count. Zero matches is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        }
        finally
        {
            __db.endTransaction();
            __preparedStmtOfDeleteByComponentsId.release(_stmt);
        }
    }

    @Override
    public void deleteByTableId(int tableId)
    {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTableId.acquire();
        __db.beginTransaction();
        try
        {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, tableId);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        }
        finally
        {
            __db.endTransaction();
            __preparedStmtOfDeleteByTableId.release(_stmt);
        }
    }

    /**
     * Deletes every row carrying exactly the given timestamp, so if two strokes share one
     * timestamp, both are removed.
     */
    @Override
    public void deleteByTimestamp(long timestamp)
    {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTimestamp.acquire();
        __db.beginTransaction();
        try
        {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, timestamp);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        }
        finally
        {
            __db.endTransaction();
            __preparedStmtOfDeleteByTimestamp.release(_stmt);
        }
    }

    @Override
    public List<DotStroke> load(int componentsId)
    {
        final String _sql = "select * from dot_stroke where componentsId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, componentsId);
        final Cursor _cursor = __db.query(_statement);
        try
        {
            final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfComponentsId = _cursor.getColumnIndexOrThrow("componentsId");
            final int _cursorIndexOfStroke = _cursor.getColumnIndexOrThrow("stroke");
            final int _cursorIndexOfTableId = _cursor.getColumnIndexOrThrow("tableId");
            final int _cursorIndexOfPageId = _cursor.getColumnIndexOrThrow("pageId");
            // The list is sized to the row count. With no matches, the method returns an empty
            // list rather than null.
            final List<DotStroke> _result = new ArrayList<DotStroke>(_cursor.getCount());
            while(_cursor.moveToNext())
            {
                final DotStroke _item;
                _item = new DotStroke();
                // timestamp is read with getLong so the full 64-bit value is kept. The other ids
                // are read as int to match their fields.
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.componentsId = _cursor.getInt(_cursorIndexOfComponentsId);
                // A NULL stroke column reads back as null, which matches how insert binds a null
                // stroke.
                _item.stroke = _cursor.getString(_cursorIndexOfStroke);
                _item.tableId = _cursor.getInt(_cursorIndexOfTableId);
                _item.pageId =  _cursor.getInt(_cursorIndexOfPageId);
                _result.add(_item);
            }
            return _result;
        }
        finally
        {
            // Closing the cursor and releasing the query in finally returns the pooled query even
            // if a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps rows the same way as load, but filters on tableId. It returns every row with the given
     * tableId across all componentsId values, in the order SQLite returns them.
     */
    @Override
    public List<DotStroke> loadByTableId(int tableId)
    {
        final String _sql = "select * from dot_stroke where tableId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, tableId);
        final Cursor _cursor = __db.query(_statement);
        try
        {
            final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfComponentsId = _cursor.getColumnIndexOrThrow("componentsId");
            final int _cursorIndexOfStroke = _cursor.getColumnIndexOrThrow("stroke");
            final int _cursorIndexOfTableId = _cursor.getColumnIndexOrThrow("tableId");
            final int _cursorIndexOfPageId = _cursor.getColumnIndexOrThrow("pageId");
            final List<DotStroke> _result = new ArrayList<DotStroke>(_cursor.getCount());
            while(_cursor.moveToNext())
            {
                final DotStroke _item;
                _item = new DotStroke();
                _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.componentsId = _cursor.getInt(_cursorIndexOfComponentsId);
                _item.stroke = _cursor.getString(_cursorIndexOfStroke);
                _item.tableId = _cursor.getInt(_cursorIndexOfTableId);
                _item.pageId =  _cursor.getInt(_cursorIndexOfPageId);
                _result.add(_item);
            }
            return _result;
        }
        finally
        {
            _cursor.close();
            _statement.release();
        }
    }
}
