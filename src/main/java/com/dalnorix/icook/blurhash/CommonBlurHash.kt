/*
 * Holds two shared, untyped HashMaps keyed and valued by any object.
 */
package com.dalnorix.icook.blurhash

internal object CommonBlurHash {
    val cache = HashMap<Any?, Any?>()
    val secondCache = HashMap<Any?, Any?>()
}
