/*
 * Koin factory making a new PlaybackService per request from the scope's BillingRepository and
 * Application; parameters are ignored, and get throws if either is undefined.
 */
package app.di

import android.app.Application
import billing.BillingRepository
import billing.PlaybackService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PlaybackServiceDefinition : (Scope, DefinitionParameters) -> PlaybackService {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlaybackService =
        PlaybackService(scope.get<BillingRepository>(), scope.get<Application>())
}
