/*
 * Stores and reads User rows in the SQLite table `user` through Room. The constructor builds three
 * reusable statements on the given database: an insert, an update matched on id, and a delete of
 * every row. insert, update and deleteAll each run their statement inside a transaction on that
 * database, so a failure rolls the write back. The two load methods run one-off queries, copy the
 * first returned row column by column onto a new User, and return null when no row comes back.
 * Insert and update bind the same 19 fields in the same order, so a column change must be made in
 * both SQL strings, both bind methods and both readers.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.User;

public class UserDao_Impl implements UserDao {
    /**
     * Database that every statement here is tied to; the write methods also open and close
     * transactions on it, and the load methods get their cursors from it.
     */
    private final RoomDatabase db;

    /**
     * Holds the INSERT text and its bind logic; insert(user) binds the fields and runs the
     * statement.
     */
    private final EntityInsertionAdapter insertionAdapterOfUser;

    /**
     * Used only for updates here; handle(user) binds the fields and runs the UPDATE.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapterOfUser;

    /**
     * Statement that is reused across calls; each use must acquire it and then release it.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    /**
     * Builds all three statements once; nothing runs against the database until one of the methods
     * below is called.
     */
    public UserDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapterOfUser = new EntityInsertionAdapter<User>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement with an exception;
                // insert then never reaches setTransactionSuccessful, so the whole transaction is
                // rolled back. The column order here fixes the placeholder numbers used in bind:
                // id is 1, token 2, and so on up to dateCreated at 19.
                return "INSERT OR ABORT INTO `user`(`id`,`token`,`name`,`mobile`,`type`,`availableCredit`,`birthday`,`customerNo`,`province`,`wechatName`,`wechatAvatar`,`courseValidDate`,`deviceValidDate`,`schoolId`,`schoolName`,`gender`,`headimg`,`status`,`dateCreated`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // id is bound with no null check, so it must always hold a value.
                stmt.bindLong(1, value.id);
                // Each reference field follows this pattern: null becomes SQL NULL through
                // bindNull, anything else is bound as its value.
                if (value.token == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.token);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.mobile == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.mobile);
                }
                if (value.type == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.type);
                }
                // availableCredit, like id, schoolId and dateCreated, has no null branch and is
                // always written as a number.
                stmt.bindLong(6, value.availableCredit);
                if (value.birthday == null) {
                    stmt.bindNull(7);
                } else {
                    // birthday, courseValidDate and deviceValidDate are nullable numbers: bound
                    // with bindLong when present and as NULL otherwise, and the load methods read
                    // them back with an isNull check.
                    stmt.bindLong(7, value.birthday);
                }
                if (value.customerNo == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.customerNo);
                }
                if (value.province == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.province);
                }
                if (value.wechatName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.wechatName);
                }
                if (value.wechatAvatar == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.wechatAvatar);
                }
                if (value.courseValidDate == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.courseValidDate);
                }
                if (value.deviceValidDate == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.deviceValidDate);
                }
                stmt.bindLong(14, value.schoolId);
                if (value.schoolName == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.schoolName);
                }
                if (value.gender == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.gender);
                }
                if (value.headimg == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.headimg);
                }
                if (value.status == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.status);
                }
                // Last placeholder, 19, which matches the 19 question marks in the VALUES list.
                stmt.bindLong(19, value.dateCreated);
            }
        };
        this.updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(database) {
            @Override
            public String createQuery() {
                // SET rewrites all 19 columns, id included, and WHERE id = ? picks the row. If no
                // row has that id, nothing changes and no error is raised.
                return "UPDATE OR ABORT `user` SET `id` = ?,`token` = ?,`name` = ?,`mobile` = ?,`type` = ?,`availableCredit` = ?,`birthday` = ?,`customerNo` = ?,`province` = ?,`wechatName` = ?,`wechatAvatar` = ?,`courseValidDate` = ?,`deviceValidDate` = ?,`schoolId` = ?,`schoolName` = ?,`gender` = ?,`headimg` = ?,`status` = ?,`dateCreated` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                // Positions 1 to 19 mirror the insert binding exactly; the two methods must stay
                // in step with their SQL strings.
                stmt.bindLong(1, value.id);
                if (value.token == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.token);
                }
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.mobile == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.mobile);
                }
                if (value.type == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.type);
                }
                stmt.bindLong(6, value.availableCredit);
                if (value.birthday == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.birthday);
                }
                if (value.customerNo == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.customerNo);
                }
                if (value.province == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.province);
                }
                if (value.wechatName == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.wechatName);
                }
                if (value.wechatAvatar == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.wechatAvatar);
                }
                if (value.courseValidDate == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.courseValidDate);
                }
                if (value.deviceValidDate == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, value.deviceValidDate);
                }
                stmt.bindLong(14, value.schoolId);
                if (value.schoolName == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.schoolName);
                }
                if (value.gender == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.gender);
                }
                if (value.headimg == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.headimg);
                }
                if (value.status == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.status);
                }
                stmt.bindLong(19, value.dateCreated);
                // Placeholder 20 is the WHERE id. It gets the same value.id as position 1, so the
                // matched row keeps its id; a User with id 7 rewrites only the row whose id is 7.
                stmt.bindLong(20, value.id);
            }
        };
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clears the table in one statement and has no WHERE clause.
                String _query = "delete from user";
                return _query;
            }
        };
    }

    @Override
    public void insert(User user) {
        // setTransactionSuccessful runs only if the insert does not throw; endTransaction in the
        // finally block then commits on success and rolls back otherwise.
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfUser.insert(user);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void update(User user) {
        this.db.beginTransaction();
        try {
            // handle binds and runs the UPDATE. Its count of affected rows is dropped, so a caller
            // cannot tell a match from a miss.
            this.updateAdapterOfUser.handle(user);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction starts and released in the finally
        // block after endTransaction, so it goes back for reuse even if the delete throws.
        SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteAll.acquire();
        this.db.beginTransaction();
        try {
            // The count of deleted rows is ignored; running this on an empty table simply deletes
            // nothing.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public User load() {
        // limit(1) has no ORDER BY, so when the table holds several rows, SQL does not fix which
        // one comes back; with a single row it is that row.
        final String _sql = "select * from user limit(1)";
        // Takes a query object with zero bind arguments; it is released in the finally block
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The read is not wrapped in a transaction, unlike the write methods.
        final Cursor _cursor = this.db.query(_statement);
        try {
            // Indexes are looked up by name rather than assumed, because select * returns columns
            // in table order. getColumnIndexOrThrow throws if a column is absent, before any row
            // is read, and the finally block still cleans up.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfAvailableCredit = _cursor.getColumnIndexOrThrow("availableCredit");
            final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
            final int _cursorIndexOfCustomerNo = _cursor.getColumnIndexOrThrow("customerNo");
            final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
            final int _cursorIndexOfWechatName = _cursor.getColumnIndexOrThrow("wechatName");
            final int _cursorIndexOfWechatAvatar = _cursor.getColumnIndexOrThrow("wechatAvatar");
            final int _cursorIndexOfCourseValidDate = _cursor.getColumnIndexOrThrow("courseValidDate");
            final int _cursorIndexOfDeviceValidDate = _cursor.getColumnIndexOrThrow("deviceValidDate");
            final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("schoolId");
            final int _cursorIndexOfSchoolName = _cursor.getColumnIndexOrThrow("schoolName");
            final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
            final int _cursorIndexOfHeadimg = _cursor.getColumnIndexOrThrow("headimg");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("dateCreated");
            final User _result;
            // moveToFirst is false on an empty result, which is how load reports an empty table as
            // null.
            if (_cursor.moveToFirst()) {
                _result = new User();
                // id is read with getInt.
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.token = _cursor.getString(_cursorIndexOfToken);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.mobile = _cursor.getString(_cursorIndexOfMobile);
                _result.type = _cursor.getString(_cursorIndexOfType);
                _result.availableCredit = _cursor.getInt(_cursorIndexOfAvailableCredit);
                // The isNull check keeps a missing birthday as null, since getLong has no way to
                // return null; without it a NULL column would come back as a number.
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _result.birthday = null;
                } else {
                    _result.birthday = _cursor.getLong(_cursorIndexOfBirthday);
                }
                // String columns are copied with getString and no isNull check, unlike the three
                // nullable numeric fields.
                _result.customerNo = _cursor.getString(_cursorIndexOfCustomerNo);
                _result.province = _cursor.getString(_cursorIndexOfProvince);
                _result.wechatName = _cursor.getString(_cursorIndexOfWechatName);
                _result.wechatAvatar = _cursor.getString(_cursorIndexOfWechatAvatar);
                // Same null handling as birthday.
                if (_cursor.isNull(_cursorIndexOfCourseValidDate)) {
                    _result.courseValidDate = null;
                } else {
                    _result.courseValidDate = _cursor.getLong(_cursorIndexOfCourseValidDate);
                }
                // Same null handling as birthday.
                if (_cursor.isNull(_cursorIndexOfDeviceValidDate)) {
                    _result.deviceValidDate = null;
                } else {
                    _result.deviceValidDate = _cursor.getLong(_cursorIndexOfDeviceValidDate);
                }
                _result.schoolId = _cursor.getInt(_cursorIndexOfSchoolId);
                _result.schoolName = _cursor.getString(_cursorIndexOfSchoolName);
                _result.gender = _cursor.getString(_cursorIndexOfGender);
                _result.headimg = _cursor.getString(_cursorIndexOfHeadimg);
                _result.status = _cursor.getString(_cursorIndexOfStatus);
                // dateCreated is read with getLong and no null check, matching how it is bound.
                _result.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            } else {
                _result = null;
            }
            // Either a fully filled User or null; a partly filled object is never returned.
            return _result;
        } finally {
            // The cursor is closed before the query object is released. Both steps sit in finally,
            // so they run even when a lookup or read throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public User load(int userId) {
        // The id goes through a placeholder instead of being joined into the SQL text.
        final String _sql = "select * from user where id=?";
        // One bind argument, matching the single placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // userId is widened to long for bindLong; userId 42 binds 42 to placeholder 1.
        _statement.bindLong(1, userId);
        // Like load(), this read runs with no transaction.
        final Cursor _cursor = this.db.query(_statement);
        try {
            // Same by-name index lookup as load(), with the same throw on a missing column.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfToken = _cursor.getColumnIndexOrThrow("token");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfMobile = _cursor.getColumnIndexOrThrow("mobile");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfAvailableCredit = _cursor.getColumnIndexOrThrow("availableCredit");
            final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
            final int _cursorIndexOfCustomerNo = _cursor.getColumnIndexOrThrow("customerNo");
            final int _cursorIndexOfProvince = _cursor.getColumnIndexOrThrow("province");
            final int _cursorIndexOfWechatName = _cursor.getColumnIndexOrThrow("wechatName");
            final int _cursorIndexOfWechatAvatar = _cursor.getColumnIndexOrThrow("wechatAvatar");
            final int _cursorIndexOfCourseValidDate = _cursor.getColumnIndexOrThrow("courseValidDate");
            final int _cursorIndexOfDeviceValidDate = _cursor.getColumnIndexOrThrow("deviceValidDate");
            final int _cursorIndexOfSchoolId = _cursor.getColumnIndexOrThrow("schoolId");
            final int _cursorIndexOfSchoolName = _cursor.getColumnIndexOrThrow("schoolName");
            final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
            final int _cursorIndexOfHeadimg = _cursor.getColumnIndexOrThrow("headimg");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("dateCreated");
            final User _result;
            // Only the first matching row is mapped. If no row has this id, the result is null.
            if (_cursor.moveToFirst()) {
                _result = new User();
                _result.id = _cursor.getInt(_cursorIndexOfId);
                _result.token = _cursor.getString(_cursorIndexOfToken);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.mobile = _cursor.getString(_cursorIndexOfMobile);
                _result.type = _cursor.getString(_cursorIndexOfType);
                _result.availableCredit = _cursor.getInt(_cursorIndexOfAvailableCredit);
                // Same isNull handling for the nullable numbers as in load().
                if (_cursor.isNull(_cursorIndexOfBirthday)) {
                    _result.birthday = null;
                } else {
                    _result.birthday = _cursor.getLong(_cursorIndexOfBirthday);
                }
                _result.customerNo = _cursor.getString(_cursorIndexOfCustomerNo);
                _result.province = _cursor.getString(_cursorIndexOfProvince);
                _result.wechatName = _cursor.getString(_cursorIndexOfWechatName);
                _result.wechatAvatar = _cursor.getString(_cursorIndexOfWechatAvatar);
                if (_cursor.isNull(_cursorIndexOfCourseValidDate)) {
                    _result.courseValidDate = null;
                } else {
                    _result.courseValidDate = _cursor.getLong(_cursorIndexOfCourseValidDate);
                }
                if (_cursor.isNull(_cursorIndexOfDeviceValidDate)) {
                    _result.deviceValidDate = null;
                } else {
                    _result.deviceValidDate = _cursor.getLong(_cursorIndexOfDeviceValidDate);
                }
                _result.schoolId = _cursor.getInt(_cursorIndexOfSchoolId);
                _result.schoolName = _cursor.getString(_cursorIndexOfSchoolName);
                _result.gender = _cursor.getString(_cursorIndexOfGender);
                _result.headimg = _cursor.getString(_cursorIndexOfHeadimg);
                _result.status = _cursor.getString(_cursorIndexOfStatus);
                _result.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
            } else {
                _result = null;
            }
            // Returns either a filled User or null.
            return _result;
        } finally {
            // Same cleanup order as load(): close the cursor, then release the query object.
            _cursor.close();
            _statement.release();
        }
    }
}
