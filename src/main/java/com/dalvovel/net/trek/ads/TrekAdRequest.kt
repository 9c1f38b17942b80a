/*
 * Describes the content for an ad request. TrekAdRequest keeps a reference to its Builder, and its
 * getters read the Builder's fields on every access. So setters called after build change requests
 * that are already built, and all requests built from one Builder share the same values.
 */
package com.dalvovel.net.trek.ads

import com.dalvovel.net.dto.TrekJsonObject

class TrekAdRequest(private val build: Builder) {
    val category: String
        get() = build.category
    val contentTitle: String
        get() = build.contentTitle
    val contentUrl: String
        get() = build.contentUrl
    val mediationVersion: String
        get() = build.mediationVersion
    val mediationVersionCode: Int
        get() = build.mediationVersionCode
    val meta: TrekJsonObject
        get() = build.meta

    /**
     * Unset fields default to empty strings, zero and a fresh empty TrekJsonObject.
     */
    class Builder {
        internal var category = ""
        internal var mediationVersion = ""
        internal var mediationVersionCode = 0
        internal var contentUrl = ""
        internal var contentTitle = ""
        internal var meta: TrekJsonObject = TrekJsonObject()
        fun setCategory(category: String): Builder {
            this.category = category
            return this
        }

        fun setContentTitle(contentTitle: String): Builder {
            this.contentTitle = contentTitle
            return this
        }

        fun setContentUrl(contentUrl: String): Builder {
            this.contentUrl = contentUrl
            return this
        }

        fun setMediationVersion(mediationVersion: String): Builder {
            this.mediationVersion = mediationVersion
            return this
        }

        fun setMediationVersionCode(mediationVersionCode: Int): Builder {
            this.mediationVersionCode = mediationVersionCode
            return this
        }

        fun setMeta(meta: TrekJsonObject): Builder {
            this.meta = meta
            return this
        }

        /**
         * Wraps this Builder rather than copying it; use a new Builder for each independent
         * request.
         */
        fun build(): TrekAdRequest {
            return TrekAdRequest(this)
        }
    }
}
