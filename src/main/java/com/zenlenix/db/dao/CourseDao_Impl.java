/*
 * Carries out CourseDao's queries on a RoomDatabase. The constructor builds adapters for insert
 * and update and a shared delete statement once. Each write binds a Course's eight fields and runs
 * in its own transaction, and load maps the single matching row back into a new Course or returns
 * null.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.Course;

public class CourseDao_Impl implements CourseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCourse;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCourse;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CourseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourse = new EntityInsertionAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a duplicate id fails the insert instead of replacing the row; Course.save
        // avoids this by loading first.
        return "INSERT OR ABORT INTO `course`(`id`,`courseProductId`,`courseProductName`,`courseName`,`courseProductType`,`process`,`isPurchase`,`latest`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        // Positions match the column list: 1 id, 2 courseProductId, 6 process, 7 isPurchase, 8
        // latest.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.courseProductId);
        // Nullable strings bind as SQL NULL when unset.
        if (value.courseProductName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.courseProductName);
        }
        if (value.courseName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.courseName);
        }
        if (value.courseProductType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.courseProductType);
        }
        stmt.bindLong(6, value.process);
        // isPurchase and latest are stored as 1 for true and 0 for false.
        final int _tmp;
        _tmp = value.isPurchase ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.latest ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__updateAdapterOfCourse = new EntityDeletionOrUpdateAdapter<Course>(__db) {
      @Override
      public String createQuery() {
        // Nine parameters: eight SET values, then the id again in WHERE to pick the row to
        // overwrite.
        return "UPDATE OR ABORT `course` SET `id` = ?,`courseProductId` = ?,`courseProductName` = ?,`courseName` = ?,`courseProductType` = ?,`process` = ?,`isPurchase` = ?,`latest` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Course value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.courseProductId);
        if (value.courseProductName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.courseProductName);
        }
        if (value.courseName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.courseName);
        }
        if (value.courseProductType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.courseProductType);
        }
        stmt.bindLong(6, value.process);
        final int _tmp;
        _tmp = value.isPurchase ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.latest ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // The WHERE id equals the SET id, so update rewrites a row in place and never changes its
        // key.
        stmt.bindLong(9, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from course";
        return _query;
      }
    };
  }

  @Override
  public void insert(Course course) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourse.insert(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Course course) {
    __db.beginTransaction();
    try {
      // Updating a Course whose id is not in the table changes zero rows and does not fail.
      __updateAdapterOfCourse.handle(course);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired outside the transaction and released after it ends, also
    // when the delete throws.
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
  public Course load(int id) {
    final String _sql = "select * from course where id=?";
    // One bound argument, the id; the holder goes back to the pool in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are found by name once; getColumnIndexOrThrow fails on a column the table
      // lacks.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfCourseProductName = _cursor.getColumnIndexOrThrow("courseProductName");
      final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
      final int _cursorIndexOfCourseProductType = _cursor.getColumnIndexOrThrow("courseProductType");
      final int _cursorIndexOfProcess = _cursor.getColumnIndexOrThrow("process");
      final int _cursorIndexOfIsPurchase = _cursor.getColumnIndexOrThrow("isPurchase");
      final int _cursorIndexOfLatest = _cursor.getColumnIndexOrThrow("latest");
      final Course _result;
      // At most one row can match the primary key, so only the first is read.
      if(_cursor.moveToFirst()) {
        _result = new Course();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _result.courseProductName = _cursor.getString(_cursorIndexOfCourseProductName);
        _result.courseName = _cursor.getString(_cursorIndexOfCourseName);
        _result.courseProductType = _cursor.getString(_cursorIndexOfCourseProductType);
        _result.process = _cursor.getInt(_cursorIndexOfProcess);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPurchase);
        // A stored non-zero value becomes true, and 0 becomes false.
        _result.isPurchase = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLatest);
        _result.latest = _tmp_1 != 0;
      } else {
        // No matching id returns null, which Course.save reads as the signal to insert.
        _result = null;
      }
      return _result;
    } finally {
      // Releasing in finally frees the cursor and pooled query even if a column read throws.
      _cursor.close();
      _statement.release();
    }
  }
}
