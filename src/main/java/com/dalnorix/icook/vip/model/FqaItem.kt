/*
 * Holds one question-and-answer pair as two Int values plus a mutable expanded flag, and can pass
 * through Java serialization.
 */
package com.dalnorix.icook.vip.model

import java.io.Serializable

/**
 * Equality and hash include the mutable expanded flag, so toggling it changes both.
 */
class FqaItem(val question: Int, val answer: Int) : Serializable {
    /**
     * Starts false and is not a constructor parameter, so two items built from the same values are
     * equal until one of them is toggled.
     */
    var expanded = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FqaItem) return false

        if (expanded != other.expanded) return false
        if (question != other.question) return false
        if (answer != other.answer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = expanded.hashCode()
        result = 31 * result + question
        result = 31 * result + answer
        return result
    }

    override fun toString(): String {
        return "FqaItem(expanded=$expanded, question=$question, answer=$answer)"
    }

}
