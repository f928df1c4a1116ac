/*
 * Stores and reads Music rows in a SQLite table named music through the Room library. The
 * constructor builds reusable statement objects on the shared RoomDatabase, and every later call
 * relies on them. Each of the five write methods (two inserts, one update, two deletes) runs
 * inside its own transaction. If a write throws, setTransactionSuccessful is skipped and
 * endTransaction rolls that call's changes back. Each of the six read methods runs the same steps:
 * it takes a pooled query, binds its arguments, opens a cursor and looks up the column indexes by
 * name once. It then copies each row into a new Music and closes the cursor and returns the query
 * to the pool in finally.
 */
package com.zenlenix.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no row data, only the database handle and the statement holders built in the constructor,
 * so one instance can serve any number of calls in turn.
 */
public class MusicDao_Impl implements MusicDao {
  /**
   * Shared handle that the write methods open transactions on and the read methods query directly;
   * the adapters and shared statements below are bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT used by both insert overloads; built once so its compiled
   * statement can be reused across calls.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMusic;

  /**
   * Binds one Music per call to the UPDATE used by update(Music).
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMusic;

  /**
   * Reusable compiled statement that deletes the whole table; each use must acquire it and release
   * it again, as deleteAll() does.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable two-parameter delete filtered on course; its arguments are bound fresh on each
   * acquire in deleteAll(int, int).
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByCourse;

  /**
   * Only sets up the statement holders; no SQL is executed against the database while
   * constructing.
   */
  public MusicDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMusic = new EntityInsertionAdapter<Music>(__db) {
      @Override
      public String createQuery() {
        // The 16 column names fix the placeholder order that bind must follow. nullif(?, 0) turns
        // an id of 0 into NULL, so a Music with id 0 is written with a NULL id, while id 42 is
        // written as 42. With OR ABORT, a constraint conflict such as a duplicate key makes the
        // statement fail and throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `music`(`id`,`courseId`,`courseProductId`,`courseTermName`,`musicId`,`image`,`lessonId`,`lessonName`,`levelName`,`name`,`audio`,`subject`,`isLatest`,`studyNum`,`duration`,`isPlaying`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Music value) {
        // Placeholder indexes match the column list in createQuery one to one; adding, removing or
        // reordering a column means renumbering every bind after it.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.courseId);
        stmt.bindLong(3, value.courseProductId);
        // String fields may be null, and bindString does not accept null, so each nullable text
        // column picks bindNull or bindString; the same pattern repeats for every String field
        // below.
        if (value.courseTermName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.courseTermName);
        }
        stmt.bindLong(5, value.musicId);
        if (value.image == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.image);
        }
        stmt.bindLong(7, value.lessonId);
        if (value.lessonName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lessonName);
        }
        if (value.levelName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.levelName);
        }
        if (value.name == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.name);
        }
        if (value.audio == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.audio);
        }
        if (value.subject == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.subject);
        }
        // isLatest is written as text, not as a 0/1 flag the way isPlaying is.
        if (value.isLatest == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.isLatest);
        }
        stmt.bindLong(14, value.studyNum);
        stmt.bindLong(15, value.duration);
        final int _tmp;
        // SQLite has no boolean type, so isPlaying is stored as 1 for true and 0 for false; the
        // read methods turn it back with a != 0 test.
        _tmp = value.isPlaying ? 1 : 0;
        stmt.bindLong(16, _tmp);
      }
    };
    this.__updateAdapterOfMusic = new EntityDeletionOrUpdateAdapter<Music>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all 16 columns of the row picked by the 17th placeholder. That placeholder is
        // bound to the same value.id as column 1, so the update never changes the id itself. If no
        // row has that id, nothing is written and no error is raised; OR ABORT makes a constraint
        // violation throw.
        return "UPDATE OR ABORT `music` SET `id` = ?,`courseId` = ?,`courseProductId` = ?,`courseTermName` = ?,`musicId` = ?,`image` = ?,`lessonId` = ?,`lessonName` = ?,`levelName` = ?,`name` = ?,`audio` = ?,`subject` = ?,`isLatest` = ?,`studyNum` = ?,`duration` = ?,`isPlaying` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Music value) {
        // Indexes 1 to 16 mirror the insert binding exactly, so the two bind methods must be
        // changed together when the table's columns change.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.courseId);
        stmt.bindLong(3, value.courseProductId);
        if (value.courseTermName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.courseTermName);
        }
        stmt.bindLong(5, value.musicId);
        if (value.image == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.image);
        }
        stmt.bindLong(7, value.lessonId);
        if (value.lessonName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lessonName);
        }
        if (value.levelName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.levelName);
        }
        if (value.name == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.name);
        }
        if (value.audio == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.audio);
        }
        if (value.subject == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.subject);
        }
        if (value.isLatest == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.isLatest);
        }
        stmt.bindLong(14, value.studyNum);
        stmt.bindLong(15, value.duration);
        final int _tmp;
        _tmp = value.isPlaying ? 1 : 0;
        stmt.bindLong(16, _tmp);
        // Binds the WHERE key; for example, a Music with id 5 changes only the row whose id is 5.
        stmt.bindLong(17, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unfiltered, so it removes every row in the table.
        final String _query = "delete from music";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllByCourse = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold, so a row with a matching courseId but a different
        // courseProductId is kept.
        final String _query = "delete from music where courseId=? and courseProductId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(Music music) {
    // An exception from the adapter skips setTransactionSuccessful, and endTransaction in finally
    // then rolls the insert back before the exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMusic.insert(music);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<Music> musics) {
    // The whole list goes in under a single transaction. If the third of five rows hits a
    // conflict, the two rows already inserted are rolled back too, and the exception reaches the
    // caller. An empty list commits a transaction that wrote nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMusic.insert(musics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Music music) {
    __db.beginTransaction();
    try {
      // handle returns the count of changed rows, but that count is not passed on; the method
      // returns normally whether or not a row with this id existed.
      __updateAdapterOfMusic.handle(music);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction starts and released in finally after it ends, so the pooled
    // statement goes back whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is not used; on an empty table the delete simply removes
      // nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handing the statement back lets the next deleteAll() reuse the compiled SQL instead of
      // building it again.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAll(int courseId, int courseProductId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByCourse.acquire();
    __db.beginTransaction();
    try {
      // Placeholder 1 takes courseId and placeholder 2 takes courseProductId, matching the WHERE
      // clause order; for example, (3, 7) removes only rows with courseId 3 and courseProductId 7.
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, courseId);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, courseProductId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByCourse.release(_stmt);
    }
  }

  @Override
  public Music load() {
    // limit(1) caps the result at one row; with no ORDER BY, the row returned is whichever one
    // SQLite produces first.
    final String _sql = "select * from music limit(1)";
    // The second argument is the number of placeholders, 0 here; the query object comes from a
    // pool and goes back through release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The read runs outside any explicit transaction, unlike the write methods above.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks a named column, and the finally block still closes the cursor.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfCourseTermName = _cursor.getColumnIndexOrThrow("courseTermName");
      final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lessonName");
      final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("levelName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfIsLatest = _cursor.getColumnIndexOrThrow("isLatest");
      final int _cursorIndexOfStudyNum = _cursor.getColumnIndexOrThrow("studyNum");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
      final Music _result;
      // On an empty table moveToFirst returns false, and the method returns null rather than an
      // empty Music.
      if(_cursor.moveToFirst()) {
        _result = new Music();
        // id and duration are read with getLong; the other numeric columns use getInt.
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _result.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _result.courseTermName = _cursor.getString(_cursorIndexOfCourseTermName);
        _result.musicId = _cursor.getInt(_cursorIndexOfMusicId);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _result.lessonName = _cursor.getString(_cursorIndexOfLessonName);
        _result.levelName = _cursor.getString(_cursorIndexOfLevelName);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.subject = _cursor.getString(_cursorIndexOfSubject);
        _result.isLatest = _cursor.getString(_cursorIndexOfIsLatest);
        _result.studyNum = _cursor.getInt(_cursorIndexOfStudyNum);
        _result.duration = _cursor.getLong(_cursorIndexOfDuration);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
        // Any non-zero stored value reads as true, so a stored 2 also loads as playing; only 0
        // gives false.
        _result.isPlaying = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the query both happen even if mapping throws part
      // way through a row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Music> loadAll() {
    // Returns every row in the table; with no ORDER BY, list order follows the order SQLite yields
    // the rows.
    final String _sql = "select * from music";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfCourseTermName = _cursor.getColumnIndexOrThrow("courseTermName");
      final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lessonName");
      final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("levelName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfIsLatest = _cursor.getColumnIndexOrThrow("isLatest");
      final int _cursorIndexOfStudyNum = _cursor.getColumnIndexOrThrow("studyNum");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
      // Sized to the cursor's row count; an empty table yields an empty list, never null.
      final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits each row exactly once, and
      // every row gets its own new Music.
      while(_cursor.moveToNext()) {
        final Music _item;
        _item = new Music();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _item.courseTermName = _cursor.getString(_cursorIndexOfCourseTermName);
        _item.musicId = _cursor.getInt(_cursorIndexOfMusicId);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.lessonName = _cursor.getString(_cursorIndexOfLessonName);
        _item.levelName = _cursor.getString(_cursorIndexOfLevelName);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.subject = _cursor.getString(_cursorIndexOfSubject);
        _item.isLatest = _cursor.getString(_cursorIndexOfIsLatest);
        _item.studyNum = _cursor.getInt(_cursorIndexOfStudyNum);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
        _item.isPlaying = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Music> loadAll(int courseId, int courseProductId) {
    // Two placeholders, matching the argument count of 2 passed to acquire on the next line.
    final String _sql = "select * from music where courseId=? and courseProductId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // courseId fills placeholder 1 and courseProductId fills placeholder 2; the arguments (3, 7)
    // return only rows with both courseId 3 and courseProductId 7.
    _statement.bindLong(_argIndex, courseId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, courseProductId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfCourseTermName = _cursor.getColumnIndexOrThrow("courseTermName");
      final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lessonName");
      final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("levelName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfIsLatest = _cursor.getColumnIndexOrThrow("isLatest");
      final int _cursorIndexOfStudyNum = _cursor.getColumnIndexOrThrow("studyNum");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
      // No match gives an empty list, not null, because the list is built before the loop.
      final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Music _item;
        _item = new Music();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _item.courseTermName = _cursor.getString(_cursorIndexOfCourseTermName);
        _item.musicId = _cursor.getInt(_cursorIndexOfMusicId);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.lessonName = _cursor.getString(_cursorIndexOfLessonName);
        _item.levelName = _cursor.getString(_cursorIndexOfLevelName);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.subject = _cursor.getString(_cursorIndexOfSubject);
        _item.isLatest = _cursor.getString(_cursorIndexOfIsLatest);
        _item.studyNum = _cursor.getInt(_cursorIndexOfStudyNum);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
        _item.isPlaying = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Music> loadAll(String courseTermName) {
    // Compares courseTermName with = in SQL, so the match is exact.
    final String _sql = "select * from music where courseTermName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, and courseTermName=NULL is never true in SQL. So null
    // matches no rows, not even rows whose courseTermName is NULL, and an empty list comes back.
    if (courseTermName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, courseTermName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfCourseTermName = _cursor.getColumnIndexOrThrow("courseTermName");
      final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lessonName");
      final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("levelName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfIsLatest = _cursor.getColumnIndexOrThrow("isLatest");
      final int _cursorIndexOfStudyNum = _cursor.getColumnIndexOrThrow("studyNum");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
      // Sized from getCount; when nothing matches, the loop never runs and the empty list is
      // returned.
      final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Music _item;
        _item = new Music();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _item.courseTermName = _cursor.getString(_cursorIndexOfCourseTermName);
        _item.musicId = _cursor.getInt(_cursorIndexOfMusicId);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.lessonName = _cursor.getString(_cursorIndexOfLessonName);
        _item.levelName = _cursor.getString(_cursorIndexOfLevelName);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.subject = _cursor.getString(_cursorIndexOfSubject);
        _item.isLatest = _cursor.getString(_cursorIndexOfIsLatest);
        _item.studyNum = _cursor.getInt(_cursorIndexOfStudyNum);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
        _item.isPlaying = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Music> loadAllBySubject(String subject) {
    // Same pattern as the courseTermName lookup, but the filter is on the subject column.
    final String _sql = "select * from music where subject=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As above, a null subject becomes SQL NULL and subject=NULL matches no row, so the result is
    // an empty list.
    if (subject == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subject);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfCourseTermName = _cursor.getColumnIndexOrThrow("courseTermName");
      final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lessonName");
      final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("levelName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfIsLatest = _cursor.getColumnIndexOrThrow("isLatest");
      final int _cursorIndexOfStudyNum = _cursor.getColumnIndexOrThrow("studyNum");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
      // An unmatched subject returns an empty list rather than null.
      final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Music _item;
        _item = new Music();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _item.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _item.courseTermName = _cursor.getString(_cursorIndexOfCourseTermName);
        _item.musicId = _cursor.getInt(_cursorIndexOfMusicId);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.lessonName = _cursor.getString(_cursorIndexOfLessonName);
        _item.levelName = _cursor.getString(_cursorIndexOfLevelName);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.subject = _cursor.getString(_cursorIndexOfSubject);
        _item.isLatest = _cursor.getString(_cursorIndexOfIsLatest);
        _item.studyNum = _cursor.getInt(_cursorIndexOfStudyNum);
        _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
        _item.isPlaying = _tmp != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Music load(long id) {
    // Looks up a single row by id; the id is bound as a long, so the full 64-bit value is
    // compared.
    final String _sql = "select * from music where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
      final int _cursorIndexOfCourseProductId = _cursor.getColumnIndexOrThrow("courseProductId");
      final int _cursorIndexOfCourseTermName = _cursor.getColumnIndexOrThrow("courseTermName");
      final int _cursorIndexOfMusicId = _cursor.getColumnIndexOrThrow("musicId");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfLessonId = _cursor.getColumnIndexOrThrow("lessonId");
      final int _cursorIndexOfLessonName = _cursor.getColumnIndexOrThrow("lessonName");
      final int _cursorIndexOfLevelName = _cursor.getColumnIndexOrThrow("levelName");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfSubject = _cursor.getColumnIndexOrThrow("subject");
      final int _cursorIndexOfIsLatest = _cursor.getColumnIndexOrThrow("isLatest");
      final int _cursorIndexOfStudyNum = _cursor.getColumnIndexOrThrow("studyNum");
      final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
      final int _cursorIndexOfIsPlaying = _cursor.getColumnIndexOrThrow("isPlaying");
      final Music _result;
      // Only the first matching row is mapped; an id with no row, for example 0 or an id that was
      // deleted, makes the method return null.
      if(_cursor.moveToFirst()) {
        _result = new Music();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        _result.courseProductId = _cursor.getInt(_cursorIndexOfCourseProductId);
        _result.courseTermName = _cursor.getString(_cursorIndexOfCourseTermName);
        _result.musicId = _cursor.getInt(_cursorIndexOfMusicId);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.lessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _result.lessonName = _cursor.getString(_cursorIndexOfLessonName);
        _result.levelName = _cursor.getString(_cursorIndexOfLevelName);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.subject = _cursor.getString(_cursorIndexOfSubject);
        _result.isLatest = _cursor.getString(_cursorIndexOfIsLatest);
        _result.studyNum = _cursor.getInt(_cursorIndexOfStudyNum);
        _result.duration = _cursor.getLong(_cursorIndexOfDuration);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPlaying);
        // Same 1/0 decoding as the other readers: any non-zero stored value loads as true.
        _result.isPlaying = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the found and not-found paths, and when mapping throws, so each call closes
      // its cursor and returns its query to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
