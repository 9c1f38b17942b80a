package com.dalnorix.icook.search

import android.os.Bundle
import app.search.callbacks.SearchAuthorActivityHandler
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutSearchAuthorBinding
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Searching cooks by name (the search home's author entry): each edit of the query box shows a
 * SearchAuthorFragment for the trimmed text (SearchAuthorActivityHandler), the clear button
 * empties the box.
 */
class SearchAuthorActivity : BaseActivity() {
    lateinit var binding: LayoutSearchAuthorBinding

    override val screenName: String get() = "SearchAuthorActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutSearchAuthorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // textChanges emits the current text on subscribe; skip(1) starts a search only after an edit.
        // One handler serves every edit, so it can end the previous search's error subscription.
        val handler = SearchAuthorActivityHandler(this, 0)
        binding.searchEdit.textChanges()
            .skip(1)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handler(it) }
        binding.clearFrame.setOnClickListener { binding.searchEdit.setText("") }
        // The search entry's author tab hands its name over.
        intent.getStringExtra("authorQuery")?.let { binding.searchEdit.setText(it) }
    }
}
