/*
 * Stores and reads ContentOptionEntity rows in the content_option table through a RoomDatabase.
 * The constructor builds an insert adapter, a delete adapter, an update adapter and a shared
 * delete-by-content statement, all tied to the same database. insert, delete, update and deleteAll
 * each run inside their own transaction. The reads borrow a pooled query and copy each cursor row,
 * field by field, into a new entity. Parameter order in every bind method must match the column
 * list in its SQL string, and the boolean isRight is kept as the integer 1 or 0.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.ContentOptionEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field is final and set in the constructor, so one instance serves all calls against the
 * database it was given.
 */
public class ContentOptionDao_Impl implements ContentOptionDao {
  /**
   * Database that every adapter, statement and query here runs against; the write methods open
   * their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Supplies and binds the INSERT used by insert; built once and reused on every call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfContentOptionEntity;

  /**
   * Removes the one row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfContentOptionEntity;

  /**
   * Overwrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContentOptionEntity;

  /**
   * Compiled statement reused across deleteAll calls; each use must be paired with acquire and
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContentOptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentOptionEntity = new EntityInsertionAdapter<ContentOptionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, and any other id is inserted as given. OR ABORT
        // makes a constraint conflict fail the statement with an exception instead of replacing or
        // skipping the row.
        return "INSERT OR ABORT INTO `content_option`(`id`,`content_id`,`text`,`audio`,`avatar`,`image`,`isRight`,`sort`,`audio_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentOptionEntity value) {
        // Indexes follow the column list above, from 1 for id to 9 for audio_path. Reordering
        // either side would store values in the wrong columns.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        // Each nullable string is bound as SQL NULL when absent, so a null field becomes a NULL
        // column.
        if (value.text == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.text);
        }
        if (value.audio == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.audio);
        }
        if (value.avatar == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.avatar);
        }
        if (value.image == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.image);
        }
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0.
        _tmp = value.isRight ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.sort);
        if (value.audioPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.audioPath);
        }
      }
    };
    this.__deletionAdapterOfContentOptionEntity = new EntityDeletionOrUpdateAdapter<ContentOptionEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id is used to find the row; the entity's other fields play no part in deletion.
        return "DELETE FROM `content_option` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentOptionEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfContentOptionEntity = new EntityDeletionOrUpdateAdapter<ContentOptionEntity>(__db) {
      @Override
      public String createQuery() {
        // The id is both written by parameter 1 and matched in WHERE by parameter 10, from the
        // same field. An update therefore never moves a row to a new key, and an entity with no
        // matching row changes nothing without raising an error.
        return "UPDATE OR ABORT `content_option` SET `id` = ?,`content_id` = ?,`text` = ?,`audio` = ?,`avatar` = ?,`image` = ?,`isRight` = ?,`sort` = ?,`audio_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentOptionEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.text == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.text);
        }
        if (value.audio == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.audio);
        }
        if (value.avatar == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.avatar);
        }
        if (value.image == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.image);
        }
        final int _tmp;
        _tmp = value.isRight ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.sort);
        if (value.audioPath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.audioPath);
        }
        // Parameter 10 feeds the WHERE clause and carries the same id bound at 1.
        stmt.bindLong(10, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Despite the method name, this removes only rows whose content_id equals the argument,
        // not the whole table.
        final String _query = "delete from content_option where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ContentOptionEntity entity) {
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in finally
    // rolls the change back.
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports for the newly inserted row.
      long _result = __insertionAdapterOfContentOptionEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ContentOptionEntity entity) {
    __db.beginTransaction();
    try {
      // A missing row is not an error, and the count that handle returns is discarded.
      __deletionAdapterOfContentOptionEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ContentOptionEntity entity) {
    __db.beginTransaction();
    try {
      // The changed-row count from handle is dropped, so callers cannot tell whether any row
      // matched.
      __updateAdapterOfContentOptionEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final long contentId) {
    // The shared statement is taken before the transaction opens and released in finally only
    // after the transaction ends, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binding on each call replaces the content id left on the reused statement by the previous
      // call.
      _stmt.bindLong(_argIndex, contentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ContentOptionEntity load(final long id) {
    // Only the first row is read; if no row has this id, the method returns null rather than
    // throwing.
    final String _sql = "select * from content_option where id=?";
    // Borrows a pooled query sized for one argument; release in finally hands it back, and it must
    // not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException if one of these columns is missing.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfIsRight = _cursor.getColumnIndexOrThrow("isRight");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final ContentOptionEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ContentOptionEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.text = _cursor.getString(_cursorIndexOfText);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRight);
        // Any nonzero stored value reads back as true: 1 or 2 give true, and 0 gives false.
        _result.isRight = _tmp != 0;
        _result.sort = _cursor.getInt(_cursorIndexOfSort);
        _result.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query returns to the pool, and both steps run whether
      // reading succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContentOptionEntity> loadByContent(final long contentId) {
    // The query has no ORDER BY, so rows arrive in whatever order SQLite yields; the sort field is
    // loaded but not applied.
    final String _sql = "select * from content_option where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfIsRight = _cursor.getColumnIndexOrThrow("isRight");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      // The list is presized to the row count. With no matching rows it comes back empty, never
      // null.
      final List<ContentOptionEntity> _result = new ArrayList<ContentOptionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContentOptionEntity _item;
        _item = new ContentOptionEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRight);
        _item.isRight = _tmp != 0;
        _item.sort = _cursor.getInt(_cursorIndexOfSort);
        _item.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContentOptionEntity> loadAll() {
    // Loads every row of the table into memory at once, one new entity per row.
    final String _sql = "select * from content_option";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfIsRight = _cursor.getColumnIndexOrThrow("isRight");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final List<ContentOptionEntity> _result = new ArrayList<ContentOptionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContentOptionEntity _item;
        _item = new ContentOptionEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRight);
        _item.isRight = _tmp != 0;
        _item.sort = _cursor.getInt(_cursorIndexOfSort);
        _item.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // count(*) always yields exactly one row, so the else branch returning 0 only guards against
    // an empty cursor.
    final String _sql = "select count(*) from content_option";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 holds the single count value.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
