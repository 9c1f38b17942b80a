/*
 * Resolves the ShoppingListRepository from the root scope of the component's Koin instance on
 * every call, forwarding the stored qualifier and parameters unchanged.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.shop.data.ShoppingListRepository

import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ShoppingListRepositoryInjector(private val component: KoinComponent, private val qualifier: Qualifier?, private val function: ParametersDefinition?): () -> ShoppingListRepository {

    override operator fun invoke(): ShoppingListRepository {
        // A new lookup happens on each invocation; nothing is cached here.
        return component.getKoin().scopeRegistry.rootScope.get(ShoppingListRepository::class, qualifier, function)
    }
}
