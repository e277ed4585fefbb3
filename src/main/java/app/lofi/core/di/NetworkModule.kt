/*
 * Koin module providing the shared Firebase Realtime Database instance as a singleton.
 */
package app.lofi.core.di

import com.google.firebase.database.FirebaseDatabase
import org.koin.dsl.module

object NetworkModule {
    val networkModule = module {
        single { FirebaseDatabase.getInstance() }
    }
}
