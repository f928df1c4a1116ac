/*
 * Runs the section table's SQL for SectionDao through Room. The constructor builds one insertion
 * adapter, one update adapter and one shared delete statement, all tied to the same RoomDatabase.
 * Writes (insert, update, deleteAll) each run inside a beginTransaction, setTransactionSuccessful,
 * endTransaction block, so a throw before the success mark rolls the write back. Reads (load,
 * loadAll) borrow a pooled RoomSQLiteQuery, map cursor columns onto Section fields by name, and
 * close the cursor and release the query in finally. The column order in each SQL string must
 * match the bind indexes in its adapter.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.Section;

import java.util.ArrayList;
import java.util.List;

public class SectionDao_Impl implements SectionDao {
  /**
   * Shared by every adapter and statement below; all reads and writes go through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSection;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSection;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSection = new EntityInsertionAdapter<Section>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the key, and any other id is
        // stored as given; OR ABORT makes a constraint violation fail this statement with an
        // exception.
        return "INSERT OR ABORT INTO `section`(`id`,`courseId`,`courseProductId`,`lessonId`,`sectionId`,`dayOfTheWeek`,`code`,`name`,`image`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section value) {
        // Indexes 1 to 9 follow the column list of the INSERT above, one to one.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.courseId);
        stmt.bindLong(3, value.courseProductId);
        stmt.bindLong(4, value.lessonId);
        stmt.bindLong(5, value.sectionId);
        stmt.bindLong(6, value.dayOfTheWeek);
        // Each string field is checked for null and bound as SQL NULL; the three blocks differ
        // only in index and field.
        if (value.code == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.code);
        }
        if (value.name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.name);
        }
        if (value.image == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.image);
        }
      }
    };
    this.__updateAdapterOfSection = new EntityDeletionOrUpdateAdapter<Section>(__db) {
      @Override
      public String createQuery() {
        // SET writes id too, but the WHERE key is bound from the same field, so a row keeps its id
        // and an object whose id matches no row changes nothing, without an error.
        return "UPDATE OR ABORT `section` SET `id` = ?,`courseId` = ?,`courseProductId` = ?,`lessonId` = ?,`sectionId` = ?,`dayOfTheWeek` = ?,`code` = ?,`name` = ?,`image` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.courseId);
        stmt.bindLong(3, value.courseProductId);
        stmt.bindLong(4, value.lessonId);
        stmt.bindLong(5, value.sectionId);
        stmt.bindLong(6, value.dayOfTheWeek);
        if (value.code == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.code);
        }
        if (value.name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.name);
        }
        if (value.image == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.image);
        }
        // Parameter 10 is the WHERE key, bound from value.id just like parameter 1.
        stmt.bindLong(10, value.id);
      }
    };
    // One compiled statement shared by all deleteAll calls through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from section";
        return _query;
      }
    };
  }

  @Override
  public long insert(Section section) {
    __db.beginTransaction();
    try {
      // Gives the rowid of the inserted row; if the insert throws, the success mark is skipped and
      // endTransaction rolls back.
      long _result = __insertionAdapterOfSection.insertAndReturnId(section);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Section section) {
    __db.beginTransaction();
    try {
      // handle binds the Section and runs the UPDATE; the affected-row count is dropped, so an
      // update of a missing row is not reported.
      __updateAdapterOfSection.handle(section);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement goes back even when the delete throws.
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
  public Section load(long id) {
    final String _sql = "select * from section where id=?";
    // Pooled query with one bind slot; it is released in finally so it returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once per query; getColumnIndexOrThrow throws if the
      // result lacks any of these nine columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("sectionId");
      final int _cursorIndexOfDayOfTheWeek = _cursor.getColumnIndexOrThrow("dayOfTheWeek");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final Section _result;
      // Only the first row is read, and no matching row gives null, so callers must check the
      // result.
      if(_cursor.moveToFirst()) {
        _result = new Section();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        // These columns are read with getInt into int fields; only id is read as a long.
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _result.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _result.sectionId = _cursor.getInt(_cursorIndexOfSectionId);
        _result.dayOfTheWeek = _cursor.getInt(_cursorIndexOfDayOfTheWeek);
        // getString yields null for a NULL column, matching the nulls bound on write.
        _result.code = _cursor.getString(_cursorIndexOfCode);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.image = _cursor.getString(_cursorIndexOfImage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released only after the cursor is closed; both steps run even if mapping throws.
      _statement.release();
    }
  }

  @Override
  public List<Section> loadAll() {
    final String _sql = "select * from section";
    // No bind arguments, yet the pooled query is still released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfSectionId = _cursor.getColumnIndexOrThrow("sectionId");
      final int _cursorIndexOfDayOfTheWeek = _cursor.getColumnIndexOrThrow("dayOfTheWeek");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      // Presized to the row count; an empty table gives an empty list, not null.
      final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, the first
      // included, exactly once.
      while(_cursor.moveToNext()) {
        final Section _item;
        _item = new Section();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.sectionId = _cursor.getInt(_cursorIndexOfSectionId);
        _item.dayOfTheWeek = _cursor.getInt(_cursorIndexOfDayOfTheWeek);
        _item.code = _cursor.getString(_cursorIndexOfCode);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
