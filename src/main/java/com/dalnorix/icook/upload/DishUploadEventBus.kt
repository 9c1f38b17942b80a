package com.dalnorix.icook.upload

import com.jakewharton.rxrelay2.PublishRelay

/**
 * Dish upload event bus.
 * Initiate a event bus relay by [PublishRelay.create] so that can post the events whenever we have.
 *
 */
object DishUploadEventBus {
    /**
     * Delivers only to current subscribers; typed Any, so receivers filter by type.
     */
    val relay = PublishRelay.create<Any>()
}
