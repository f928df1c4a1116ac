/*
 * Implements PictureWordDao on the picture_word table, whose eight columns include right_audio and
 * right_audio_path beside the picture fields. The constructor prepares adapters for insert, delete
 * by id and update by id, plus one shared statement that deletes by content_id. Every write goes
 * through a begin, mark-successful, end transaction sequence on __db. Every read binds its
 * argument into a pooled RoomSQLiteQuery, maps the columns by name into fresh PictureWordEntity
 * objects, and always closes the cursor and releases the query.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.PictureWordEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PictureWordDao_Impl implements PictureWordDao {
  /**
   * The database handle that every adapter and query in this class is built on.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT, reused across insert calls.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPictureWordEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPictureWordEntity;

  /**
   * Holds the compiled UPDATE; rows are matched by the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPictureWordEntity;

  /**
   * This statement is shared across deleteAll calls, so the acquire and release must bracket each
   * use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PictureWordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPictureWordEntity = new EntityInsertionAdapter<PictureWordEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL for an entity whose id is still 0, which leaves the key to the
        // database, and passes any other id through unchanged. OR ABORT turns a constraint
        // conflict into a thrown exception.
        return "INSERT OR ABORT INTO `picture_word`(`id`,`content_id`,`right_audio`,`text`,`image`,`audio`,`audio_path`,`right_audio_path`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureWordEntity value) {
        // Indexes must follow the column list, not the entity's fields: right_audio comes third,
        // so it binds at 3, text at 4, image 5, audio 6, audio_path 7, and right_audio_path last
        // at 8. Moving a column in the query means renumbering every bind after it.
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
        if (value.image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.image);
        }
        if (value.audio == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.audio);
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
    this.__deletionAdapterOfPictureWordEntity = new EntityDeletionOrUpdateAdapter<PictureWordEntity>(__db) {
      @Override
      public String createQuery() {
        // Only id is bound; the entity's other fields play no part in which row is removed.
        return "DELETE FROM `picture_word` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureWordEntity value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPictureWordEntity = new EntityDeletionOrUpdateAdapter<PictureWordEntity>(__db) {
      @Override
      public String createQuery() {
        // id is bound at both 1 and 9. Slot 9 selects the row, and slot 1 writes back the same
        // value, so the row keeps its key. An id with no row updates nothing and raises no error.
        return "UPDATE OR ABORT `picture_word` SET `id` = ?,`content_id` = ?,`right_audio` = ?,`text` = ?,`image` = ?,`audio` = ?,`audio_path` = ?,`right_audio_path` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureWordEntity value) {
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
        if (value.image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.image);
        }
        if (value.audio == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.audio);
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
        // The WHERE slot is the ninth one, after the eight SET values.
        stmt.bindLong(9, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears all rows linked to one content_id in a single statement.
        final String _query = "delete from picture_word  where content_id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(PictureWordEntity entity) {
    // A throw from the insert skips setTransactionSuccessful, so endTransaction rolls the row
    // back.
    __db.beginTransaction();
    try {
      // The returned value is the row id of the inserted row, including the database-chosen key
      // when id was 0.
      long _result = __insertionAdapterOfPictureWordEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PictureWordEntity entity) {
    __db.beginTransaction();
    try {
      // handle binds the id and executes the delete; its affected-row count is not passed on to
      // the caller.
      __deletionAdapterOfPictureWordEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PictureWordEntity entity) {
    __db.beginTransaction();
    try {
      // A conflict under OR ABORT throws here, and the transaction then ends without being
      // committed.
      __updateAdapterOfPictureWordEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(long contentId) {
    // The statement is acquired outside the try and released in finally after endTransaction, so
    // it is returned on every path past this point.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, contentId);
      // Removes every matching row; when none match, it does nothing and reports nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public PictureWordEntity load(long id) {
    final String _sql = "select * from picture_word where id=?";
    // Borrows a pooled query sized for one bound argument; the finally block gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Resolving the indexes by name makes the mapping independent of the table's column order;
      // an absent column throws immediately.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfRightAudio = _cursor.getColumnIndexOrThrow("right_audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final int _cursorIndexOfRightAudioPath = _cursor.getColumnIndexOrThrow("right_audio_path");
      final PictureWordEntity _result;
      // An id with no row returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        _result = new PictureWordEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.rightAudio = _cursor.getString(_cursorIndexOfRightAudio);
        _result.text = _cursor.getString(_cursorIndexOfText);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
        // getString returns null for NULL columns, so optional audio paths stay null.
        _result.rightAudioPath = _cursor.getString(_cursorIndexOfRightAudioPath);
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
  public PictureWordEntity loadByContent(long contentId) {
    // When several rows share content_id, only the first cursor row is returned, and with no ORDER
    // BY that choice is not fixed by the query.
    final String _sql = "select * from picture_word where content_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfRightAudio = _cursor.getColumnIndexOrThrow("right_audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final int _cursorIndexOfRightAudioPath = _cursor.getColumnIndexOrThrow("right_audio_path");
      final PictureWordEntity _result;
      // No row for this content_id gives null.
      if(_cursor.moveToFirst()) {
        _result = new PictureWordEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _result.rightAudio = _cursor.getString(_cursorIndexOfRightAudio);
        _result.text = _cursor.getString(_cursorIndexOfText);
        _result.image = _cursor.getString(_cursorIndexOfImage);
        _result.audio = _cursor.getString(_cursorIndexOfAudio);
        _result.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
        _result.rightAudioPath = _cursor.getString(_cursorIndexOfRightAudioPath);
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
  public List<PictureWordEntity> loadAll() {
    final String _sql = "select * from picture_word";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
      final int _cursorIndexOfRightAudio = _cursor.getColumnIndexOrThrow("right_audio");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
      final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
      final int _cursorIndexOfRightAudioPath = _cursor.getColumnIndexOrThrow("right_audio_path");
      // Capacity comes from getCount; an empty table yields an empty list, not null.
      final List<PictureWordEntity> _result = new ArrayList<PictureWordEntity>(_cursor.getCount());
      // The cursor starts before the first row, so each row is read exactly once.
      while(_cursor.moveToNext()) {
        final PictureWordEntity _item;
        _item = new PictureWordEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
        _item.rightAudio = _cursor.getString(_cursorIndexOfRightAudio);
        _item.text = _cursor.getString(_cursorIndexOfText);
        _item.image = _cursor.getString(_cursorIndexOfImage);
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
    // count(*) always yields one row, so the else branch only guards against an empty cursor.
    final String _sql = "select count(*) from picture_word";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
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
