/*
 * Models one step with id, position, body text and an optional Cover for Gson, while uploadStatus
 * has no @Expose. Equality, hashing and toString are written by hand over the same four fields,
 * which keeps equals and hashCode consistent so steps can serve as set or map keys.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose

import java.io.Serializable

class Step(@Expose var id: Int? = null,
                @Expose var position: Int? = null,
                @Expose var body: String? = null,
                @Expose var cover: Cover? = null,
                var uploadStatus: UploadStatus? = null) : Serializable {

    // uploadStatus is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Step) return false
        // Each of these checks treats two nulls as equal and a null against a value as different.
        if (if (id != null) id != other.id else other.id != null) return false
        if (if (position != null) position != other.position else other.position != null) return false
        if (if (body != null) body != other.body else other.body != null) return false
        return if (cover != null) cover == other.cover else other.cover == null
    }

    override fun hashCode(): Int {
        // Each null field adds 0, so a step with all four fields null hashes to 0.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (position?.hashCode() ?: 0)
        result = 31 * result + (body?.hashCode() ?: 0)
        result = 31 * result + (cover?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Step{id=$id, position=$position, body='$body', cover=$cover}"
    }
}
