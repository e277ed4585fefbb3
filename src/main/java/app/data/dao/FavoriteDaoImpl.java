/*
 * Maps FavoriteDb and VoteDb objects to rows of the Favorite and Vote tables and back. The
 * constructor builds three statement adapters over one RoomDatabase. The insert and delete methods
 * run those adapters inside a transaction. The count and lookup methods first bind the id into a
 * pooled RoomSQLiteQuery, then run a read. Writes pass true as the second argument of execute and
 * reads pass false, and each read Callable closes its cursor and releases its query in a finally
 * block, so pooled statements go back even when reading throws.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads and writes the Favorite and Vote tables. Every operation is handed to CoroutinesRoom.execute
 * with the database and a Callable, and its result comes back through the completion argument.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
    /**
     * Shared by all three adapters and every Callable below; statements compile against it and
     * transactions begin and end on it.
     */
    public final RoomDatabase database;

    /**
     * Uses ABORT on conflict, so inserting a Favorite whose id is already stored throws a
     * constraint error instead of overwriting the existing row.
     */
    public final EntityInsertionAdapter<FavoriteDb> favoriteInsertionAdapter;

    /**
     * Uses REPLACE on conflict, so voting again on the same id overwrites the earlier like value
     * rather than failing.
     */
    public final EntityInsertionAdapter<VoteDb> voteInsertionAdapter;

    /**
     * Matches on id alone; the title, artist and image of the passed object play no part in which
     * row is deleted.
     */
    public final EntityDeletionOrUpdateAdapter<FavoriteDb> favoriteDeletionAdapter;

    public FavoriteDaoImpl(RoomDatabase database) {
        this.database = database;
        this.favoriteInsertionAdapter = new EntityInsertionAdapter<FavoriteDb>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `Favorite` (`id`,`title`,`artist`,`image`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FavoriteDb value) {
                // Placeholders are numbered from 1 in the column order id, title, artist, image,
                // and each null field binds SQL NULL; a null id breaks the NOT NULL primary key of
                // Favorite, so that insert fails.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                if (value.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.title);
                }
                if (value.artist == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.artist);
                }
                if (value.image == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.image);
                }
            }
        };
        this.voteInsertionAdapter = new EntityInsertionAdapter<VoteDb>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Vote` (`id`,`like`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, VoteDb value) {
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                // Stores the boolean as an integer, true as 1 and false as 0, to fit the INTEGER
                // NOT NULL like column; getVoteById turns any nonzero value back into true.
                final int like = value.like ? 1 : 0;
                statement.bindLong(2, like);
            }
        };
        this.favoriteDeletionAdapter = new EntityDeletionOrUpdateAdapter<FavoriteDb>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Favorite` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FavoriteDb value) {
                // Same null rule as the insert adapter; WHERE id = NULL is never true in SQL, so a
                // null id deletes nothing.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
            }
        };
    }

    @Override
    public Object insertVote(VoteDb songVote, Continuation<? super Unit> $completion) {
        // true marks this Callable as a write for CoroutinesRoom.execute, which suspends the
        // caller until it finishes.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // beginTransaction() runs before the write and endTransaction() sits in finally, so it
                // runs even if the insert throws. setTransactionSuccessful() follows a returned insert.
                database.beginTransaction();
                try {
                    // If the insert throws, setTransactionSuccessful is skipped, so endTransaction
                    // rolls the write back and the error reaches the caller.
                    voteInsertionAdapter.insert(songVote);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertFavorite(FavoriteDb songFavorite, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same begin, success, end order as insertVote, with endTransaction() always run.
                database.beginTransaction();
                try {
                    // A duplicate id throws here because of the ABORT conflict rule, leaving the
                    // transaction unmarked so it rolls back.
                    favoriteInsertionAdapter.insert(songFavorite);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteFavorite(FavoriteDb songFavorite, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Borrows the adapter's compiled statement and binds the id by hand, with the
                    // same null rule as the adapter's own bind method.
                    final SharedSQLiteStatement deletion = favoriteDeletionAdapter;
                    final SupportSQLiteStatement statement = deletion.acquire();
                    try {
                        if (songFavorite.id == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, songFavorite.id);
                        }
                        // The count of deleted rows is discarded; an id that is not stored removes
                        // nothing, and the call still succeeds.
                        statement.executeUpdateDelete();
                    } catch (Throwable error) {
                        deletion.release(statement);
                        throw error;
                    }
                    // Unlock the shared statement once it has run
                    deletion.release(statement);
                    // Reached only after the delete has run and the statement has been released.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object countFavoriteById(String id, Continuation<? super Integer> $completion) {
        // Acquired and bound on the calling thread before execute; the Callable releases it after
        // the cursor has been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Favorite WHERE id = ?", 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // false runs this as a plain read with no transaction.
        return CoroutinesRoom.execute(database, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // Column 0 holds the count, and since id is the primary key it is 0 or 1, for
                    // example 1 for a stored id and 0 for an absent one. A missing row or a NULL
                    // there gives null rather than 0.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor before returning the query to the pool; both steps run
                    // even if reading throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getVoteById(String id, Continuation<? super VoteDb> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Vote WHERE id = ?", 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        return CoroutinesRoom.execute(database, false, new Callable<VoteDb>() {
            @Override
            public VoteDb call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indices are looked up by column name, so a missing id or like column throws
                    // here instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
                    final VoteDb _result;
                    // Reads only the first row, and since id is the primary key at most one row
                    // can match; no match returns null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final boolean _tmpLike;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfLike);
                        // Any nonzero stored value counts as a like: 1 gives true and 0 gives
                        // false.
                        _tmpLike = _tmp != 0;
                        _result = new VoteDb(_tmpId,_tmpLike);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllFavorites(Continuation<? super List<FavoriteDb>> $completion) {
        // The query has no placeholders, so the argument count is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Favorite", 0);
        return CoroutinesRoom.execute(database, false, new Callable<List<FavoriteDb>>() {
            @Override
            public List<FavoriteDb> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    // Sized to the cursor's row count; an empty table returns an empty list, not
                    // null.
                    final List<FavoriteDb> _result = new ArrayList<FavoriteDb>(_cursor.getCount());
                    // The cursor starts before the first row, so each row is visited once; with no
                    // ORDER BY, the list follows whatever order SQLite returns.
                    while (_cursor.moveToNext()) {
                        final FavoriteDb _item;
                        final String _tmpId;
                        // Android's Cursor.getString returns null for a NULL cell, so nullable
                        // title, artist and image come back as null fields.
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpArtist;
                        _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
                        final String _tmpImage;
                        _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        _item = new FavoriteDb(_tmpId,_tmpTitle,_tmpArtist,_tmpImage);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
