/*
 * Runs the achievement queries against a RoomDatabase. The constructor builds three reusable
 * statement holders, one each for insert, update and delete-all. Each write method runs its
 * statement inside a transaction that commits only if the statement returns without throwing. The
 * read method borrows a pooled query, maps the first matching row to an Achievement, and returns
 * the cursor and query in a finally block. The finished flag is stored as an integer, 1 for true
 * and 0 for false, and date is stored as text or NULL.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.Achievement;

public class AchievementDao_Impl implements AchievementDao
{
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfAchievement;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfAchievement;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AchievementDao_Impl(RoomDatabase __db)
    {
        this.__db = __db;
        // Binds the three columns in the order the INSERT text lists them. Under OR ABORT, a row
        // that breaks a table constraint makes the insert throw, and the enclosing transaction is
        // rolled back.
        this.__insertionAdapterOfAchievement = new EntityInsertionAdapter<Achievement>(__db)
        {
            @Override
            public String createQuery()
            {
                return "INSERT OR ABORT INTO `achievement`(`id`,`finished`,`date`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Achievement value)
            {
                stmt.bindLong(1, value.id);
                final int _tmp;
                // The column holds an integer, so a true flag is stored as 1 and false as 0.
                _tmp = value.finished ? 1 : 0;
                stmt.bindLong(2, _tmp);
                if (value.date == null)
                {
                    stmt.bindNull(3);
                }
                else
                {
                    stmt.bindString(3, value.date);
                }
            }
        };
        this.__updateAdapterOfAchievement = new EntityDeletionOrUpdateAdapter<Achievement>(__db)
        {
            @Override
            public String createQuery()
            {
                return "UPDATE OR ABORT `achievement` SET `id` = ?,`finished` = ?,`date` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Achievement value)
            {
                stmt.bindLong(1, value.id);
                final int _tmp;
                _tmp = value.finished ? 1 : 0;
                stmt.bindLong(2, _tmp);
                if (value.date == null)
                {
                    stmt.bindNull(3);
                }
                else
                {
                    stmt.bindString(3, value.date);
                }
                // The fourth placeholder fills the WHERE clause, so only the row whose id equals
                // the object's id is changed. If no such row exists, nothing is updated and no
                // error is raised.
                stmt.bindLong(4, value.id);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db)
        {
            @Override
            public String createQuery()
            {
                final String _query = "delete from achievement";
                return _query;
            }
        };
    }

    @Override
    public void insert(Achievement achievement)
    {
        __db.beginTransaction();
        try
        {
            __insertionAdapterOfAchievement.insert(achievement);
            // Marking success before endTransaction is what commits the insert. If insert throws,
            // this line is skipped and endTransaction rolls the work back.
            __db.setTransactionSuccessful();
        }
        finally
        {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Achievement achievement)
    {
        __db.beginTransaction();
        try
        {
            __updateAdapterOfAchievement.handle(achievement);
            __db.setTransactionSuccessful();
        }
        finally
        {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll()
    {
        // The shared statement is taken before the transaction begins and handed back in finally
        // after endTransaction, so it is returned for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try
        {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        }
        finally
        {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Achievement load(int id)
    {
        final String _sql = "select * from achievement where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try
        {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfFinished = _cursor.getColumnIndexOrThrow("finished");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final Achievement _result;
            // Only the first row is read. When nothing matches, the method returns null rather
            // than throwing.
            if (_cursor.moveToFirst())
            {
                _result = new Achievement();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfFinished);
                // Any nonzero value reads as true, so a stored 2 would also come back as true.
                _result.finished = _tmp != 0;
                _result.date = _cursor.getString(_cursorIndexOfDate);
            }
            else
            {
                _result = null;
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
