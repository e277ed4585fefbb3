/*
 * Koin definition that constructs a FavoritesViewModel with the LofiRepository taken from the
 * requesting scope; the passed parameters are not read.
 */
package app.di

import app.repo.LofiRepository
import app.viewmodel.FavoritesViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FavoritesViewModelDefinition : (Scope, DefinitionParameters) -> FavoritesViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FavoritesViewModel =
        FavoritesViewModel(scope.get<LofiRepository>())
}
