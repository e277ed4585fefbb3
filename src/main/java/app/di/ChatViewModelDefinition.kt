/*
 * Koin factory that builds a ChatViewModel from the ChatRepository resolved in the requesting
 * scope; parameters are ignored.
 */
package app.di

import h.a.a.chat.ChatRepository
import app.viewmodel.ChatViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ChatViewModelDefinition : (Scope, DefinitionParameters) -> ChatViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ChatViewModel =
        ChatViewModel(scope.get<ChatRepository>())
}
