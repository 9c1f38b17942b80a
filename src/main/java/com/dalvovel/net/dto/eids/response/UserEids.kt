package com.dalvovel.net.dto.eids.response

import com.dalvovel.net.trek.sealed.EidsRemoveByType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Describe an ID and some metadata about it (i.e. where is came from)
 *
 * @property eidType	Required
 * This is the **key** in the key-value relationship.
 *
 * @property source	Required
 *
 * @property hashedEmail	Optional
 *
 * @property hashedPhone	Optional
 *
 * @property advertisingToken	Required
 *
 * @property refreshToken	Optional
 *
 * @property identityExpires	Optional
 * Timestamp after which the identity counts as expired, see [identityTimeout].
 *
 * @property refreshFrom	Optional
 * Timestamp after which the token should be refreshed, see [needRefresh].
 *
 * @property refreshExpires	Optional
 * Timestamp after which the refresh counts as expired, see [refreshTimeout].
 *
 * @property refreshKey	Optional
 *
 * @property removeBy	Optional
 * Identifiers compared against the types passed to [needRemove].
 *
 * @property ext	Optional
 * Custom values extending the identity.
 */
@Serializable
data class UserEids(
    @SerialName("eid_type")
    val eidType: String,
    val source: String,
    @SerialName("hashed_email")
    val hashedEmail: String?,
    @SerialName("hashed_phone")
    val hashedPhone: String?,
    @SerialName("advertising_token")
    val advertisingToken: String,
    @SerialName("refresh_token")
    val refreshToken: String?,
    @SerialName("identity_expires")
    val identityExpires: Long?,
    @SerialName("refresh_from")
    val refreshFrom: Long?,
    @SerialName("refresh_expires")
    val refreshExpires: Long?,
    @SerialName("refresh_key")
    val refreshKey: String?,
    @SerialName("remove_by")
    val removeBy: List<String?>?,
    val ext: Map<String, JsonElement>?
) {
    /**
     * A missing identityExpires counts as 0, so the identity is expired for any positive now. The
     * comparison is strict: expires 1000 with now 1000 is not expired, with now 1001 it is.
     */
    fun identityTimeout(now: Long): Boolean {
        return (identityExpires ?: 0L) < now
    }

    /**
     * Whether the refreshFrom timestamp has passed; a missing refreshFrom counts as passed.
     */
    fun needRefresh(now: Long): Boolean {
        return  (refreshFrom ?: 0L) < now
    }

    /**
     * Whether any entry of removeBy matches the type of one of the given types.
     */
    fun needRemove(types: List<EidsRemoveByType>): Boolean {
        // A null removeBy acts as empty, so it never matches; an empty types list never matches
        // either. Repeated entries change nothing, since only whether a common value exists is
        // checked.
        return removeBy.orEmpty().intersect(types.map { it.type }).isNotEmpty()
    }
    /**
     * Same rule as identityTimeout: a missing refreshExpires counts as expired for any positive
     * now.
     */
    fun refreshTimeout(now: Long): Boolean {
        return (refreshExpires ?: 0L) < now
    }
}
