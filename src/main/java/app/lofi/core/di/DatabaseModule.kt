/*
 * Koin module with one database instance built from the app context, and the vote DAO taken from
 * it.
 */
package app.lofi.core.di

import com.galbetec.lofi.persistance.AppRoomDataBase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

object DatabaseModule {
    val databaseModule = module {
        single { AppRoomDataBase.getDatabase(androidContext()) }
        single { get<AppRoomDataBase>().getVoteDao() }
    }
}
