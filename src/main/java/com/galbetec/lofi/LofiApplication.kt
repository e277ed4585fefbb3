/*
 * Sets up process-wide services when the app starts: it initializes mobile ads, then starts Koin
 * with five modules, then stores a private SharedPreferences file in Helpers.prefs. Koin has to be
 * started before any code resolves its dependencies.
 */
package com.galbetec.lofi

import android.app.Application
import android.content.Context
import android.text.TextUtils
import app.di.AppModule
import app.lofi.core.di.DatabaseModule
import app.lofi.core.di.NetworkModule
import app.lofi.core.di.RepositoryModule
import app.lofi.core.di.ViewModelModule
import com.google.android.gms.ads.MobileAds
import h.f.c.g.x.a.Helpers
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class LofiApplication: Application() {

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this)
        startKoin {
            // Level.ERROR limits Koin's Android logging to errors only.
            androidLogger(Level.ERROR)
            androidContext(this@LofiApplication)
            modules(
                AppModule.appModule,
                NetworkModule.networkModule,
                DatabaseModule.databaseModule,
                ViewModelModule.viewModelModule,
                RepositoryModule.repositoryModule,
            )
        }

        // Helpers.prefs is assigned once per process, after startKoin has returned.
        Helpers.prefs = this.getSharedPreferences(
            when {
                // Both branches give the same name, so package com.galbetec.lofi maps to
                // com.galbetec.lofi_preferences.
                !TextUtils.isEmpty(packageName) -> "${packageName}_preferences"
                else -> "${this.packageName}_preferences"
            }, Context.MODE_PRIVATE
        )
    }

}
