/*
 * Carries the hashId taken from an Intent extra, and identity rests on hashId alone. equals and
 * hashCode ignore revision, and fromIntent logs an error and returns null when the extra is
 * absent.
 */
package com.dalnorix.icook.collections

import android.content.Intent
import timber.log.Timber

class CollectionShareListVMData(
    val hashId: String
) {
    /**
     * Left out of equals, hashCode and toString, so changing it never alters equality.
     */
    var revision: Int = 1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CollectionShareListVMData) return false

        return this.hashId == other.hashId
    }

    override fun hashCode(): Int {
        return hashId.hashCode()
    }

    override fun toString(): String {
        return "CollectionShareListVMData(" +
                "hashId=" + hashId +
                ")"
    }

    companion object {

        fun fromIntent(intent: Intent): CollectionShareListVMData? {
            val hashId = intent.getStringExtra("hashId")

            if (hashId == null) {
                Timber.e("Missing hashId in intent")
                return null
            }

            return CollectionShareListVMData(hashId)
        }
    }
}
