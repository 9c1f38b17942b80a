/*
 * Resolves a PrefDaemon from Koin's root scope each time it is invoked, passing along the stored
 * qualifier and parameter definition, so holders keep a factory rather than an instance.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.daemons.PrefDaemon

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class PrefDaemonInjector(private val component: KoinComponent, private val qualifier: Qualifier?, private val function: ParametersDefinition?): () -> PrefDaemon {
    /**
     * Opt-in is needed because scopeRegistry belongs to Koin's internal API.
     */
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): PrefDaemon {
        return component.getKoin().scopeRegistry.rootScope.get(PrefDaemon::class, qualifier, function)
    }
}
