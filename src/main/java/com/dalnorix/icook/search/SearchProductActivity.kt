package com.dalnorix.icook.search

import android.os.Bundle
import app.search.callbacks.SearchProductActivityHandler
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutSearchProductBinding
import com.jakewharton.rxbinding3.widget.textChanges
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Searching the market's products (the market tab's search icon, TabMarketClickListener): each
 * edit of the query box shows a SearchProductFragment for the trimmed text
 * (SearchProductActivityHandler), the clear button empties the box.
 */
class SearchProductActivity : BaseActivity() {
    lateinit var binding: LayoutSearchProductBinding

    /** The error page subscriptions the handler makes, disposed with the screen. */
    val disposables = CompositeDisposable()

    override val screenName: String get() = "SearchProductActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutSearchProductBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // textChanges emits the current text on subscribe; skip(1) starts a search only after an edit.
        // One handler serves every edit, so it keeps a single error subscription.
        val handler = SearchProductActivityHandler(this, 0)
        binding.searchEdit.textChanges()
            .skip(1)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handler(it) }
        binding.clearFrame.setOnClickListener { binding.searchEdit.setText("") }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
