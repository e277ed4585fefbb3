/*
 * Koin definition that builds a LofiViewModel around the LofiRepository resolved from the given
 * scope, ignoring any definition parameters.
 */
package app.di

import app.repo.LofiRepository
import app.viewmodel.LofiViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FavoriteBottomMenuViewModelDefinition : (Scope, DefinitionParameters) -> LofiViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LofiViewModel =
        LofiViewModel(scope.get<LofiRepository>())
}
