/*
 * Hosts the search edit screen. On first creation it builds SearchRecipeFragment's arguments from
 * the launching intent's criteria and its openAdvanceFilter flag. When the fragment reports a
 * search, it opens SearchResultPagerActivity with those criteria and closes itself. Back and
 * navigate-back both just finish.
 */
package com.dalnorix.icook.search

import android.content.Intent
import android.os.Bundle

import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity

class SearchEditActivity : BaseActivity(), SearchRecipeFragment.Host {
    /**
     * Set once in onCreate from screenTracker and reported through screenDetail.
     */
    @JvmField
    var screenDetailName = ""
    override val screenName: String get() = "SearchEditActivity"

    override val screenDetail: String get() = screenDetailName
    override fun applyEdgeToEdge() {
        // disable edge 2 edge
    }
    override fun isFullScreen(): Boolean = true

    override fun onSearch(criteria: SearchCriteria) {
        // With CLEAR_TOP plus SINGLE_TOP, an existing SearchResultPagerActivity in the task has
        // everything above it cleared and receives this intent in onNewIntent instead of being
        // recreated.
        startActivity(criteria.applyToIntent(Intent(this, SearchResultPagerActivity::class.java))
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    /**
     * Finishes, then returns true to say the back press was consumed.
     */
    override fun handlesBackPress() = true.also { finish() }

    override fun onNavigateBack() {
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_edit)
        screenDetailName = screenTracker.getCurrentScreenName()
        showHomeAsUp = false
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                val fragment = SearchRecipeFragment().apply {
                    val criteria = SearchCriteria.fromIntent(intent)
                    val openAdvancedSearch = intent.getBooleanExtra("openAdvanceFilter", false)
                    arguments = criteria.toBundle().apply {
                        putBoolean("openAdvanceFilter", openAdvancedSearch)
                    }
                }
                add(R.id.fragment_container, fragment, "searchEdit")
                commit()
            }
        }
    }
}
