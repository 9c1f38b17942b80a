/*
 * Groups the values of a share as one Serializable object: a type, the content, an optional
 * content id, a creator flag, an instance id and a username. It has no Gson annotations.
 */
package com.dalnorix.icook.models

import java.io.Serializable

data class ShareEventParams (
    var type: String,
    var contentId: Int? = null,
    var content: String,
    var isCreator: Boolean = false,
    var instanceId: String? = "",
    var username: String? = null
) : Serializable {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ShareEventParams) return false
        val that = o
        if (type != that.type) return false
        if (contentId != that.contentId) return false
        if (content != that.content) return false
        if (isCreator != that.isCreator) return false
        // instanceId defaults to an empty string, not null, so an object built without it is not
        // equal to one given null.
        if (instanceId != that.instanceId) return false
        return if (username != that.username) false else true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (contentId?.hashCode() ?: 0)
        result = 31 * result + content.hashCode()
        // A Boolean hashes to 1231 for true and 1237 for false, so isCreator always affects the
        // result.
        result = 31 * result + isCreator.hashCode()
        result = 31 * result + (instanceId?.hashCode() ?: 0)
        result = 31 * result + (username?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ShareEventParams(type=$type, contentId=$contentId, content=$content, isCreator=$isCreator, instanceId=$instanceId, username=$username)"
    }
}
