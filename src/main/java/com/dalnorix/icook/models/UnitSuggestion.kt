/*
 * Pairs a unit string with a flag that starts unmarked.
 */
package com.dalnorix.icook.models

import java.io.Serializable

data class UnitSuggestion(var unit: String, var isMarked: Boolean = false): Serializable
