/*
 * Implements VoicePictureDao against the voice_picture table through a RoomDatabase. The
 * constructor builds one insert adapter, two id-keyed adapters for delete and update, and a shared
 * statement that deletes by content_id. Each write method runs its statement inside its own
 * transaction, so an exception skips setTransactionSuccessful and endTransaction rolls the write
 * back. The read methods take a pooled RoomSQLiteQuery, map cursor columns by name onto
 * VoicePictureEntity fields, and close the cursor and release the query in finally blocks. Calls
 * share only the database handle and these reusable statement holders.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.VoicePictureEntity;

import java.util.ArrayList;
import java.util.List;

public class VoicePictureDao_Impl implements VoicePictureDao {
  /**
   * Database that every statement in this class runs against; it also owns the transactions that
   * the write methods open and end.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfVoicePictureEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVoicePictureEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVoicePictureEntity;

  /**
   * Reusable statement for deleteAll; each acquire must be matched by a release, as deleteAll does
   * in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds every statement holder once per DAO instance, so all later calls reuse the same
   * adapters instead of creating new ones.
   */
  public VoicePictureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoicePictureEntity = new EntityInsertionAdapter<VoicePictureEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved entity with id 0 is inserted with
        // a NULL key, which SQLite fills with a new rowid when id is an integer primary key, while
        // id 42 is stored as 42. OR ABORT makes a constraint conflict throw instead of replacing
        // the existing row.
        return "INSERT OR ABORT INTO `voice_picture`(`id`,`content_id`,`right_audio`,`text`,`audio`,`audio_path`,`right_audio_path`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoicePictureEntity value) {
        // Bind positions must match the column list in the query: 1 id, 2 content_id, 3
        // right_audio, 4 text, 5 audio, 6 audio_path, 7 right_audio_path.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        // A null String cannot go through bindString, so each nullable text field takes bindNull
        // at its position instead.
        if (value.rightAudio == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.rightAudio);
        }
        if (value.text == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.text);
        }
        if (value.audio == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.audio);
        }
        if (value.audioPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.audioPath);
        }
        if (value.rightAudioPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.rightAudioPath);
        }
      }
    };
    this.__deletionAdapterOfVoicePictureEntity = new EntityDeletionOrUpdateAdapter<VoicePictureEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row to remove; every other field of the passed entity is
        // ignored.
        return "DELETE FROM `voice_picture` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoicePictureEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfVoicePictureEntity = new EntityDeletionOrUpdateAdapter<VoicePictureEntity>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, once in SET and once in WHERE, and both are bound from the same
        // field, so an update can never move a row to a different id.
        return "UPDATE OR ABORT `voice_picture` SET `id` = ?,`content_id` = ?,`right_audio` = ?,`text` = ?,`audio` = ?,`audio_path` = ?,`right_audio_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VoicePictureEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.contentId);
        if (value.rightAudio == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.rightAudio);
        }
        if (value.text == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.text);
        }
        if (value.audio == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.audio);
        }
        if (value.audioPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.audioPath);
        }
        if (value.rightAudioPath == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.rightAudioPath);
        }
        // Position 8 feeds the WHERE clause: with id 5, both SET and WHERE get 5, so only row 5
        // changes, and an id with no row changes nothing.
        stmt.bindLong(8, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Despite the method name, only rows whose content_id equals the bound argument are
        // removed.
        final String _query = "delete from voice_picture  where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(VoicePictureEntity book) {
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the new row; if the insert throws, the transaction
      // is never marked successful and is rolled back.
      long _result = __insertionAdapterOfVoicePictureEntity.insertAndReturnId(book);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(VoicePictureEntity book) {
    __db.beginTransaction();
    try {
      // Runs the id-keyed DELETE; an entity whose id has no matching row deletes nothing and
      // raises no error.
      __deletionAdapterOfVoicePictureEntity.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(VoicePictureEntity book) {
    __db.beginTransaction();
    try {
      __updateAdapterOfVoicePictureEntity.handle(book);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long contentId) {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is returned for reuse even when the delete throws.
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
  public VoicePictureEntity load(long id) {
    final String _sql = "select * from voice_picture where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Reads run without a transaction; the cursor and the pooled query must both be freed in the
    // finally block below.
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow raises an exception if a column is missing, so a schema mismatch
      // fails here instead of reading from the wrong column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfRightAudio = _cursor.getColumnIndexOrThrow("right_audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final int _cursorIndexOfRightAudioPath = _cursor.getColumnIndexOrThrow("right_audio_path");
      final VoicePictureEntity _result;
      // Only the first row is mapped; when no row matches, the method returns null, so callers
      // must check the result.
      if(_cursor.moveToFirst()) {
        final VoicePictureEntity _item;
        _item = new VoicePictureEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        // A NULL column comes back as a null String, so fields stored through bindNull read back
        // as null.
        _item.rightAudio = _cursor.getString(_cursorIndexOfRightAudio);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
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
  public VoicePictureEntity loadByContent(long contentId) {
    // content_id is not unique in this query; when several rows match, only the first row the
    // cursor yields is returned, and with no ORDER BY that order is left to SQLite.
    final String _sql = "select * from voice_picture where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfRightAudio = _cursor.getColumnIndexOrThrow("right_audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final int _cursorIndexOfRightAudioPath = _cursor.getColumnIndexOrThrow("right_audio_path");
      final VoicePictureEntity _result;
      if(_cursor.moveToFirst()) {
        final VoicePictureEntity _item;
        _item = new VoicePictureEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.rightAudio = _cursor.getString(_cursorIndexOfRightAudio);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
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
  public List<VoicePictureEntity> loadAll() {
    final String _sql = "select * from voice_picture";
    // No placeholders in the SQL, so the pooled query is acquired with an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfRightAudio = _cursor.getColumnIndexOrThrow("right_audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final int _cursorIndexOfRightAudioPath = _cursor.getColumnIndexOrThrow("right_audio_path");
      // The list is presized from the cursor's row count; an empty table gives an empty list,
      // never null.
      final List<VoicePictureEntity> _result = new ArrayList<VoicePictureEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop visits every row once.
      while(_cursor.moveToNext()) {
        final VoicePictureEntity _item;
        _item = new VoicePictureEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.rightAudio = _cursor.getString(_cursorIndexOfRightAudio);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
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
    final String _sql = "select count(*) from voice_picture";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the 0 fallback only covers an empty cursor.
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
