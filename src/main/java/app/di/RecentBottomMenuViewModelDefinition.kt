/*
 * Koin definition that creates a RecentBottomMenuViewModel from the scope's LofiRepository; each
 * invoke builds a new instance, and the parameters are unused.
 */
package app.di

import app.repo.LofiRepository
import app.viewmodel.RecentBottomMenuViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RecentBottomMenuViewModelDefinition : (Scope, DefinitionParameters) -> RecentBottomMenuViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RecentBottomMenuViewModel =
        RecentBottomMenuViewModel(scope.get<LofiRepository>())
}
