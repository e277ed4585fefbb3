package app.di

import h.f.c.g.x.a.k1
import org.koin.core.module.Module

object AppModule {
    /**
     * Module assembled by AppModuleInit, built once when AppModule is first accessed.
     */
    val appModule: Module = k1.j0(false, false, AppModuleInit, 3)
}
