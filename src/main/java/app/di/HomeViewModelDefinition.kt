/*
 * Koin factory for the root-scope MainViewModel: fetches NowPlayingRepository and LofiRepository
 * from the calling scope and ignores parameters; a missing definition makes get throw.
 */
package app.di

import h.a.a.chat.NowPlayingRepository
import app.repo.LofiRepository
import app.viewmodel.MainViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object HomeViewModelDefinition : (Scope, DefinitionParameters) -> MainViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainViewModel =
        MainViewModel(scope.get<NowPlayingRepository>(), scope.get<LofiRepository>())
}
