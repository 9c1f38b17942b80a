package com.dalnorix.icook.search

import android.content.Intent
import android.os.Bundle
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.search.result.SearchResultVM
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The advanced filter (the search page's filter row, KeywordRecipeFragment): shows a
 * SearchAdvanceFilterFragment on this screen's SearchResultVM. Show results opens the result
 * screen on the chosen filter; it and close end this screen.
 */
class FilterActivity : BaseActivity() {
    private val viewModel: SearchResultVM by viewModel()

    override val screenName: String get() = "FilterActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter's own bar closes it.
        showHomeAsUp = false
        viewModel.advanceFilterDoneEvent.observe(this) { criteria ->
            criteria?.let { startActivity(it.applyToIntent(Intent(this, SearchResultPagerActivity::class.java))) }
            finish()
        }
        if (savedInstanceState == null) {
            // The button's count starts from all recipes; each change of the filter asks again.
            viewModel.refreshResultCount()
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, SearchAdvanceFilterFragment.createInstance(), "advanceFilter")
                .commit()
        }
    }
}
