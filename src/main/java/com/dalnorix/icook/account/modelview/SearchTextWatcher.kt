/*
 * Debounces typing in the search field. After each edit it reaches the fragment through the
 * listener and removes any search still pending on the fragment's main handler. It then posts a
 * new TaskDispatcher with the current text 500 ms later, so only the last edit in a burst runs.
 */
package com.dalnorix.icook.account.modelview

import app.dispatch.TaskDispatcher
import android.text.Editable
import android.text.TextWatcher
import com.dalnorix.icook.account.UserPageSearchTextListener

private const val COOL_DOWN_MILLIS = 500L

class SearchTextWatcher(private val listener: UserPageSearchBarView.OnSearchTextChangedListener) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        (listener as UserPageSearchTextListener).fragment.let {
            // Debounce: drop the pending search before scheduling a new one
            it.pendingCallback?.also(it.mainHandler::removeCallbacks)
            TaskDispatcher(12, it, s?.toString().orEmpty())
                .also { dispatcher -> it.pendingCallback = dispatcher }
                .let { dispatcher -> it.mainHandler.postDelayed(dispatcher, COOL_DOWN_MILLIS) }
        }
    }
}
