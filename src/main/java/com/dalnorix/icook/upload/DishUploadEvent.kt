/*
 * Models a dish upload outcome: a DishResult on success, or bare failure.
 */
package com.dalnorix.icook.upload

import com.dalnorix.icook.network.DishResult

sealed class DishUploadEvent {
    data class Success(
        val dishResult: DishResult
    ): DishUploadEvent()

    object Failure: DishUploadEvent()
}
