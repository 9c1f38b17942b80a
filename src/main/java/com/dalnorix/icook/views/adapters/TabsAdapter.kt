/*
 * Pager adapter holding parallel fragment and title lists that are filled through addPage and
 * emptied through clear, and that return titles as plain strings. After the lists change,
 * notifyDataSetChanged refreshes the pager first and then calls the optional listener.
 * getItemPosition reports fragments no longer in the list as POSITION_NONE so the pager drops
 * them.
 */
package com.dalnorix.icook.views.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TabsAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private var pageChangeListener: PageChangeListener? = null

    fun addPage(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    fun clear() {
        fragments.clear()
        titles.clear()
    }

    fun preloadFragment(position: Int) {
        val fragment = fragments[position]
    }

    fun setPageChangeListener(pageChangeListener: PageChangeListener?) {
        this.pageChangeListener = pageChangeListener
    }

    /**
     * The count follows the fragment list alone, and titles share its indices only because addPage
     * and clear always change both lists.
     */
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemPosition(`object`: Any): Int {
        val index = fragments.indexOf(`object`)
        // A missing page (-1) reports POSITION_NONE.
        return if (index < 0) POSITION_NONE else index
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        if (pageChangeListener != null) {
            pageChangeListener!!.onDataSetChanged()
        }
    }

    interface PageChangeListener {
        fun onDataSetChanged()
    }
}
