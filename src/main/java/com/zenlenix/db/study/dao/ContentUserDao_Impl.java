/*
 * Implements ContentUserDao on a RoomDatabase for the content_user table. Writes go through three
 * entity adapters and one shared delete statement, all created in the constructor and bound to the
 * same database. Each write opens and commits its own transaction. Reads borrow a pooled
 * RoomSQLiteQuery, look up column positions by name, and copy each cursor row into a fresh
 * ContentUserEntity. The parameter order in every adapter must stay aligned with the column list
 * in its SQL.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.ContentUserEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * All fields are final and fixed at construction; the instance holds no per-call state apart from
 * what each method acquires and releases.
 */
public class ContentUserDao_Impl implements ContentUserDao {
  /**
   * Database behind every statement, query and transaction in this class.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter used by insert, built once with its SQL and reused for every entity.
   */
  private final EntityInsertionAdapter __insertionAdapterOfContentUserEntity;

  /**
   * Delete adapter that matches rows on the entity's id only.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfContentUserEntity;

  /**
   * Update adapter that rewrites all ten columns of the row matching the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContentUserEntity;

  /**
   * Reusable compiled statement behind deleteAll; every acquire must be followed by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ContentUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentUserEntity = new EntityInsertionAdapter<ContentUserEntity>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 passes through nullif and is inserted as NULL, while any other id is inserted
        // unchanged. OR ABORT turns a constraint conflict into an exception that cancels the
        // statement.
        return "INSERT OR ABORT INTO `content_user`(`id`,`content_id`,`user_type`,`username`,`avatar`,`audio`,`text`,`image`,`sort`,`audio_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentUserEntity value) {
        // Indexes track the ten-column list above, from 1 for id to 10 for audio_path. A change to
        // either the SQL or this order must be made in both places.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        // The six nullable strings are each bound as NULL when absent, so a null field is stored
        // as a NULL column.
        if (value.userType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userType);
        }
        if (value.userName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userName);
        }
        if (value.avatar == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.avatar);
        }
        if (value.audio == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.audio);
        }
        if (value.text == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.text);
        }
        if (value.image == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.image);
        }
        // sort is an int bound as a long, which keeps its value unchanged.
        stmt.bindLong(9, value.sort);
        if (value.audioPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.audioPath);
        }
      }
    };
    this.__deletionAdapterOfContentUserEntity = new EntityDeletionOrUpdateAdapter<ContentUserEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id selects the row; the entity's other fields are ignored.
        return "DELETE FROM `content_user` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentUserEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfContentUserEntity = new EntityDeletionOrUpdateAdapter<ContentUserEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven parameters: ten column values, then the id again for WHERE. Because both id slots
        // come from the same field, an update never changes a row's key, and an unmatched id
        // updates nothing without error.
        return "UPDATE OR ABORT `content_user` SET `id` = ?,`content_id` = ?,`user_type` = ?,`username` = ?,`avatar` = ?,`audio` = ?,`text` = ?,`image` = ?,`sort` = ?,`audio_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentUserEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.userType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.userType);
        }
        if (value.userName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userName);
        }
        if (value.avatar == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.avatar);
        }
        if (value.audio == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.audio);
        }
        if (value.text == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.text);
        }
        if (value.image == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.image);
        }
        stmt.bindLong(9, value.sort);
        if (value.audioPath == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.audioPath);
        }
        // Parameter 11 is the WHERE key and repeats the id bound at 1.
        stmt.bindLong(11, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows whose content_id equals the argument, not every row in content_user.
        final String _query = "delete from content_user  where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ContentUserEntity task) {
    // If insertAndReturnId throws, the transaction is never marked successful, so endTransaction
    // in finally undoes it and the exception reaches the caller.
    __db.beginTransaction();
    try {
      // The returned value is the row id SQLite reports for the new row.
      long _result = __insertionAdapterOfContentUserEntity.insertAndReturnId(task);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ContentUserEntity task) {
    __db.beginTransaction();
    try {
      // The affected-row count that handle returns is ignored, so deleting an entity whose id is
      // absent passes silently.
      __deletionAdapterOfContentUserEntity.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ContentUserEntity task) {
    __db.beginTransaction();
    try {
      // As with delete, the count of changed rows is discarded.
      __updateAdapterOfContentUserEntity.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final long contentId) {
    // The statement is acquired outside the transaction and released in finally after
    // endTransaction, so it returns to the shared slot even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Rebinding on every call replaces whatever content id the previous call left on this reused
      // statement.
      _stmt.bindLong(_argIndex, contentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public ContentUserEntity load(final long id) {
    // If no row matches, moveToFirst fails and null is returned. If several rows shared an id,
    // only the first would be read.
    final String _sql = "select * from content_user where id=?";
    // Takes a pooled query with room for one bound argument; it goes back to the pool through
    // release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Positions are resolved once by column name; a missing column makes getColumnIndexOrThrow
      // throw IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("user_type");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final ContentUserEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new ContentUserEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        // userName is read from the column named username, matching the name used in the insert
        // and update SQL.
        _result.userType = _cursor.getString(_cursorIndexOfUserType);
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
        _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.text = _cursor.getString(_cursorIndexOfText);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.sort = _cursor.getInt(_cursorIndexOfSort);
        _result.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query returns to the pool, whether reading succeeded or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ContentUserEntity> loadByContent(final long contentId) {
    // There is no ORDER BY, so rows arrive in SQLite's own order rather than by the sort field.
    final String _sql = "select * from content_user where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("user_type");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      // Presized to the cursor's row count; no matches give an empty list, never null.
      final List<ContentUserEntity> _result = new ArrayList<ContentUserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContentUserEntity _item;
        _item = new ContentUserEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.userType = _cursor.getString(_cursorIndexOfUserType);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.image = _cursor.getString(_cursorIndexOfImage);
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
  public List<ContentUserEntity> loadAll() {
    // Reads the entire table into memory, creating one entity per row.
    final String _sql = "select * from content_user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfUserType = _cursor.getColumnIndexOrThrow("user_type");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfAvatar = _cursor.getColumnIndexOrThrow("avatar");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfSort = _cursor.getColumnIndexOrThrow("sort");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final List<ContentUserEntity> _result = new ArrayList<ContentUserEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ContentUserEntity _item;
        _item = new ContentUserEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.userType = _cursor.getString(_cursorIndexOfUserType);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.image = _cursor.getString(_cursorIndexOfImage);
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
    // The aggregate always produces one row, so the 0 fallback below only covers an empty cursor.
    final String _sql = "select count(*) from content_user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Reads the single count from column 0.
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
