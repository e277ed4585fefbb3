package com.galbetec.lofi.persistance;

import android.content.Context;

import app.data.dao.FavoriteDao;
import app.data.dao.FavoriteDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import k.v.h_2;
import k.v.j_2;

/**
 * Database implementation for the Favorite and Vote tables. The table names, the CREATE statements
 * and the column checks below must all describe the same schema.
 */
public final class AppRoomDataBase_Impl extends AppRoomDataBase {
    public volatile FavoriteDao favoriteDao;

    @Override
    public h_2 d() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // These table names must match the tables created in a(). The shadow-table and view maps
        // are empty, so neither table is linked to another.
        return new h_2(this, _shadowTablesMap, _viewTables, "Favorite","Vote");
    }

    @Override
    public k.x.a.c e(k.v.c configuration) {
        j_2 _openCallback = new j_2(configuration, new j_2.a(2) {
            @Override
            public void a(k.x.a.b db) {
                k.x.a.f.a sqliteDb = (k.x.a.f.a) db;
                // Favorite is keyed on a non-null text id, and title, artist and image may be
                // null. Vote is keyed on id and stores like as a non-null integer.
                sqliteDb.f.execSQL("CREATE TABLE IF NOT EXISTS `Favorite` (`id` TEXT NOT NULL, `title` TEXT, `artist` TEXT, `image` TEXT, PRIMARY KEY(`id`))");
                sqliteDb.f.execSQL("CREATE TABLE IF NOT EXISTS `Vote` (`id` TEXT NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                sqliteDb.f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This identity string is the same literal passed as the first string with this
                // callback, so change both together.
                sqliteDb.f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '049457b82ee41fde44ab5adbaab2170f')");
            }

            @Override
            public j_2.b b(k.x.a.b db) {
                // These column descriptions must mirror the CREATE statements in a(). Any
                // difference in name, type or nullability makes b() report failure for that table.
                HashMap<String, k.v.q.c.a> _columnsFavorite = new HashMap(4);
                _columnsFavorite.put("id", new k.v.q.c.a("id", "TEXT", true, 1, null, 1));
                _columnsFavorite.put("title", new k.v.q.c.a("title", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("artist", new k.v.q.c.a("artist", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("image", new k.v.q.c.a("image", "TEXT", false, 0, null, 1));
                HashSet<k.v.q.c.b> _foreignKeysFavorite = new HashSet<>(0);
                HashSet<k.v.q.c.d> _indicesFavorite = new HashSet<>(0);
                k.v.q.c _infoFavorite = new k.v.q.c("Favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
                k.v.q.c _existingFavorite = k.v.q.c.a(db, "Favorite");
                // Favorite is checked first, so a Favorite mismatch returns before Vote is
                // examined.
                if (!_infoFavorite.equals(_existingFavorite)) {
                    return new j_2.b(false, "Favorite(com.galbetec.lofi.persistance.FavoriteDB).\n Expected:\n" + _infoFavorite + "\n Found:\n" + _existingFavorite);
                } else {
                    HashMap<String, k.v.q.c.a> _columnsVote = new HashMap(2);
                    _columnsVote.put("id", new k.v.q.c.a("id", "TEXT", true, 1, null, 1));
                    _columnsVote.put("like", new k.v.q.c.a("like", "INTEGER", true, 0, null, 1));
                    HashSet<k.v.q.c.b> _foreignKeysVote = new HashSet<>(0);
                    HashSet<k.v.q.c.d> _indicesVote = new HashSet<>(0);
                    k.v.q.c _infoVote = new k.v.q.c("Vote", _columnsVote, _foreignKeysVote, _indicesVote);
                    k.v.q.c _existingVote = k.v.q.c.a(db, "Vote");
                    if (!_infoVote.equals(_existingVote)) {
                        return new j_2.b(false, "Vote(com.galbetec.lofi.persistance.VoteDB).\n Expected:\n" + _infoVote + "\n Found:\n" + _existingVote);
                    } else {
                        // Only reached when both tables match their expected descriptions.
                        return new j_2.b(true, null);
                    }
                }
            }
        }, "049457b82ee41fde44ab5adbaab2170f", "7d19cc403d77c6bb1f9eb29ba1a2b3f6");
        Context context = configuration.b;
        String name = configuration.c;
        // A missing context stops creation here, before any helper configuration is built from it.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        k.x.a.c.b _sqliteConfig = new k.x.a.c.b(context, name, _openCallback);
        return configuration.a.a(_sqliteConfig);
    }

    @Override
    public FavoriteDao getVoteDao() {
        // Double-checked creation: the volatile read skips locking once the DAO exists, and the
        // second check under the lock stops two threads from each building one.
        if (favoriteDao != null) {
            return favoriteDao;
        } else {
            synchronized(this) {
                if(favoriteDao == null) {
                    favoriteDao = new FavoriteDaoImpl(this);
                }
                return favoriteDao;
            }
        }
    }
}
