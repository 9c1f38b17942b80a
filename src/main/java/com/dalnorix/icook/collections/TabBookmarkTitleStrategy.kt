/*
 * Supplies tab titles for TabLayoutMediator. Positions 0 to 3 map to the bookmark, like, history
 * and note strings, and any other position falls back to bookmark. When the fragment's
 * pagerAdapter is null, run is skipped and the tab text is set to null.
 */
package com.dalnorix.icook.collections

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalnorix.icook.R

class TabBookmarkTitleStrategy(
    private val fragment: TabBookmarkFragment
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.pagerAdapter?.run {
            when (position) {
                0 -> fragment.getString(R.string.text_bookmark_tab_bookmark)
                1 -> fragment.getString(R.string.text_bookmark_tab_like)
                2 -> fragment.getString(R.string.text_bookmark_tab_history)
                3 -> fragment.getString(R.string.text_bookmark_tab_note)
                else -> fragment.getString(R.string.text_bookmark_tab_bookmark)
            }
        }
    }
}
