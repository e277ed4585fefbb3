package app.data.dao;

import android.database.Cursor;

import j.a.a.b.a.m_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import k.v.e;
import k.v.i_2;
import k.v.k_2;
import k.x.a.f.f;

import o.j_2;

/**
 * Reads and writes the Favorite and Vote tables. Every operation is handed to k.v.b.a with the
 * database and a Callable, and its result comes back through the completion argument.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
    public final i_2 database;

    public final e<FavoriteDb> favoriteInsertionAdapter;

    public final e<VoteDb> voteInsertionAdapter;

    public final k.v.d<FavoriteDb> favoriteDeletionAdapter;

    public FavoriteDaoImpl(i_2 database) {
        this.database = database;
        this.favoriteInsertionAdapter = new e<FavoriteDb>(database) {
            @Override
            public String c() {
                // OR ABORT: inserting a favorite whose id already exists fails with a constraint
                // error instead of overwriting the row.
                return "INSERT OR ABORT INTO `Favorite` (`id`,`title`,`artist`,`image`) VALUES (?,?,?,?)";
            }

            @Override
            public void e(f statement, FavoriteDb value) {
                // Parameter indexes are 1-based and follow the column order in the INSERT: id,
                // title, artist, image. A null field is bound as SQL NULL.
                if (value.id == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, value.id);
                }
                if (value.title == null) {
                    statement.f.bindNull(2);
                } else {
                    statement.f.bindString(2, value.title);
                }
                if (value.artist == null) {
                    statement.f.bindNull(3);
                } else {
                    statement.f.bindString(3, value.artist);
                }
                if (value.image == null) {
                    statement.f.bindNull(4);
                } else {
                    statement.f.bindString(4, value.image);
                }
            }
        };
        this.voteInsertionAdapter = new e<VoteDb>(database) {
            @Override
            public String c() {
                // OR REPLACE: a later vote for the same id overwrites the earlier one, so each id
                // keeps at most one row.
                return "INSERT OR REPLACE INTO `Vote` (`id`,`like`) VALUES (?,?)";
            }

            @Override
            public void e(f statement, VoteDb value) {
                if (value.id == null) {
                    statement.f.bindNull(1);
                } else {
                    statement.f.bindString(1, value.id);
                }
                // The boolean is stored as 1 or 0, and getVoteById reads any non-zero value back
                // as true.
                final int like = value.like ? 1 : 0;
                statement.f.bindLong(2, like);
            }
        };
        this.favoriteDeletionAdapter = new k.v.d<FavoriteDb>(database) {
            @Override
            public String c() {
                // Rows are matched on id only, so the other FavoriteDb fields play no part in
                // deletion.
                return "DELETE FROM `Favorite` WHERE `id` = ?";
            }
        };
    }

    @Override
    public Object insertVote(VoteDb songVote, o.m.d<? super j_2> $completion) {
        return k.v.b.a(database, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                // c() runs before the write and f() sits in finally, so f() runs even if the
                // insert throws. j() is reached only after the insert returns.
                database.c();
                try {
                    voteInsertionAdapter.f(songVote);
                    database.j();
                    return j_2.a;
                } finally {
                    database.f();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertFavorite(FavoriteDb songFavorite, o.m.d<? super j_2> $completion) {
        return k.v.b.a(database, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                // Same c(), j(), f() order as insertVote, with f() always run.
                database.c();
                try {
                    favoriteInsertionAdapter.f(songFavorite);
                    database.j();
                    return j_2.a;
                } finally {
                    database.f();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteFavorite(FavoriteDb songFavorite, o.m.d<? super j_2> $completion) {
        return k.v.b.a(database, true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                database.c();
                try {
                    final k.v.m_2 deletion = favoriteDeletionAdapter;
                    final f statement = deletion.a();
                    try {
                        // The id is bound the same way as on insert. A null id matches no row,
                        // because `id = NULL` is never true in SQL.
                        if (songFavorite.id == null) {
                            statement.f.bindNull(1);
                        } else {
                            statement.f.bindString(1, songFavorite.id);
                        }
                        statement.g.executeUpdateDelete();
                    } catch (Throwable error) {
                        deletion.d(statement);
                        throw error;
                    }
                    // Unlock the shared statement once it has run
                    if (statement == deletion.c) {
                        deletion.a.set(false);
                    }
                    database.j();
                    return j_2.a;
                } finally {
                    database.f();
                }
            }
        }, $completion);
    }

    @Override
    public Object countFavoriteById(String id, o.m.d<? super Integer> $completion) {
        // COUNT(*) always yields exactly one row, so an unknown id gives 0. The null branches only
        // matter if that row is missing or NULL.
        final k_2 _statement = k_2.j("SELECT COUNT(*) FROM Favorite WHERE id = ?", 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.p(_argIndex);
        } else {
            _statement.t(_argIndex, id);
        }
        // Arguments are bound before the Callable is built. The cursor and the statement are
        // released in finally, cursor first.
        return k.v.b.a(database, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = k.v.q.b.a(database, _statement, false, null);
                try {
                    final Integer _result;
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
                    _cursor.close();
                    _statement.u();
                }
            }
        }, $completion);
    }

    @Override
    public Object getVoteById(String id, o.m.d<? super VoteDb> $completion) {
        final k_2 _statement = k_2.j("SELECT * FROM Vote WHERE id = ?", 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.p(_argIndex);
        } else {
            _statement.t(_argIndex, id);
        }
        return k.v.b.a(database, false, new Callable<VoteDb>() {
            @Override
            public VoteDb call() throws Exception {
                final Cursor _cursor = k.v.q.b.a(database, _statement, false, null);
                try {
                    // Columns are found by name, so the column order of SELECT * does not matter.
                    final int _cursorIndexOfId = m_2.s0(_cursor, "id");
                    final int _cursorIndexOfLike = m_2.s0(_cursor, "like");
                    final VoteDb _result;
                    // Returns null when no vote exists for the id. Because id is the primary key,
                    // at most one row can match.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final boolean _tmpLike;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfLike);
                        _tmpLike = _tmp != 0;
                        _result = new VoteDb(_tmpId,_tmpLike);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.u();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllFavorites(o.m.d<? super List<FavoriteDb>> $completion) {
        final k_2 _statement = k_2.j("SELECT * FROM Favorite", 0);
        return k.v.b.a(database, false, new Callable<List<FavoriteDb>>() {
            @Override
            public List<FavoriteDb> call() throws Exception {
                final Cursor _cursor = k.v.q.b.a(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = m_2.s0(_cursor, "id");
                    final int _cursorIndexOfTitle = m_2.s0(_cursor, "title");
                    final int _cursorIndexOfArtist = m_2.s0(_cursor, "artist");
                    final int _cursorIndexOfImage = m_2.s0(_cursor, "image");
                    // An empty table yields an empty list, never null, and the list's capacity is
                    // preset to the row count.
                    final List<FavoriteDb> _result = new ArrayList<FavoriteDb>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FavoriteDb _item;
                        final String _tmpId;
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
                    _statement.u();
                }
            }
        }, $completion);
    }
}
