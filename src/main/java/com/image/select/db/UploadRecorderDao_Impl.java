/*
 * Implements UploadRecorderDao over the RoomDatabase it is given. The insertion adapter binds a
 * Recorder to one prepared INSERT, and every read goes through query, which maps each cursor row
 * back to a new Recorder. loadById just calls findById, and the three list methods differ only in
 * their SQL.
 */
package com.image.select.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.image.select.bean.Recorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each UploadRecorderDao call to prepared SQL, in the form Room generates. The insert runs
 * in its own transaction.
 */
public class UploadRecorderDao_Impl implements UploadRecorderDao
{
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfRecorder;

    public UploadRecorderDao_Impl(RoomDatabase __db)
    {
        this.__db = __db;
        this.__insertionAdapterOfRecorder = new EntityInsertionAdapter<Recorder>(__db)
        {
            @Override
            public String createQuery()
            {
                // With OR ABORT, a repeated id fails the insert and keeps the stored row.
                return "INSERT OR ABORT INTO `recorder`(`id`,`uploaded`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Recorder value)
            {
                stmt.bindLong(1, value.id);
                // uploaded goes in as 1 or 0, the values that the uploaded=0 and uploaded=1
                // queries test.
                stmt.bindLong(2, value.uploaded ? 1 : 0);
            }
        };
    }

    @Override
    public long insert(Recorder recorder)
    {
        // The insert runs inside a transaction. If it throws, setTransactionSuccessful is skipped
        // and endTransaction rolls the transaction back.
        __db.beginTransaction();
        try
        {
            // insertAndReturnId gives the new row id. With an INTEGER PRIMARY KEY column that id
            // equals the id bound, for example 57 for a Recorder with id 57.
            long _result = __insertionAdapterOfRecorder.insertAndReturnId(recorder);
            __db.setTransactionSuccessful();
            return _result;
        }
        finally
        {
            __db.endTransaction();
        }
    }

    @Override
    public Recorder findById(long id)
    {
        final List<Recorder> _list = query("select * from recorder where id=?", id);
        // id is the primary key, so at most one row can match.
        return _list.isEmpty() ? null : _list.get(0);
    }

    @Override
    public Recorder loadById(long id)
    {
        return findById(id);
    }

    @Override
    public List<Recorder> getAll()
    {
        return query("select * from recorder", null);
    }

    @Override
    public List<Recorder> getPending()
    {
        return query("select * from recorder where uploaded=0", null);
    }

    @Override
    public List<Recorder> getUploaded()
    {
        return query("select * from recorder where uploaded=1", null);
    }

    /**
     * Runs a select of whole rows; id, when given, is bound to the one placeholder. No match gives
     * an empty list.
     */
    private List<Recorder> query(String _sql, Long id)
    {
        // The second argument is the count of placeholders: 1 when an id is bound, 0 for the fixed
        // queries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, id == null ? 0 : 1);
        if (id != null)
        {
            _statement.bindLong(1, id);
        }
        final Cursor _cursor = __db.query(_statement);
        try
        {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUploaded = _cursor.getColumnIndexOrThrow("uploaded");
            // The list is sized to the number of rows the cursor holds.
            final List<Recorder> _result = new ArrayList<Recorder>(_cursor.getCount());
            while(_cursor.moveToNext())
            {
                final Recorder _item = new Recorder();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.uploaded = _cursor.getInt(_cursorIndexOfUploaded) != 0;
                _result.add(_item);
            }
            return _result;
        }
        finally
        {
            _cursor.close();
            // Both steps sit in finally, so the cursor is closed and the statement released even
            // when reading a row throws.
            _statement.release();
        }
    }
}
