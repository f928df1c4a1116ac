/*
 * Implements ReadingComprehensionDao on a RoomDatabase. Writes go through adapters and a shared
 * statement that are built once in the constructor. Each write runs in its own transaction, which
 * is committed only if no exception escapes before setTransactionSuccessful. Reads borrow a pooled
 * RoomSQLiteQuery, map cursor columns by name onto ReadingComprehensionEntity fields, and close
 * the cursor and release the query in finally. The column order in the insert and update SQL must
 * match the parameter indexes used in each bind method.
 */
package com.zenlenix.db.study.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.zenlenix.db.study.entity.ReadingComprehensionEntity;

import java.util.ArrayList;
import java.util.List;

public class ReadingComprehensionDao_Impl implements ReadingComprehensionDao {
    /**
     * Each method uses this database either to open a transaction or to issue a query.
     */
    private final RoomDatabase __db;

    /**
     * Compiles and binds the INSERT statement; it is reused for every insert call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfReadingComprehensionEntity;

    /**
     * Deletes by the entity's id alone; the other fields of the passed entity play no part.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReadingComprehensionEntity;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfReadingComprehensionEntity;

    /**
     * This pooled statement backs deleteAll and must be acquired before each use and released
     * afterwards.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public ReadingComprehensionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReadingComprehensionEntity = new EntityInsertionAdapter<ReadingComprehensionEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns the key when id is the
                // table's integer primary key; any other id is stored as given. OR ABORT makes a
                // constraint clash, such as a duplicate id, fail the statement with an exception.
                return "INSERT OR ABORT INTO `reading_comprehension`(`id`,`content_id`,`right_audio`,`text`,`audio`,`audio_path`,`right_audio_path`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadingComprehensionEntity value) {
                // Indexes 1 to 7 must stay aligned with the column list in createQuery; reordering
                // one without the other would store values in the wrong columns.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.contentId);
                // A null string is bound explicitly as SQL NULL; the same pattern repeats for each
                // nullable text column.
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
        this.__deletionAdapterOfReadingComprehensionEntity = new EntityDeletionOrUpdateAdapter<ReadingComprehensionEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `reading_comprehension` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadingComprehensionEntity value) {
                // Only the id is bound, matching the single placeholder in the DELETE.
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfReadingComprehensionEntity = new EntityDeletionOrUpdateAdapter<ReadingComprehensionEntity>(__db) {
            @Override
            public String createQuery() {
                // The id is both set and matched, so the update rewrites every other column of the
                // row with the entity's id and leaves the id unchanged. If no row has that id,
                // nothing changes and no error is raised.
                return "UPDATE OR ABORT `reading_comprehension` SET `id` = ?,`content_id` = ?,`right_audio` = ?,`text` = ?,`audio` = ?,`audio_path` = ?,`right_audio_path` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadingComprehensionEntity value) {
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
                // Parameter 8 feeds the WHERE clause and carries the same id as parameter 1, which
                // keeps the key from moving.
                stmt.bindLong(8, value.id);
            }
        };
        // This statement is compiled once and shared across deleteAll calls instead of being
        // rebuilt each time.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String _query = "delete from reading_comprehension  where content_id=?";
                return _query;
            }
        };
    }

    @Override
    public long insert(ReadingComprehensionEntity entity) {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // work back.
        this.__db.beginTransaction();
        try {
            // Returns the SQLite row id of the new row. For example, an entity with id 0 is bound
            // as NULL, and the returned value is the key SQLite picked.
            long _result = this.__insertionAdapterOfReadingComprehensionEntity.insertAndReturnId(entity);
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(ReadingComprehensionEntity entity) {
        this.__db.beginTransaction();
        try {
            // handle binds the entity's id and runs the DELETE; an id with no row deletes nothing.
            this.__deletionAdapterOfReadingComprehensionEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(ReadingComprehensionEntity entity) {
        this.__db.beginTransaction();
        try {
            // handle binds all eight parameters and runs the UPDATE inside this transaction.
            this.__updateAdapterOfReadingComprehensionEntity.handle(entity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll(long contentId) {
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so it returns to the pool even if the delete throws.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.bindLong(1, contentId);
            // Removes every row with this content_id; zero matches is not an error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public ReadingComprehensionEntity load(long id) {
        final String _sql = "select * from reading_comprehension where id=?";
        // Borrows a pooled query with room for one bound argument; it must be released in finally
        // so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // Indexes are looked up by column name, so if any of these columns is missing,
            // IllegalArgumentException is thrown before any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
            final int _cursorIndexOfRightAudio = _cursor.getColumnIndexOrThrow("right_audio");
            final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
            final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
            final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
            final int _cursorIndexOfRightAudioPath = _cursor.getColumnIndexOrThrow("right_audio_path");
            final ReadingComprehensionEntity _result;
            // Only the first row is mapped; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new ReadingComprehensionEntity();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
                // getString gives null for SQL NULL, mirroring the bindNull calls on write.
                _result.rightAudio = _cursor.getString(_cursorIndexOfRightAudio);
                _result.text = _cursor.getString(_cursorIndexOfText);
                _result.audio = _cursor.getString(_cursorIndexOfAudio);
                _result.audioPath = _cursor.getString(_cursorIndexOfAudioPath);
                _result.rightAudioPath = _cursor.getString(_cursorIndexOfRightAudioPath);
            } else {
                // A missing row yields null rather than an exception, so callers must check for
                // it.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps rows the same way as load, but content_id need not be unique. When several rows match,
     * only the first the cursor returns is used, and with no ORDER BY, SQL does not define which
     * one that is.
     */
    @Override
    public ReadingComprehensionEntity loadByContent(long contentId) {
        final String _sql = "select * from reading_comprehension where content_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, contentId);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
            final int _cursorIndexOfRightAudio = _cursor.getColumnIndexOrThrow("right_audio");
            final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
            final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
            final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
            final int _cursorIndexOfRightAudioPath = _cursor.getColumnIndexOrThrow("right_audio_path");
            final ReadingComprehensionEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new ReadingComprehensionEntity();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.contentId = _cursor.getLong(_cursorIndexOfContentId);
                _result.rightAudio = _cursor.getString(_cursorIndexOfRightAudio);
                _result.text = _cursor.getString(_cursorIndexOfText);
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
    public List<ReadingComprehensionEntity> loadAll() {
        final String _sql = "select * from reading_comprehension";
        // Zero is the argument count, because this query binds nothing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfContentId = _cursor.getColumnIndexOrThrow("content_id");
            final int _cursorIndexOfRightAudio = _cursor.getColumnIndexOrThrow("right_audio");
            final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
            final int _cursorIndexOfAudio = _cursor.getColumnIndexOrThrow("audio");
            final int _cursorIndexOfAudioPath = _cursor.getColumnIndexOrThrow("audio_path");
            final int _cursorIndexOfRightAudioPath = _cursor.getColumnIndexOrThrow("right_audio_path");
            // The list is pre-sized to the row count; an empty table gives an empty list, never
            // null.
            final List<ReadingComprehensionEntity> _result = new ArrayList<ReadingComprehensionEntity>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits every row, including the
            // first.
            while(_cursor.moveToNext()) {
                final ReadingComprehensionEntity _item;
                _item = new ReadingComprehensionEntity();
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
        final String _sql = "select count(*) from reading_comprehension";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _result;
            // count(*) returns exactly one row, so the zero fallback only covers an empty cursor.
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
