/*
 * Two singleton constants pairing each hashed identifier kind with its lowercase key string.
 */
package com.dalvovel.net.trek.sealed

sealed class EidsRemoveByType(val type: String) {
    object HASH_EMAIL : EidsRemoveByType("hashed_email")
    object HASH_PHONE : EidsRemoveByType("hashed_phone")
}
