/*
 * Holds a Context and a result type pairing network availability with a message.
 */
package com.dalnorix.icook.error

import android.content.Context

class SseError(val context: Context) {
  data class SseErrorResult(
    val isNetworkAvailable: Boolean,
    val errorMessage: String
  )
}
