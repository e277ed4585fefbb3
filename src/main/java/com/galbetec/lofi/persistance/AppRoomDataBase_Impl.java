/*
 * Supplies the concrete Room database for the Favorite and Vote tables. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and checks both tables and stores a schema identity
 * string, then hands it to the configured SQLite helper factory. createInvalidationTracker names
 * the same two tables so observers hear of changes, and getVoteDao lazily builds a single
 * FavoriteDaoImpl shared by all callers. Table and column definitions recur in createAllTables,
 * dropAllTables, clearAllTables, onValidateSchema and FavoriteDaoImpl, so a schema change must
 * touch each of them.
 */
package com.galbetec.lofi.persistance;

import android.content.Context;

import app.data.dao.FavoriteDao;
import app.data.dao.FavoriteDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppRoomDataBase_Impl extends AppRoomDataBase {
    /**
     * volatile so the unlocked first check in getVoteDao sees a fully built instance once another
     * thread has set it.
     */
    public volatile FavoriteDao favoriteDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // These table names must match the tables created in createAllTables(). The shadow-table and view maps
        // are empty, so neither table is linked to another.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Favorite","Vote");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 given to the delegate is the schema version this helper opens and creates.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                SupportSQLiteDatabase sqliteDb = db;
                sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS `Favorite` (`id` TEXT NOT NULL, `title` TEXT, `artist` TEXT, `image` TEXT, PRIMARY KEY(`id`))");
                sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS `Vote` (`id` TEXT NOT NULL, `like` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Room's bookkeeping table; its single fixed-id row holds the same identity string
                // that is passed as the helper's first hash argument, and the helper compares the
                // two when the database opens.
                sqliteDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                sqliteDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '049457b82ee41fde44ab5adbaab2170f')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops only the two entity tables; room_master_table is left in place.
                db.execSQL("DROP TABLE IF EXISTS `Favorite`");
                db.execSQL("DROP TABLE IF EXISTS `Vote`");
            }

            // Nothing extra runs after the tables are first created.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the opened database in the inherited mDatabase field, then starts
                // invalidation tracking on that same database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // These column descriptions must mirror the CREATE statements in createAllTables(). Any
                // difference in name, type or nullability makes this report failure for that table.
                HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap(4);
                // Column arguments are the name, the SQL type, the not-null flag, the primary-key
                // position (1 for id, 0 for the others) and the default value, which is none here.
                _columnsFavorite.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsFavorite.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, 1));
                _columnsFavorite.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFavorite = new HashSet<>(0);
                TableInfo _infoFavorite = new TableInfo("Favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
                // Reads the columns, foreign keys and indices of the live table so they can be
                // compared with the expected description.
                TableInfo _existingFavorite = TableInfo.read(db, "Favorite");
                if (!_infoFavorite.equals(_existingFavorite)) {
                    // Reports the first table that differs, with both the expected and the found
                    // description; Vote is checked only after Favorite matches.
                    return new RoomOpenHelper.ValidationResult(false, "Favorite(com.galbetec.lofi.persistance.FavoriteDB).\n Expected:\n" + _infoFavorite + "\n Found:\n" + _existingFavorite);
                } else {
                    HashMap<String, TableInfo.Column> _columnsVote = new HashMap(2);
                    _columnsVote.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                    _columnsVote.put("like", new TableInfo.Column("like", "INTEGER", true, 0, null, 1));
                    HashSet<TableInfo.ForeignKey> _foreignKeysVote = new HashSet<>(0);
                    HashSet<TableInfo.Index> _indicesVote = new HashSet<>(0);
                    TableInfo _infoVote = new TableInfo("Vote", _columnsVote, _foreignKeysVote, _indicesVote);
                    TableInfo _existingVote = TableInfo.read(db, "Vote");
                    if (!_infoVote.equals(_existingVote)) {
                        return new RoomOpenHelper.ValidationResult(false, "Vote(com.galbetec.lofi.persistance.VoteDB).\n Expected:\n" + _infoVote + "\n Found:\n" + _existingVote);
                    } else {
                        // Both tables match, so validation passes with no message.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }
            }
        }, "049457b82ee41fde44ab5adbaab2170f", "7d19cc403d77c6bb1f9eb29ba1a2b3f6");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context is rejected here, after the callback is built but before the factory
        // opens anything.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
        // The factory comes from the configuration, so the builder chooses the concrete SQLite
        // implementation.
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Removes all rows but keeps both tables and the master row; each DELETE runs as a
        // separate statement with no transaction around them here.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Favorite`");
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `Vote`");
    }

    @Override
    public FavoriteDao getVoteDao() {
        // Double-checked lazy creation: the fast path returns an existing instance without
        // locking, and the second check inside the lock keeps two threads that both saw null from
        // building two instances.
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
