/*
 * Runs the device queries against a RoomDatabase. The constructor builds two statement holders,
 * one for insert and one for update, and each runs inside its own transaction. The two load
 * methods borrow a pooled query, map at most one row to a Device, and release the cursor and query
 * in finally. The hasBind field is a nullable Boolean, so it travels as NULL, 0 or 1 in both
 * directions, which keeps an unset value distinct from false. The text fields macAddress, IMEI and
 * mobile are bound as NULL when the field is null and read back as null from NULL.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenlenix.db.Device;

public class DeviceDao_Impl implements DeviceDao
{
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfDevice;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfDevice;

    public DeviceDao_Impl(RoomDatabase __db)
    {
        this.__db = __db;
        // Binds five placeholders in the column order of the INSERT text. Changing the column list
        // there means changing the bind indexes below as well.
        this.__insertionAdapterOfDevice = new EntityInsertionAdapter<Device>(__db)
        {
            @Override
            public String createQuery()
            {
                return "INSERT OR ABORT INTO `device`(`id`,`macAddress`,`hasBind`,`IMEI`,`mobile`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Device value)
            {
                stmt.bindLong(1, value.id);
                if (value.macAddress == null)
                {
                    stmt.bindNull(2);
                }
                else
                {
                    stmt.bindString(2, value.macAddress);
                }
                final Integer _tmp;
                // Maps the three-state Boolean to a nullable Integer: null stays null, true
                // becomes 1 and false becomes 0. The null check below then chooses between
                // bindNull and bindLong.
                _tmp = value.hasBind == null ? null : (value.hasBind ? 1 : 0);
                if (_tmp == null)
                {
                    stmt.bindNull(3);
                }
                else
                {
                    stmt.bindLong(3, _tmp);
                }
                if (value.IMEI == null)
                {
                    stmt.bindNull(4);
                }
                else
                {
                    stmt.bindString(4, value.IMEI);
                }
                if (value.mobile == null)
                {
                    stmt.bindNull(5);
                }
                else
                {
                    stmt.bindString(5, value.mobile);
                }
            }
        };
        // Uses the same bindings as the insert, plus a sixth placeholder for the WHERE clause that
        // holds the device's own id.
        this.__updateAdapterOfDevice = new EntityDeletionOrUpdateAdapter<Device>(__db)
        {
            @Override
            public String createQuery()
            {
                return "UPDATE OR ABORT `device` SET `id` = ?,`macAddress` = ?,`hasBind` = ?,`IMEI` = ?,`mobile` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Device value)
            {
                stmt.bindLong(1, value.id);
                if (value.macAddress == null)
                {
                    stmt.bindNull(2);
                }
                else
                {
                    stmt.bindString(2, value.macAddress);
                }
                final Integer _tmp;
                _tmp = value.hasBind == null ? null : (value.hasBind ? 1 : 0);
                if (_tmp == null)
                {
                    stmt.bindNull(3);
                }
                else
                {
                    stmt.bindLong(3, _tmp);
                }
                if (value.IMEI == null)
                {
                    stmt.bindNull(4);
                }
                else
                {
                    stmt.bindString(4, value.IMEI);
                }
                if (value.mobile == null)
                {
                    stmt.bindNull(5);
                }
                else
                {
                    stmt.bindString(5, value.mobile);
                }
                // Only the row whose id equals value.id is changed. A device that is not yet
                // stored is left unwritten, so it has to be inserted first.
                stmt.bindLong(6, value.id);
            }
        };
    }

    @Override
    public void insert(Device device)
    {
        __db.beginTransaction();
        try
        {
            // Commits only if insert returns normally. A constraint failure under OR ABORT throws
            // out of this method after endTransaction rolls back.
            __insertionAdapterOfDevice.insert(device);
            __db.setTransactionSuccessful();
        }
        finally
        {
            __db.endTransaction();
        }
    }

    @Override
    public void update(Device device)
    {
        __db.beginTransaction();
        try
        {
            __updateAdapterOfDevice.handle(device);
            __db.setTransactionSuccessful();
        }
        finally
        {
            __db.endTransaction();
        }
    }

    @Override
    public Device load(int id)
    {
        final String _sql = "select * from device where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = __db.query(_statement);
        try
        {
            // Column positions are looked up by name once. getColumnIndexOrThrow throws
            // IllegalArgumentException if a column is missing from the result.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("macAddress");
            final int _cursorIndexOfHasBind = _cursor.getColumnIndexOrThrow("hasBind");
            final int _cursorIndexOfIMEI = _cursor.getColumnIndexOrThrow("IMEI");
            final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
            final Device _result;
            if (_cursor.moveToFirst())
            {
                _result = new Device();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
                final Integer _tmp;
                // isNull is checked first because getInt on a NULL column yields 0, which would
                // turn an unset hasBind into false.
                if (_cursor.isNull(_cursorIndexOfHasBind))
                {
                    _tmp = null;
                }
                else
                {
                    _tmp = _cursor.getInt(_cursorIndexOfHasBind);
                }
                // A stored 0 gives false, a stored 1 gives true, and NULL gives null.
                _result.hasBind = _tmp == null ? null : _tmp != 0;
                _result.IMEI = _cursor.getString(_cursorIndexOfIMEI);
                _result.mobile = _cursor.getString(_cursorIndexOfMobile);
            }
            else
            {
                // An empty result yields null, so the caller must check the value before using it.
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

    @Override
    public Device load()
    {
        // No arguments are bound, so the pooled query is acquired with zero slots. limit(1)
        // returns whichever row SQLite yields first because there is no ORDER BY, so when several
        // devices are stored this query does not fix which one comes back.
        final String _sql = "select * from device limit(1)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try
        {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfMacAddress = _cursor.getColumnIndexOrThrow("macAddress");
            final int _cursorIndexOfHasBind = _cursor.getColumnIndexOrThrow("hasBind");
            final int _cursorIndexOfIMEI = _cursor.getColumnIndexOrThrow("IMEI");
            final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
            final Device _result;
            if(_cursor.moveToFirst())
            {
                _result = new Device();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.macAddress = _cursor.getString(_cursorIndexOfMacAddress);
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfHasBind))
                {
                    _tmp = null;
                }
                else
                {
                    _tmp = _cursor.getInt(_cursorIndexOfHasBind);
                }
                _result.hasBind = _tmp == null ? null : _tmp != 0;
                _result.IMEI = _cursor.getString(_cursorIndexOfIMEI);
                _result.mobile = _cursor.getString(_cursorIndexOfMobile);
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
