/*
 * Carries out LessonDao's queries on a RoomDatabase. The constructor builds the insert and update
 * adapters and a shared delete statement once. Writes bind a Lesson's eleven fields and run in a
 * transaction, with insert handing back the row id SQLite assigned. Reads bind any argument, walk
 * a cursor and copy each row into a new Lesson, giving null for a missing id and an empty list for
 * no matches. Lesson.save relies on load, update and insert together to upsert and report the row
 * id.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.Lesson;

import java.util.ArrayList;
import java.util.List;

public class LessonDao_Impl implements LessonDao {
  /**
   * Every query, statement and transaction here runs on this database.
   */
  private final RoomDatabase __db;

  /**
   * Builds the INSERT for one Lesson, whose row id comes back through insertAndReturnId.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLesson;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLesson;

  /**
   * One compiled delete statement reused by every deleteAll call; acquire and release are paired.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LessonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLesson = new EntityInsertionAdapter<Lesson>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the key: a Lesson with id 0
        // inserted when the largest id used so far is 7 is stored as 8, while a non-zero id is
        // kept as given. OR ABORT still fails an insert whose non-zero id already exists.
        return "INSERT OR ABORT INTO `lesson`(`id`,`lessonId`,`name`,`code`,`image`,`status`,`introduction`,`courseId`,`contentNum`,`isPurchase`,`isFree`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lesson value) {
        // Position 1 is the id that nullif tests; the others follow the column list, with 11 being
        // isFree.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.lessonId);
        // Each nullable string binds as SQL NULL when the field is null.
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.code == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.code);
        }
        if (value.image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.image);
        }
        if (value.status == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.status);
        }
        if (value.introduction == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.introduction);
        }
        stmt.bindLong(8, value.courseId);
        stmt.bindLong(9, value.contentNum);
        // isPurchase and isFree are stored as 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.isPurchase ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFree ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
      }
    };
    this.__updateAdapterOfLesson = new EntityDeletionOrUpdateAdapter<Lesson>(__db) {
      @Override
      public String createQuery() {
        // Twelve parameters: eleven SET values in column order and the id again for WHERE; there
        // is no nullif here, so an id of 0 matches only a row whose key is 0.
        return "UPDATE OR ABORT `lesson` SET `id` = ?,`lessonId` = ?,`name` = ?,`code` = ?,`image` = ?,`status` = ?,`introduction` = ?,`courseId` = ?,`contentNum` = ?,`isPurchase` = ?,`isFree` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Lesson value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.lessonId);
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.code == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.code);
        }
        if (value.image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.image);
        }
        if (value.status == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.status);
        }
        if (value.introduction == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.introduction);
        }
        stmt.bindLong(8, value.courseId);
        stmt.bindLong(9, value.contentNum);
        final int _tmp;
        _tmp = value.isPurchase ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isFree ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        // Parameter 12 selects the row; since SET id carries the same value, update does not
        // change the key.
        stmt.bindLong(12, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from lesson";
        return _query;
      }
    };
  }

  @Override
  public long insert(Lesson lesson) {
    __db.beginTransaction();
    try {
      // The new row's id, e.g. 8 in the nullif example, is held in a local so the transaction can
      // be marked successful first; endTransaction in finally then commits before the value
      // reaches the caller.
      long _result = __insertionAdapterOfLesson.insertAndReturnId(lesson);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Lesson lesson) {
    __db.beginTransaction();
    try {
      // With no row holding this id, the UPDATE changes nothing and raises no error; Lesson.save
      // only calls it after load has found the row.
      __updateAdapterOfLesson.handle(lesson);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is taken before the transaction begins and returned in finally after it
    // ends, even when the delete throws.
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
  public Lesson load(long id) {
    final String _sql = "select * from lesson where id=?";
    // A pooled query holder for one argument, released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are resolved once by name before reading; a missing column throws.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIntroduction = _cursor.getColumnIndexOrThrow("introduction");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfContentNum = _cursor.getColumnIndexOrThrow("contentNum");
      final int _cursorIndexOfIsPurchase = _cursor.getColumnIndexOrThrow("isPurchase");
      final int _cursorIndexOfIsFree = _cursor.getColumnIndexOrThrow("isFree");
      final Lesson _result;
      // Only the first row is mapped, since the primary key allows one match at most.
      if(_cursor.moveToFirst()) {
        _result = new Lesson();
        // getLong keeps the full range of the long id, while lessonId and courseId are read as
        // int.
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.code = _cursor.getString(_cursorIndexOfCode);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.status = _cursor.getString(_cursorIndexOfStatus);
        _result.introduction = _cursor.getString(_cursorIndexOfIntroduction);
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _result.contentNum = _cursor.getInt(_cursorIndexOfContentNum);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPurchase);
        _result.isPurchase = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
        _result.isFree = _tmp_1 != 0;
      } else {
        // A missing id gives null, which Lesson.save takes as the cue to insert.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query holder are released whether mapping ended normally or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Lesson> loadAll() {
    // Every row of the table, in whatever order SQLite returns them.
    final String _sql = "select * from lesson";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIntroduction = _cursor.getColumnIndexOrThrow("introduction");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfContentNum = _cursor.getColumnIndexOrThrow("contentNum");
      final int _cursorIndexOfIsPurchase = _cursor.getColumnIndexOrThrow("isPurchase");
      final int _cursorIndexOfIsFree = _cursor.getColumnIndexOrThrow("isFree");
      // The list is sized to the cursor's row count up front; an empty table gives an empty list,
      // never null.
      final List<Lesson> _result = new ArrayList<Lesson>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one and the loop
      // ends after the last.
      while(_cursor.moveToNext()) {
        final Lesson _item;
        _item = new Lesson();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.introduction = _cursor.getString(_cursorIndexOfIntroduction);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.contentNum = _cursor.getInt(_cursorIndexOfContentNum);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPurchase);
        _item.isPurchase = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
        _item.isFree = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in finally even if a column read throws partway through the list.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Lesson> loadAll(int courseId) {
    // Only lessons whose courseId equals the argument: courseId 3 returns every lesson of course
    // 3, and an unknown course returns an empty list.
    final String _sql = "select * from lesson where courseId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // courseId is an int but binds through bindLong, which widens it without loss.
    _statement.bindLong(_argIndex, courseId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfIntroduction = _cursor.getColumnIndexOrThrow("introduction");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfContentNum = _cursor.getColumnIndexOrThrow("contentNum");
      final int _cursorIndexOfIsPurchase = _cursor.getColumnIndexOrThrow("isPurchase");
      final int _cursorIndexOfIsFree = _cursor.getColumnIndexOrThrow("isFree");
      // Pre-sized to the number of matching rows; zero matches still give an empty list.
      final List<Lesson> _result = new ArrayList<Lesson>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Lesson _item;
        _item = new Lesson();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.status = _cursor.getString(_cursorIndexOfStatus);
        _item.introduction = _cursor.getString(_cursorIndexOfIntroduction);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.contentNum = _cursor.getInt(_cursorIndexOfContentNum);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPurchase);
        _item.isPurchase = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFree);
        _item.isFree = _tmp_1 != 0;
        // Items keep the order the cursor yields, since no order by is given.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed even when mapping fails.
      _cursor.close();
      _statement.release();
    }
  }
}
