/*
 * Implements VoiceWordDao against the voice_word table through a RoomDatabase. The constructor
 * builds an insert adapter, id-keyed delete and update adapters, and a reusable statement that
 * deletes by content_id. Each write wraps its single statement in a transaction that is marked
 * successful only after the statement returns, so a thrown exception rolls the write back in
 * endTransaction. Reads acquire a pooled RoomSQLiteQuery, copy cursor columns by name into
 * VoiceWordEntity objects, and always close the cursor and release the query in finally. Apart
 * from the database handle and these statement holders, calls share no state.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.VoiceWordEntity;

import java.util.ArrayList;
import java.util.List;

public class VoiceWordDao_Impl implements VoiceWordDao {
  /**
   * Single database handle used by every read and write; the write methods open and end their
   * transactions on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfVoiceWordEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVoiceWordEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVoiceWordEntity;

  /**
   * Shared statement behind deleteAll; an acquired copy must always be released, which deleteAll
   * does after ending its transaction.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Statement holders are created once here and reused by every later call on this DAO instance.
   */
  public VoiceWordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoiceWordEntity = new EntityInsertionAdapter<VoiceWordEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, letting SQLite assign a fresh rowid when id is
        // an integer primary key; a nonzero id such as 7 is inserted as given. OR ABORT makes a
        // constraint conflict, such as a duplicate id, throw rather than overwrite.
        return "INSERT OR ABORT INTO `voice_word`(`id`,`content_id`,`right_audio`,`image`,`audio`,`text`,`audio_path`,`right_audio_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceWordEntity value) {
        // Positions follow the column order above, which differs from voice_picture: 1 id, 2
        // content_id, 3 right_audio, 4 image, 5 audio, 6 text, 7 audio_path, 8 right_audio_path.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        // Each nullable String field is bound with bindNull when null, since bindString cannot
        // take a null value.
        if (value.rightAudio == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.rightAudio);
        }
        if (value.image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.image);
        }
        if (value.audio == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.audio);
        }
        if (value.text == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.text);
        }
        if (value.audioPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.audioPath);
        }
        if (value.rightAudioPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.rightAudioPath);
        }
      }
    };
    this.__deletionAdapterOfVoiceWordEntity = new EntityDeletionOrUpdateAdapter<VoiceWordEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone; the other entity fields play no part.
        return "DELETE FROM `voice_word` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceWordEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfVoiceWordEntity = new EntityDeletionOrUpdateAdapter<VoiceWordEntity>(__db) {
      @Override
      public String createQuery() {
        // id is both set and matched, from the same field, so the update rewrites the other seven
        // columns of that row and leaves its key unchanged.
        return "UPDATE OR ABORT `voice_word` SET `id` = ?,`content_id` = ?,`right_audio` = ?,`image` = ?,`audio` = ?,`text` = ?,`audio_path` = ?,`right_audio_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoiceWordEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.rightAudio == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.rightAudio);
        }
        if (value.image == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.image);
        }
        if (value.audio == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.audio);
        }
        if (value.text == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.text);
        }
        if (value.audioPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.audioPath);
        }
        if (value.rightAudioPath == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.rightAudioPath);
        }
        // Position 9 is the WHERE id: with id 12, only row 12 is rewritten, and if no row has id
        // 12 nothing changes and no error is raised.
        stmt.bindLong(9, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only rows whose content_id equals the argument, not every row of the table.
        final String _query = "delete from voice_word  where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(VoiceWordEntity book) {
    __db.beginTransaction();
    try {
      // The id returned here is the rowid SQLite reports for the inserted row; a failure skips
      // setTransactionSuccessful, so endTransaction undoes the insert.
      long _result = __insertionAdapterOfVoiceWordEntity.insertAndReturnId(book);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(VoiceWordEntity book) {
    __db.beginTransaction();
    try {
      // Executes the DELETE keyed by the entity id; a missing row simply deletes nothing.
      __deletionAdapterOfVoiceWordEntity.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(VoiceWordEntity book) {
    __db.beginTransaction();
    try {
      // Executes the UPDATE keyed by the entity id inside this method's own transaction.
      __updateAdapterOfVoiceWordEntity.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long contentId) {
    // Acquired before beginTransaction and released last in finally, so the shared statement is
    // returned even if binding or execution throws.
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
  public VoiceWordEntity load(long id) {
    final String _sql = "select * from voice_word where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The query runs outside any transaction; the finally block below frees the cursor and the
    // pooled query whether or not mapping succeeds.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name, and a missing column throws here rather than
      // silently shifting fields.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfRightAudio = _cursor.getColumnIndexOrThrow("right_audio");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final int _cursorIndexOfRightAudioPath = _cursor.getColumnIndexOrThrow("right_audio_path");
      final VoiceWordEntity _result;
      // Only the first row is read; an id with no row returns null, so callers must test for it.
      if(_cursor.moveToFirst()) {
        final VoiceWordEntity _item;
        _item = new VoiceWordEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.rightAudio = _cursor.getString(_cursorIndexOfRightAudio);
        // NULL columns read back as null Strings, mirroring the bindNull calls used on write.
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
        _item.rightAudioPath = _cursor.getString(_cursorIndexOfRightAudioPath);
        _result = _item;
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
  public VoiceWordEntity loadByContent(long contentId) {
    // Several rows may share a content_id; this returns only the first the cursor yields, and with
    // no ORDER BY which row that is is left to SQLite.
    final String _sql = "select * from voice_word where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfRightAudio = _cursor.getColumnIndexOrThrow("right_audio");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final int _cursorIndexOfRightAudioPath = _cursor.getColumnIndexOrThrow("right_audio_path");
      final VoiceWordEntity _result;
      if(_cursor.moveToFirst()) {
        final VoiceWordEntity _item;
        _item = new VoiceWordEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.rightAudio = _cursor.getString(_cursorIndexOfRightAudio);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
        _item.rightAudioPath = _cursor.getString(_cursorIndexOfRightAudioPath);
        _result = _item;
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
  public List<VoiceWordEntity> loadAll() {
    final String _sql = "select * from voice_word";
    // The query has no placeholders, hence an argument count of 0 when acquiring from the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfRightAudio = _cursor.getColumnIndexOrThrow("right_audio");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final int _cursorIndexOfRightAudioPath = _cursor.getColumnIndexOrThrow("right_audio_path");
      // Sized from getCount up front; with no rows the result is an empty list rather than null.
      final List<VoiceWordEntity> _result = new ArrayList<VoiceWordEntity>(_cursor.getCount());
      // The cursor begins before the first row, so this loop maps each row exactly once in cursor
      // order.
      while(_cursor.moveToNext()) {
        final VoiceWordEntity _item;
        _item = new VoiceWordEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.rightAudio = _cursor.getString(_cursorIndexOfRightAudio);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
        _item.rightAudioPath = _cursor.getString(_cursorIndexOfRightAudioPath);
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
    final String _sql = "select count(*) from voice_word";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) returns one row even for an empty table, so the 0 branch only guards an empty
      // cursor.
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
