/*
 * Builds the MainChatViewModel for MainFragment's scope from a ChatRepository fetched from that
 * scope; parameters are unused.
 */
package app.di

import h.a.a.chat.ChatRepository
import app.viewmodel.MainChatViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object MainViewModelDefinition : (Scope, DefinitionParameters) -> MainChatViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MainChatViewModel =
        MainChatViewModel(scope.get<ChatRepository>())
}
