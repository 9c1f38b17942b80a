/*
 * Holds one mutable flag, false until a caller sets it.
 */
package com.dalnorix.icook.main

data class VolatileProperty (
    var isHasShowPageByStatus:Boolean = false
)
