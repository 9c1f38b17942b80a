package com.dalvovel.net.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so fields missing from the input decode as empty.
 */
@Serializable
data class User(
    val birthday: String = "",
    var email: String = "",
    val fbId: String = "",
    val gender: String = "",
    var phone: String = "",
    val meta: TrekJsonObject = TrekJsonObject(),
    var fpId: String = "",
) {
    // Serialized, but kept out of equals, hashCode, toString and copy.
    private var eidsItems: List<EidsItem> = ArrayList()

    fun setEidsItems(list: List<EidsItem>) {
        // Keeps the caller's list itself, not a copy.
        eidsItems = list
    }
}
