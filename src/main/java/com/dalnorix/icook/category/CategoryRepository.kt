/*
 * Gives category code the injected ICookService, under both service and iCookService.
 */
package com.dalnorix.icook.category

import com.dalnorix.icook.network.ICookService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CategoryRepository: KoinComponent {
    val service: ICookService by inject()
    val iCookService get() = service
}
