/*
 * Implements WordDao for the word table. Each write method runs one prepared adapter inside its
 * own transaction, and each read method maps cursor rows onto WordEntity fields by column name.
 * The four statement objects are built once in the constructor against the given RoomDatabase and
 * reused by every call. Every read releases its cursor and pooled query in finally, so a read that
 * throws does not hold on to them.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.WordEntity;

import java.util.ArrayList;
import java.util.List;

public class WordDao_Impl implements WordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWordEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWordEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWordEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Six positions matching the column list: id and contentId as longs, then image, audio, word
    // and audioPath, each bound as NULL when the field is null.
    this.__insertionAdapterOfWordEntity = new EntityInsertionAdapter<WordEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a fresh WordEntity left at 0 gets a row id chosen
        // by SQLite. A non-zero id that already exists makes OR ABORT throw.
        return "INSERT OR ABORT INTO `word`(`id`,`content_id`,`image`,`audio`,`word`,`audio_path`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordEntity value) {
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
        if (value.word == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.word);
        }
        if (value.audioPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.audioPath);
        }
      }
    };
    // Only value.id is bound, so an entity needs just its key set to be deleted.
    this.__deletionAdapterOfWordEntity = new EntityDeletionOrUpdateAdapter<WordEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `word` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfWordEntity = new EntityDeletionOrUpdateAdapter<WordEntity>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: six SET values plus the WHERE id. Both id positions take value.id,
        // so update can rewrite every other column but cannot move a row to a new key.
        return "UPDATE OR ABORT `word` SET `id` = ?,`content_id` = ?,`image` = ?,`audio` = ?,`word` = ?,`audio_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordEntity value) {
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
        if (value.word == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.word);
        }
        if (value.audioPath == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.audioPath);
        }
        stmt.bindLong(7, value.id);
      }
    };
    // Reused statement for deleteAll; acquire and release must bracket each use.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "delete from word  where content_id=?";
      }
    };
  }

  @Override
  public long insert(WordEntity userWebResourceInfo) {
    __db.beginTransaction();
    try {
      // The result is the inserted row id. A constraint failure throws before
      // setTransactionSuccessful, so the transaction ends rolled back.
      long _result = __insertionAdapterOfWordEntity.insertAndReturnId(userWebResourceInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(WordEntity userWebResourceInfo) {
    __db.beginTransaction();
    try {
      // Removes the row whose id matches; if none does, nothing changes and no error is raised.
      __deletionAdapterOfWordEntity.handle(userWebResourceInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(WordEntity userWebResourceInfo) {
    __db.beginTransaction();
    try {
      // Overwrites all mapped columns of the row with the same id, writing NULL wherever a string
      // field is null.
      __updateAdapterOfWordEntity.handle(userWebResourceInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long contentId) {
    // Release sits in finally after endTransaction, so the statement returns for reuse even if
    // executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, contentId);
      // Removes every row with the given content_id, so deleteAll(5) clears all words of content 5
      // and leaves the rest. A content id with no rows changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public WordEntity load(long id) {
    final String _sql = "select * from word where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfWord = _cursor.getColumnIndexOrThrow("word");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final WordEntity _result;
      // Primary-key lookup that gives null when no row has this id.
      if(_cursor.moveToFirst()) {
        _result = new WordEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.word = _cursor.getString(_cursorIndexOfWord);
        // audio_path maps onto audioPath, and content_id onto contentId. A renamed column or field
        // must be changed in both the SQL strings and these mappings.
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
  public List<WordEntity> loadByContent(long contentId) {
    // Every row with the content id is returned, in whatever order SQLite yields them, since there
    // is no ORDER BY.
    final String _sql = "select * from word where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfWord = _cursor.getColumnIndexOrThrow("word");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      // Capacity comes from getCount; no match yields an empty list.
      final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WordEntity _item;
        _item = new WordEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.word = _cursor.getString(_cursorIndexOfWord);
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
  public List<WordEntity> loadAll() {
    final String _sql = "select * from word";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name, so the column order of select * does not matter; a missing
      // column makes getColumnIndexOrThrow throw IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfWord = _cursor.getColumnIndexOrThrow("word");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final List<WordEntity> _result = new ArrayList<WordEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WordEntity _item;
        _item = new WordEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.image = _cursor.getString(_cursorIndexOfImage);
        _item.audio = _cursor.getString(_cursorIndexOfAudio);
        _item.word = _cursor.getString(_cursorIndexOfWord);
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
    final String _sql = "select count(*) from word";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // The aggregate yields exactly one row, so the else branch returns 0 only if the cursor is
      // empty.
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
