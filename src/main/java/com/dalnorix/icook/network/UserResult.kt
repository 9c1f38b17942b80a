package com.dalnorix.icook.network

import com.dalnorix.icook.models.User

/**
 * A user read by [UserResultDeserializer]: the "user" object (or the bare object), plus code and
 * error when the server sends them.
 */
class UserResult {
    var user: User? = null
    var code: String? = null
    var error: String? = null
}
