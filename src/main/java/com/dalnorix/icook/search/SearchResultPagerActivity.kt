package com.dalnorix.icook.search

import android.content.Intent
import android.os.Bundle
import app.search.callbacks.SearchResultPagerClickListener
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.databinding.LayoutTabSearchResultBinding

/**
 * The result screen of a recipe search: SearchRecipeFragment's hosts, the search home's keywords
 * and the autocomplete list open it with a SearchCriteria in the extras (SearchCriteria.toBundle).
 * The header shows the query, goes back, and opens the advanced filter (SearchEditActivity, which
 * comes back here with the edited criteria); the list is a SearchResultFragment given the same
 * extras.
 */
class SearchResultPagerActivity : BaseActivity() {
    lateinit var binding: LayoutTabSearchResultBinding

    /** Set while a login happens behind this screen; onResume then reloads the results. */
    var needsRefreshOnResume = false

    val analyticsDaemon: AnalyticsDaemon
        get() = analytics

    override val screenName: String get() = "SearchResultPagerActivity"

    override val screenDetail: String get() = queryText()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutTabSearchResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.firstIconText.setOnClickListener(SearchResultPagerClickListener(this, 0))
        binding.secondIconText.setOnClickListener(SearchResultPagerClickListener(this, 1))
        binding.messageText.setOnClickListener(SearchResultPagerClickListener(this, 2))
        AccountPreferences.accountLiveData.observe(this) { status ->
            // Only a login changes what a search shows (VIP sorting, locked results).
            if (status is AccountPreferences.AccountStatus.LoginStatus) {
                if (lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                    refreshAfterLogin()
                } else {
                    needsRefreshOnResume = true
                }
            }
        }
        if (savedInstanceState == null) showResults() else binding.messageText.text = queryText()
    }

    /** CLEAR_TOP | SINGLE_TOP brings this screen back with new criteria: the results are redone. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        showResults()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefreshOnResume) {
            needsRefreshOnResume = false
            refreshAfterLogin()
        }
    }

    fun refreshAfterLogin() {
        showResults()
    }

    /**
     * Opens the search editor on the current criteria; [advanced] opens its advanced filter panel
     * (the header's filter button), otherwise the query box (a tap on the query).
     */
    fun openFilter(advanced: Boolean) {
        val intent = SearchCriteria.fromIntent(intent).applyToIntent(Intent(this, SearchEditActivity::class.java))
        intent.putExtra("openAdvanceFilter", advanced)
        startActivity(intent)
    }

    /** The recipe query, else the ingredients joined with "、", as SearchResultFragment shows them. */
    fun queryText(): String {
        val criteria = SearchCriteria.fromIntent(intent)
        return criteria.recipeQuery?.takeIf(String::isNotBlank)
            ?: criteria.ingredientsQuery?.takeIf(String::isNotBlank)?.removeSuffix(",")?.replace(",", "、")
            ?: ""
    }

    private fun showResults() {
        binding.messageText.text = queryText()
        // A new fragment for each criteria: it resets the shared SearchResultVM from its arguments.
        val fragment = SearchResultFragment().apply { arguments = intent.extras ?: Bundle() }
        supportFragmentManager.beginTransaction().replace(R.id.frame_container, fragment).commitNow()
    }

    companion object {
        /** A marker the decompiled click listener reads before each branch; it carries no state. */
        @JvmField
        val INIT_MARKER: Int = 0
    }
}
