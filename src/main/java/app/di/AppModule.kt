/*
 * Exposes one Koin module, filled in by AppModuleInit when built.
 */
package app.di

import org.koin.dsl.module
import org.koin.core.module.Module

object AppModule {
    val appModule: Module = module(false, false, AppModuleInit)
}
