/*
 * Reads and writes rows of the guide table as GuideEntity objects over one RoomDatabase. The
 * constructor prepares an insert, a delete by id, an update by id and a shared delete by
 * content_id, each binding entity fields into numbered placeholders. Every write method wraps its
 * statement in a transaction that is committed only when the statement returns without throwing.
 * Every read binds its arguments into a pooled query, maps cursor columns by name into new
 * entities, and closes the cursor and releases the query in finally.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.zenlenix.db.study.entity.GuideEntity;

import java.util.ArrayList;
import java.util.List;

public class GuideDao_Impl implements GuideDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfGuideEntity;
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGuideEntity;
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGuideEntity;
  /**
   * Shared delete by content_id; deleteAll must acquire it before use and release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GuideDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGuideEntity = new EntityInsertionAdapter<GuideEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an unsaved entity with the default id does not
        // insert a literal 0 key; OR ABORT makes a conflict throw and roll back the transaction.
        return "INSERT OR ABORT INTO `guide`(`id`,`content_id`,`video`,`videoId`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuideEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        // A null video or videoId is written as SQL NULL through bindNull instead of being passed
        // to bindString.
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
      }
    };
    this.__deletionAdapterOfGuideEntity = new EntityDeletionOrUpdateAdapter<GuideEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `guide` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuideEntity value) {
        // Deletion uses only id; the entity's other fields are ignored.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfGuideEntity = new EntityDeletionOrUpdateAdapter<GuideEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `guide` SET `id` = ?,`content_id` = ?,`video` = ?,`videoId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GuideEntity value) {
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
        // Slot 5 is the WHERE id, bound from the same field as slot 1, so the key itself never
        // changes; an id with no row updates nothing.
        stmt.bindLong(5, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every guide with the given content id; zero matches is not an error.
        final String _query = "delete from guide  where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(GuideEntity guide) {
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      long _result = __insertionAdapterOfGuideEntity.insertAndReturnId(guide);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(GuideEntity guide) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfGuideEntity.handle(guide);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(GuideEntity guide) {
    __db.beginTransaction();
    try {
      __updateAdapterOfGuideEntity.handle(guide);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long contentId) {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement returns even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, contentId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public GuideEntity load(long id) {
    final String _sql = "select * from guide where id=?";
    // One placeholder; the pooled query is handed back by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final GuideEntity _result;
      // Only the first row is mapped; an id with no row returns null.
      if(_cursor.moveToFirst()) {
        _result = new GuideEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.video = _cursor.getString(_cursorIndexOfVideo);
        _result.videoId = _cursor.getString(_cursorIndexOfVideoId);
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
  public GuideEntity loadByContent(long contentId) {
    final String _sql = "select * from guide where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      final GuideEntity _result;
      // With several rows for one content id, the first one the cursor yields wins, since the
      // query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new GuideEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.video = _cursor.getString(_cursorIndexOfVideo);
        _result.videoId = _cursor.getString(_cursorIndexOfVideoId);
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
  public List<GuideEntity> loadAll() {
    final String _sql = "select * from guide";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfVideo = _cursor.getColumnIndexOrThrow("video");
      final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
      // Sized from getCount; an empty table gives an empty list, never null.
      final List<GuideEntity> _result = new ArrayList<GuideEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GuideEntity _item;
        _item = new GuideEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.video = _cursor.getString(_cursorIndexOfVideo);
        _item.videoId = _cursor.getString(_cursorIndexOfVideoId);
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
    final String _sql = "select count(*) from guide";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always yields one row, so the 0 branch only guards an empty cursor.
      if(_cursor.moveToFirst()) {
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
