/*
 * Implements SentenceBlankDao on a RoomDatabase, following the same pattern as the reading
 * comprehension implementation. Insert, update and delete adapters and a shared delete-by-content
 * statement are built once in the constructor, and each write runs in a transaction that rolls
 * back if an exception escapes. Reads borrow a pooled RoomSQLiteQuery, map columns by name onto
 * SentenceBlankEntity, and free the cursor and query in finally. The placeholder order in each SQL
 * string must match the indexes in its bind method.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.SentenceBlankEntity;

import java.util.ArrayList;
import java.util.List;

public class SentenceBlankDao_Impl implements SentenceBlankDao {
    /**
     * Each method uses this database either to open a transaction or to run a query.
     */
    private final RoomDatabase __db;

    /**
     * Holds the compiled INSERT for this table; it is reused across insert calls.
     */
    private final EntityInsertionAdapter __insertionAdapterOfSentenceBlankEntity;

    /**
     * Matches rows by id only; the remaining entity fields are not consulted.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSentenceBlankEntity;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfSentenceBlankEntity;

    /**
     * This pooled statement backs deleteAll and is acquired and released around each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SentenceBlankDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSentenceBlankEntity = new EntityInsertionAdapter<SentenceBlankEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif stores an id of 0 as NULL so SQLite can choose the key when id is the
                // integer primary key; a non-zero id is inserted as given. OR ABORT turns a
                // constraint clash, such as a repeated id, into an exception.
                return "INSERT OR ABORT INTO `sentence_blank`(`id`,`content_id`,`image`,`text`,`audio`,`options`,`audio_path`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SentenceBlankEntity value) {
                // Indexes 1 to 7 follow the column list in createQuery: id, content_id, image,
                // text, audio, options, audio_path.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.contentId);
                // A null field is bound as SQL NULL; each nullable text column repeats this check.
                if (value.image == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.image);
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
                if (value.options == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.options);
                }
                if (value.audioPath == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.audioPath);
                }
            }
        };
        this.__deletionAdapterOfSentenceBlankEntity = new EntityDeletionOrUpdateAdapter<SentenceBlankEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `sentence_blank` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SentenceBlankEntity value) {
                // Only the id is bound, for the single placeholder in the WHERE clause.
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfSentenceBlankEntity = new EntityDeletionOrUpdateAdapter<SentenceBlankEntity>(__db) {
            @Override
            public String createQuery() {
                // Setting id to the same value it is matched on rewrites the other six columns in
                // place. An id with no row updates nothing and raises no error.
                return "UPDATE OR ABORT `sentence_blank` SET `id` = ?,`content_id` = ?,`image` = ?,`text` = ?,`audio` = ?,`options` = ?,`audio_path` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SentenceBlankEntity value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.contentId);
                if (value.image == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.image);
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
                if (value.options == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.options);
                }
                if (value.audioPath == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.audioPath);
                }
                // The WHERE parameter repeats the id from parameter 1, so the row keeps its key.
                stmt.bindLong(8, value.id);
            }
        };
        // This statement is compiled once and handed out by acquire for each deleteAll call.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "delete from sentence_blank  where content_id=?";
                return _query;
            }
        };
    }

    @Override
    public long insert(SentenceBlankEntity entity) {
        // A thrown insert skips setTransactionSuccessful, so endTransaction rolls back.
        this.__db.beginTransaction();
        try {
            // Gives back the new row's SQLite row id. An entity bound with id 0 thus learns the
            // key that SQLite chose.
            long _result = this.__insertionAdapterOfSentenceBlankEntity.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(SentenceBlankEntity entity) {
        this.__db.beginTransaction();
        try {
            // Runs the DELETE for the entity's id; if no row matches, nothing is removed.
            this.__deletionAdapterOfSentenceBlankEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(SentenceBlankEntity entity) {
        this.__db.beginTransaction();
        try {
            // Binds all eight parameters and executes the UPDATE inside the open transaction.
            this.__updateAdapterOfSentenceBlankEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll(long contentId) {
        // Acquired before beginTransaction and released after endTransaction in finally, so the
        // statement returns to the pool even on failure.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.bindLong(1, contentId);
            // Deletes all rows carrying this content_id; if none match, the call simply affects
            // zero rows.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public SentenceBlankEntity load(long id) {
        final String _sql = "select * from sentence_blank where id=?";
        // Borrows a pooled query with one argument slot; release in finally hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // A missing column name throws IllegalArgumentException here, before any row is
            // mapped.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
            final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
            final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
            final int _cursorIndexOfOptions = _cursor.getColumnIndexOrThrow("options");
            final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
            final SentenceBlankEntity _result;
            // Only the first row is read; an empty result falls through to null.
            if (_cursor.moveToFirst()) {
                _result = new SentenceBlankEntity();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
                _result.image = _cursor.getString(_cursorIndexOfImage);
                _result.text = _cursor.getString(_cursorIndexOfText);
                _result.audio = _cursor.getString(_cursorIndexOfAudio);
                // options is read back as the same raw string that bind wrote, with no parsing.
                _result.options = _cursor.getString(_cursorIndexOfOptions);
                _result.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
            } else {
                // Callers receive null, not an exception, when no row has this id.
                _result = null;
            }
            return _result;
        } finally {
            // Cleanup runs even if a getter throws during mapping.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * content_id need not be unique. With several matches, only the first row the cursor yields is
     * returned, and without ORDER BY, SQL leaves that choice undefined.
     */
    @Override
    public SentenceBlankEntity loadByContent(long contentId) {
        final String _sql = "select * from sentence_blank where content_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, contentId);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
            final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
            final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
            final int _cursorIndexOfOptions = _cursor.getColumnIndexOrThrow("options");
            final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
            final SentenceBlankEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new SentenceBlankEntity();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
                _result.image = _cursor.getString(_cursorIndexOfImage);
                _result.text = _cursor.getString(_cursorIndexOfText);
                _result.audio = _cursor.getString(_cursorIndexOfAudio);
                _result.options = _cursor.getString(_cursorIndexOfOptions);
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
    public List<SentenceBlankEntity> loadAll() {
        final String _sql = "select * from sentence_blank";
        // Zero arguments are needed because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
            final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
            final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
            final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
            final int _cursorIndexOfOptions = _cursor.getColumnIndexOrThrow("options");
            final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
            // Sized to the cursor's row count; an empty table produces an empty list, not null.
            final List<SentenceBlankEntity> _result = new ArrayList<SentenceBlankEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once.
            while(_cursor.moveToNext()) {
                final SentenceBlankEntity _item;
                _item = new SentenceBlankEntity();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.contentId = _cursor.getLong(_cursorIndexOfContentId);
                _item.image = _cursor.getString(_cursorIndexOfImage);
                _item.text = _cursor.getString(_cursorIndexOfText);
                _item.audio = _cursor.getString(_cursorIndexOfAudio);
                _item.options = _cursor.getString(_cursorIndexOfOptions);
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
        final String _sql = "select count(*) from sentence_blank";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _result;
            // count(*) always yields one row; the zero branch covers only an empty cursor.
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
