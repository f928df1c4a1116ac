/*
 * Maps `video` table rows to and from VideoEntity objects on top of a RoomDatabase. The
 * constructor builds four statement helpers on that one database: an insert adapter, a delete
 * adapter, an update adapter and a shared delete-by-content statement. Each write method runs one
 * of them inside a transaction that is marked successful only if the statement returns without
 * throwing. Each read method acquires a RoomSQLiteQuery, runs it, copies cursor columns by name
 * into new VideoEntity objects, and then closes the cursor and releases the query in a finally
 * block.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.VideoEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoDao_Impl implements VideoDao {
  /**
   * The database every adapter, statement and query in this class runs against; also the owner of
   * the transactions that the write methods open.
   */
  private final RoomDatabase __db;

  /**
   * Builds the INSERT statement and binds all thirteen columns from an entity; used by insert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfVideoEntity;

  /**
   * Binds only the id and deletes the matching row; used by delete.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVideoEntity;

  /**
   * Rewrites every column of the row whose id matches the entity's id; used by update.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVideoEntity;

  /**
   * Reusable statement for deleteAll. It must be taken with acquire and handed back with release
   * around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoEntity = new EntityInsertionAdapter<VideoEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so the key is left for the database to fill; an
        // id of 42 is stored as 42. OR ABORT makes a key clash raise an error instead of replacing
        // the existing row.
        return "INSERT OR ABORT INTO `video`(`id`,`content_id`,`video`,`videoId`,`fdM3u8`,`fdMp4`,`ldM3u8`,`ldMp4`,`sdM3u8`,`sdMp4`,`fdPath`,`ldPath`,`sdPath`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.video == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.video);
        }
        if (value.videoId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.videoId);
        }
        if (value.fdM3u8 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fdM3u8);
        }
        if (value.fdMp4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fdMp4);
        }
        if (value.ldM3u8 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ldM3u8);
        }
        if (value.ldMp4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.ldMp4);
        }
        if (value.sdM3u8 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.sdM3u8);
        }
        if (value.sdMp4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.sdMp4);
        }
        if (value.fdPath == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.fdPath);
        }
        if (value.ldPath == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.ldPath);
        }
        if (value.sdPath == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.sdPath);
        }
      }
    };
    this.__deletionAdapterOfVideoEntity = new EntityDeletionOrUpdateAdapter<VideoEntity>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the other fields of the passed entity play no part in which row
        // is removed.
        return "DELETE FROM `video` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfVideoEntity = new EntityDeletionOrUpdateAdapter<VideoEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert's column order, and the WHERE key is a fourteenth
        // parameter.
        return "UPDATE OR ABORT `video` SET `id` = ?,`content_id` = ?,`video` = ?,`videoId` = ?,`fdM3u8` = ?,`fdMp4` = ?,`ldM3u8` = ?,`ldMp4` = ?,`sdM3u8` = ?,`sdMp4` = ?,`fdPath` = ?,`ldPath` = ?,`sdPath` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.video == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.video);
        }
        if (value.videoId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.videoId);
        }
        if (value.fdM3u8 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fdM3u8);
        }
        if (value.fdMp4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fdMp4);
        }
        if (value.ldM3u8 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ldM3u8);
        }
        if (value.ldMp4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.ldMp4);
        }
        if (value.sdM3u8 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.sdM3u8);
        }
        if (value.sdMp4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.sdMp4);
        }
        if (value.fdPath == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.fdPath);
        }
        if (value.ldPath == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.ldPath);
        }
        if (value.sdPath == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.sdPath);
        }
        // Position 14 receives the same value.id as position 1. An update therefore rewrites the
        // row in place and never changes its key. If no row has that id, nothing changes.
        stmt.bindLong(14, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the given content_id, so zero, one or many rows may go in one
        // call.
        String _query = "delete from video  where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(VideoEntity video) {
    // If insertAndReturnId throws, for example on an OR ABORT key clash, setTransactionSuccessful
    // is skipped and endTransaction rolls the insert back. Otherwise the new row's id is returned.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfVideoEntity.insertAndReturnId(video);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(VideoEntity video) {
    __db.beginTransaction();
    try {
      // An entity whose id matches no row deletes nothing and raises no error; the affected-row
      // count from handle is dropped.
      __deletionAdapterOfVideoEntity.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(VideoEntity video) {
    __db.beginTransaction();
    try {
      // Same transaction pattern as delete: a failure inside handle leaves the transaction
      // unmarked, so it is rolled back.
      __updateAdapterOfVideoEntity.handle(video);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long content) {
    // The shared statement is acquired before the transaction starts and released in the finally
    // block after endTransaction. This returns it on both success and failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The parameter is bound on every call, because the statement object is reused between
      // calls.
      _stmt.bindLong(1, content);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public VideoEntity load(long id) {
    final String _sql = "select * from video where id=?";
    // The second argument is the number of bind parameters in _sql, one here. The pooled query
    // object is returned with release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column index is resolved once, before any row is read. A missing column makes
      // getColumnIndexOrThrow throw before any entity is built.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfFdM3u8 = _cursor.getColumnIndexOrThrow("fdM3u8");
      final int _cursorIndexOfFdMp4 = _cursor.getColumnIndexOrThrow("fdMp4");
      final int _cursorIndexOfLdM3u8 = _cursor.getColumnIndexOrThrow("ldM3u8");
      final int _cursorIndexOfLdMp4 = _cursor.getColumnIndexOrThrow("ldMp4");
      final int _cursorIndexOfSdM3u8 = _cursor.getColumnIndexOrThrow("sdM3u8");
      final int _cursorIndexOfSdMp4 = _cursor.getColumnIndexOrThrow("sdMp4");
      final int _cursorIndexOfFdPath = _cursor.getColumnIndexOrThrow("fdPath");
      final int _cursorIndexOfLdPath = _cursor.getColumnIndexOrThrow("ldPath");
      final int _cursorIndexOfSdPath = _cursor.getColumnIndexOrThrow("sdPath");
      final VideoEntity _result;
      // Only the first row is read. An id with no row returns null, so callers must check before
      // use.
      if(_cursor.moveToFirst()) {
        _result = new VideoEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        // getString returns null for a NULL column, so absent string fields come back as null
        // rather than empty.
        _result.video = _cursor.getString(_cursorIndexOfVideo);
        _result.videoId = _cursor.getString(_cursorIndexOfVideoId);
        _result.fdM3u8 = _cursor.getString(_cursorIndexOfFdM3u8);
        _result.fdMp4 = _cursor.getString(_cursorIndexOfFdMp4);
        _result.ldM3u8 = _cursor.getString(_cursorIndexOfLdM3u8);
        _result.ldMp4 = _cursor.getString(_cursorIndexOfLdMp4);
        _result.sdM3u8 = _cursor.getString(_cursorIndexOfSdM3u8);
        _result.sdMp4 = _cursor.getString(_cursorIndexOfSdMp4);
        _result.fdPath = _cursor.getString(_cursorIndexOfFdPath);
        _result.ldPath = _cursor.getString(_cursorIndexOfLdPath);
        _result.sdPath = _cursor.getString(_cursorIndexOfSdPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VideoEntity loadByContent(long contentId) {
    // Several rows can share a content_id, as deleteAll shows, and this method still returns at
    // most one of them.
    final String _sql = "select * from video where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfFdM3u8 = _cursor.getColumnIndexOrThrow("fdM3u8");
      final int _cursorIndexOfFdMp4 = _cursor.getColumnIndexOrThrow("fdMp4");
      final int _cursorIndexOfLdM3u8 = _cursor.getColumnIndexOrThrow("ldM3u8");
      final int _cursorIndexOfLdMp4 = _cursor.getColumnIndexOrThrow("ldMp4");
      final int _cursorIndexOfSdM3u8 = _cursor.getColumnIndexOrThrow("sdM3u8");
      final int _cursorIndexOfSdMp4 = _cursor.getColumnIndexOrThrow("sdMp4");
      final int _cursorIndexOfFdPath = _cursor.getColumnIndexOrThrow("fdPath");
      final int _cursorIndexOfLdPath = _cursor.getColumnIndexOrThrow("ldPath");
      final int _cursorIndexOfSdPath = _cursor.getColumnIndexOrThrow("sdPath");
      final VideoEntity _result;
      // With no ORDER BY, when several rows match, the row returned is whichever the database
      // yields first. No match gives null.
      if(_cursor.moveToFirst()) {
        _result = new VideoEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.video = _cursor.getString(_cursorIndexOfVideo);
        _result.videoId = _cursor.getString(_cursorIndexOfVideoId);
        _result.fdM3u8 = _cursor.getString(_cursorIndexOfFdM3u8);
        _result.fdMp4 = _cursor.getString(_cursorIndexOfFdMp4);
        _result.ldM3u8 = _cursor.getString(_cursorIndexOfLdM3u8);
        _result.ldMp4 = _cursor.getString(_cursorIndexOfLdMp4);
        _result.sdM3u8 = _cursor.getString(_cursorIndexOfSdM3u8);
        _result.sdMp4 = _cursor.getString(_cursorIndexOfSdMp4);
        _result.fdPath = _cursor.getString(_cursorIndexOfFdPath);
        _result.ldPath = _cursor.getString(_cursorIndexOfLdPath);
        _result.sdPath = _cursor.getString(_cursorIndexOfSdPath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VideoEntity> loadAll() {
    final String _sql = "select * from video";
    // Zero bind parameters, because this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final int _cursorIndexOfFdM3u8 = _cursor.getColumnIndexOrThrow("fdM3u8");
      final int _cursorIndexOfFdMp4 = _cursor.getColumnIndexOrThrow("fdMp4");
      final int _cursorIndexOfLdM3u8 = _cursor.getColumnIndexOrThrow("ldM3u8");
      final int _cursorIndexOfLdMp4 = _cursor.getColumnIndexOrThrow("ldMp4");
      final int _cursorIndexOfSdM3u8 = _cursor.getColumnIndexOrThrow("sdM3u8");
      final int _cursorIndexOfSdMp4 = _cursor.getColumnIndexOrThrow("sdMp4");
      final int _cursorIndexOfFdPath = _cursor.getColumnIndexOrThrow("fdPath");
      final int _cursorIndexOfLdPath = _cursor.getColumnIndexOrThrow("ldPath");
      final int _cursorIndexOfSdPath = _cursor.getColumnIndexOrThrow("sdPath");
      // The list is presized to the cursor's row count. An empty table yields an empty list, never
      // null.
      final List<VideoEntity> _result = new ArrayList<VideoEntity>(_cursor.getCount());
      // The cursor starts before the first row, so each moveToNext call visits the next row until
      // none remain.
      while(_cursor.moveToNext()) {
        final VideoEntity _item;
        _item = new VideoEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.video = _cursor.getString(_cursorIndexOfVideo);
        _item.videoId = _cursor.getString(_cursorIndexOfVideoId);
        _item.fdM3u8 = _cursor.getString(_cursorIndexOfFdM3u8);
        _item.fdMp4 = _cursor.getString(_cursorIndexOfFdMp4);
        _item.ldM3u8 = _cursor.getString(_cursorIndexOfLdM3u8);
        _item.ldMp4 = _cursor.getString(_cursorIndexOfLdMp4);
        _item.sdM3u8 = _cursor.getString(_cursorIndexOfSdM3u8);
        _item.sdMp4 = _cursor.getString(_cursorIndexOfSdMp4);
        _item.fdPath = _cursor.getString(_cursorIndexOfFdPath);
        _item.ldPath = _cursor.getString(_cursorIndexOfLdPath);
        _item.sdPath = _cursor.getString(_cursorIndexOfSdPath);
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
    final String _sql = "select count(*) from video";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) returns a single row, so the value comes from column 0. The 0 fallback covers a
      // cursor with no rows.
      if (_cursor.moveToFirst()) {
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
