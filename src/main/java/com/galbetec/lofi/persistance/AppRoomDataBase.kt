package com.galbetec.lofi.persistance

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.dao.FavoriteDao

typealias FavoriteDB = app.data.dao.FavoriteDb
typealias FavoriteBean = app.data.dao.FavoriteDb

/**
 * Raising this version requires a matching Migration, or Room fails when it opens an older
 * database file instead of upgrading it.
 */
@Database(entities = [FavoriteBean::class], version = 2)
abstract class AppRoomDataBase : RoomDatabase() {

    abstract fun getVoteDao(): FavoriteDao

    companion object {

        @Volatile
        var INSTANCE: AppRoomDataBase? = null

        fun getDatabase(context: Context): AppRoomDataBase {

            // The application context is used so the database never keeps a calling Activity or
            // Service alive. Every caller shares the one instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppRoomDataBase::class.java, "LofiRoomDB.db"
                )
                    .addMigrations(MIGRATION_1_2)
                    .build().also { INSTANCE = it }
            }
        }

        // Adds the Vote table introduced in schema version 2
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE Vote(id TEXT PRIMARY KEY NOT NULL,\nlike INTEGER NOT NULL)"
                )
            }
        }
    }
}
