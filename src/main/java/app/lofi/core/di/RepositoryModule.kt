/*
 * Koin module for the repositories, each given its one dependency by get(); ChatRepository is a
 * factory, so every request gets a new one, while the rest are shared.
 */
package app.lofi.core.di

import app.repo.LofiRepository
import billing.BillingRepository
import h.a.a.chat.ChatRepository
import h.a.a.chat.NowPlayingRepository
import org.koin.dsl.module

object RepositoryModule {
    val repositoryModule = module {
        single { LofiRepository(get()) }
        single { NowPlayingRepository(get()) }
        factory { ChatRepository(get()) }
        single { BillingRepository(get()) }
    }
}
