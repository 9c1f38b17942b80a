/*
 * Sealed set of events a server-sent chat stream reports: opened, closed, typed content, or
 * failure.
 */
package com.dalnorix.icook.chat

sealed class SseChatEvent {
    object Opened : SseChatEvent()
    object Closed : SseChatEvent()
    data class ChatEvent(val type: String?, val content: String) : SseChatEvent()
    data class Failure(val isNetworkAvailable: Boolean, val errorMessage: String) : SseChatEvent()
}
