/*
 * Custom search-bar row that builds its binding after inflation and wires callers' listeners onto
 * the search EditText and the cancel view. onFinishInflate must succeed before any setter runs,
 * because every setter goes through binding. setOnTextChanged keeps at most one SearchTextWatcher
 * attached. setSearchQuery shows the cancel view only for a non-empty query and empties the input
 * when the query is cleared.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelUserPageSearchBarBinding
import editor.SearchActionForwarder

class UserPageSearchBarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, DEFAULT_STYLE) {
    companion object {
        const val DEFAULT_STYLE = 0
    }

    @JvmField
    var textWatcher: SearchTextWatcher? = null
    /**
     * Assigned only in onFinishInflate; any setter called earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ModelUserPageSearchBarBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // missingId tracks the view currently being looked up, so the exception names the first
        // child that is absent.
        var missingId = R.id.btn_cancel
        val cancelButton = ViewBindings.findChildViewById<TextView>(this, R.id.btn_cancel)
        if (cancelButton != null) {
            missingId = R.id.edit_search
            val searchInput = ViewBindings.findChildViewById<EditText>(this, R.id.edit_search)
            if (searchInput != null) {
                binding = ModelUserPageSearchBarBinding(this, cancelButton, searchInput)
                return
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setNickname(nickname: String?) {
        binding.searchInput.hint = context.getString(R.string.text_user_page_search_hint, nickname)
    }

    fun setOnSearchFocusChanged(listener: OnFocusChangeListener?) {
        binding.searchInput.onFocusChangeListener = listener
    }

    fun setOnTextChanged(listener: OnSearchTextChangedListener?) {
        // The old watcher is removed first, or both would schedule searches; a null listener
        // leaves no watcher at all.
        textWatcher?.let(binding.searchInput::removeTextChangedListener)
        textWatcher = listener?.let(::SearchTextWatcher)?.also(binding.searchInput::addTextChangedListener)
    }

    fun setOnSearchAction(listener: OnSearchActionListener?) {
        // Each call installs a new forwarder, replacing any previous editor-action listener.
        binding.searchInput.setOnEditorActionListener(SearchActionForwarder(listener, this))
    }

    fun setOnCancelClick(listener: OnClickListener?) {
        binding.titleText.setOnClickListener(listener)
    }

    fun setSearchQuery(query: String?) {
        binding.titleText.visibility = if (!query.isNullOrEmpty()) View.VISIBLE else View.GONE
        // Clearing the text fires the attached watcher, which schedules a search for the empty
        // string. The isNotEmpty guard skips that when the field is already empty.
        if (query.isNullOrEmpty() && binding.searchInput.text.isNotEmpty()) {
            binding.searchInput.setText("")
        }
    }

    interface OnSearchTextChangedListener

    interface OnSearchActionListener
}
