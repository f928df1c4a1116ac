/*
 * Maps MixEntity objects to rows of the mix table, binding and reading id, content_id, image,
 * audio, text and audio_path. The constructor prepares insert, delete and update adapters plus one
 * shared statement for deleteAll, all tied to the RoomDatabase passed in. Each write runs inside a
 * transaction that is marked successful only after the statement succeeds, so a thrown error
 * leaves the table as it was. Reads bind their argument to a pooled RoomSQLiteQuery, copy each
 * cursor row into a new MixEntity, and close the cursor and release the query in finally, even on
 * failure.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.MixEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MixDao_Impl implements MixDao {
  /**
   * Database on which every adapter, shared statement and query here is created and every
   * transaction runs.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMixEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMixEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMixEntity;

  /**
   * Single reusable delete statement; deleteAll takes it with acquire and must give it back with
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MixDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMixEntity = new EntityInsertionAdapter<MixEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it is stored, so an entity left at id 0
        // is inserted with a NULL id rather than 0, while a nonzero id such as 12 is inserted as
        // 12. OR ABORT fails the insert on a constraint clash.
        return "INSERT OR ABORT INTO `mix`(`id`,`content_id`,`image`,`audio`,`text`,`audio_path`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MixEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        // Each nullable string column is checked on its own and gets bindNull when its field is
        // null, so any combination of missing image, audio, text or audioPath can be stored.
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
        if (value.audio == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.audio);
        }
        if (value.text == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.text);
        }
        if (value.audioPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.audioPath);
        }
      }
    };
    this.__deletionAdapterOfMixEntity = new EntityDeletionOrUpdateAdapter<MixEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `mix` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MixEntity value) {
        // Deletes by key alone; the media fields of the argument play no part in matching.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfMixEntity = new EntityDeletionOrUpdateAdapter<MixEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `mix` SET `id` = ?,`content_id` = ?,`image` = ?,`audio` = ?,`text` = ?,`audio_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MixEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
        if (value.audio == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.audio);
        }
        if (value.text == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.text);
        }
        if (value.audioPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.audioPath);
        }
        // Parameter 7 repeats the id for the WHERE clause, so the row is found by the entity's id
        // and that id is written back unchanged.
        stmt.bindLong(7, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears all mix rows sharing the given content_id in one statement, e.g. deleteAll(3)
        // removes each row whose content_id is 3.
        final String _query = "delete from mix  where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(MixEntity entity) {
    __db.beginTransaction();
    try {
      // Returns the row id reported for the inserted row; an abort throws before this value is
      // returned and rolls the transaction back.
      long _result = __insertionAdapterOfMixEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MixEntity entity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMixEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MixEntity entity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMixEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long contentId) {
    // The statement is taken before the transaction and released after it ends in finally, so it
    // returns to the pool even when the delete throws.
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
  public MixEntity load(long id) {
    final String _sql = "select * from mix where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before reading; a missing column throws here
      // rather than filling fields from the wrong position.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final MixEntity _result;
      // A missing id returns null rather than an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new MixEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.text = _cursor.getString(_cursorIndexOfText);
        _result.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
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
  public MixEntity loadByContent(long contentId) {
    // If several rows share the content_id, only the first row the cursor returns is mapped; the
    // query has no ORDER BY, so which row that is is not fixed, and no match gives null.
    final String _sql = "select * from mix where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final MixEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new MixEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.text = _cursor.getString(_cursorIndexOfText);
        _result.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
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
  public List<MixEntity> loadAll() {
    final String _sql = "select * from mix";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      // Capacity comes from getCount; an empty table gives an empty list, never null.
      final List<MixEntity> _result = new ArrayList<MixEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MixEntity _item;
        _item = new MixEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.text = _cursor.getString(_cursorIndexOfText);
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
    final String _sql = "select count(*) from mix";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always yields a single row, so the 0 in the else branch is only a fallback.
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
