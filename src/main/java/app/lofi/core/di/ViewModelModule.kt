package app.lofi.core.di

import org.koin.dsl.module

/**
 * The view models are declared by AppModuleInit, each in the scope that resolves it.
 */
object ViewModelModule {
    val viewModelModule = module { }
}
