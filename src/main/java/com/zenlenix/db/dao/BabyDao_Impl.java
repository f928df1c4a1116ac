/*
 * Carries out BabyDao's queries on a RoomDatabase. The constructor builds an insertion adapter, an
 * update adapter and a shared delete statement once. Each write then binds a Baby's ten fields to
 * positional parameters and runs inside a transaction that commits only if it reaches
 * setTransactionSuccessful. Reads bind their argument, step a cursor and copy each column into a
 * new Baby, or return null. Strings may be stored as SQL NULL, and booleans are stored as 1 or 0.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.Baby;

public class BabyDao_Impl implements BabyDao {
  /**
   * Every statement, query and transaction in this class runs on this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfBaby;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfBaby;

  /**
   * One compiled delete statement shared by all deleteAll calls; each acquire must be matched by a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BabyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaby = new EntityInsertionAdapter<Baby>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes inserting an existing id fail with a constraint error rather than replace
        // the row, which is why Baby.save loads before choosing insert or update.
        return "INSERT OR ABORT INTO `baby`(`id`,`name`,`gender`,`headimg`,`birthday`,`familyId`,`age`,`dateCreated`,`isSelect`,`isExchangeCourseProduct`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Baby value) {
        // Bind positions follow the column list above: 1 is id, 6 familyId, 8 dateCreated, 10
        // isExchangeCourseProduct.
        stmt.bindLong(1, value.id);
        // Each nullable string picks bindNull or bindString, so a null field is stored as SQL
        // NULL.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.gender == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.gender);
        }
        if (value.headimg == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.headimg);
        }
        if (value.birthday == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.birthday);
        }
        stmt.bindLong(6, value.familyId);
        if (value.age == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.age);
        }
        stmt.bindLong(8, value.dateCreated);
        final int _tmp;
        // Booleans become integers: true binds 1 and false binds 0.
        _tmp = value.isSelect ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isExchangeCourseProduct ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    this.__updateAdapterOfBaby = new EntityDeletionOrUpdateAdapter<Baby>(__db) {
      @Override
      public String createQuery() {
        // Eleven parameters: ten SET values in column order, then the id again for WHERE, so the
        // row matched is the one whose id equals this Baby's id.
        return "UPDATE OR ABORT `baby` SET `id` = ?,`name` = ?,`gender` = ?,`headimg` = ?,`birthday` = ?,`familyId` = ?,`age` = ?,`dateCreated` = ?,`isSelect` = ?,`isExchangeCourseProduct` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Baby value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.gender == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.gender);
        }
        if (value.headimg == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.headimg);
        }
        if (value.birthday == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.birthday);
        }
        stmt.bindLong(6, value.familyId);
        if (value.age == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.age);
        }
        stmt.bindLong(8, value.dateCreated);
        final int _tmp;
        _tmp = value.isSelect ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isExchangeCourseProduct ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        // Parameter 11 is the WHERE id; because SET id uses the same value, an update never moves
        // a row to a new key.
        stmt.bindLong(11, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from baby";
        return _query;
      }
    };
  }

  @Override
  public void insert(Baby baby) {
    // The write is committed only if setTransactionSuccessful runs; if insert throws,
    // endTransaction in finally rolls it back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBaby.insert(baby);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Baby baby) {
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this Baby; when no row has its id, zero rows change and no
      // error is raised.
      __updateAdapterOfBaby.handle(baby);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction opens and handed back in finally, after
    // the transaction ends, even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Baby load(int id) {
    final String _sql = "select * from baby where id=?";
    // A pooled query holder with room for one argument; the finally block releases it back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved once by column name, before any row is read; a missing column throws
      // instead of reading a wrong slot.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfHeadimg = _cursor.getColumnIndexOrThrow("headimg");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfFamilyId = _cursor.getColumnIndexOrThrow("familyId");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("dateCreated");
      final int _cursorIndexOfIsSelect = _cursor.getColumnIndexOrThrow("isSelect");
      final int _cursorIndexOfIsExchangeCourseProduct = _cursor.getColumnIndexOrThrow("isExchangeCourseProduct");
      final Baby _result;
      // Only the first row is mapped; id is the primary key, so at most one row can match.
      if(_cursor.moveToFirst()) {
        _result = new Baby();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.gender = _cursor.getString(_cursorIndexOfGender);
        _result.headimg = _cursor.getString(_cursorIndexOfHeadimg);
        _result.birthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.familyId = _cursor.getInt(_cursorIndexOfFamilyId);
        _result.age = _cursor.getString(_cursorIndexOfAge);
        _result.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        // Any non-zero value reads as true, so a stored 1 gives true and 0 gives false.
        _result.isSelect = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsExchangeCourseProduct);
        _result.isExchangeCourseProduct = _tmp_1 != 0;
      } else {
        // No row with this id yields null, the case Baby.save treats as new and inserts.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query holder are freed whether mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Baby load() {
    // limit(1) gives at most one row; with no order by, which row of several comes back is up to
    // SQLite.
    final String _sql = "select * from baby limit(1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfGender = _cursor.getColumnIndexOrThrow("gender");
      final int _cursorIndexOfHeadimg = _cursor.getColumnIndexOrThrow("headimg");
      final int _cursorIndexOfBirthday = _cursor.getColumnIndexOrThrow("birthday");
      final int _cursorIndexOfFamilyId = _cursor.getColumnIndexOrThrow("familyId");
      final int _cursorIndexOfAge = _cursor.getColumnIndexOrThrow("age");
      final int _cursorIndexOfDateCreated = _cursor.getColumnIndexOrThrow("dateCreated");
      final int _cursorIndexOfIsSelect = _cursor.getColumnIndexOrThrow("isSelect");
      final int _cursorIndexOfIsExchangeCourseProduct = _cursor.getColumnIndexOrThrow("isExchangeCourseProduct");
      final Baby _result;
      // An empty table yields null rather than a Baby with default fields.
      if(_cursor.moveToFirst()) {
        _result = new Baby();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.gender = _cursor.getString(_cursorIndexOfGender);
        _result.headimg = _cursor.getString(_cursorIndexOfHeadimg);
        _result.birthday = _cursor.getString(_cursorIndexOfBirthday);
        _result.familyId = _cursor.getInt(_cursorIndexOfFamilyId);
        _result.age = _cursor.getString(_cursorIndexOfAge);
        _result.dateCreated = _cursor.getLong(_cursorIndexOfDateCreated);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSelect);
        _result.isSelect = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsExchangeCourseProduct);
        _result.isExchangeCourseProduct = _tmp_1 != 0;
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
