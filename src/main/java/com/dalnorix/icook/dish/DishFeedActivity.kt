/*
 * Shows the dish feed by inflating its layout, setting the tab title and recording the current
 * screen name as this screen's detail. It then puts a fresh DishFeedFragment into the
 * simple_fragment container, first removing any fragment already there.
 */
package com.dalnorix.icook.dish

import android.os.Bundle
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutDishFeedBinding

class DishFeedActivity : BaseActivity() {
    var pageName: String = ""
    var fragment: DishFeedFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = LayoutDishFeedBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        pageName = screenTracker.getCurrentScreenName()
        title = getString(R.string.tab_title_dish)
        // After recreation the fragment manager may already hold a restored fragment here; it is
        // found so it can be removed before the new one is added, leaving one fragment in the
        // container.
        fragment = fragment ?: supportFragmentManager.findFragmentById(R.id.simple_fragment) as? DishFeedFragment
        supportFragmentManager.beginTransaction().also { fragmentTransaction ->
            if (fragment != null) {
                fragmentTransaction.remove(fragment!!)
            }
            fragment = DishFeedFragment()
            fragmentTransaction.add(R.id.simple_fragment, fragment!!)
        }.commit()
    }

    override val screenName: String
        get() = DishFeedActivity::class.java.simpleName

    override val screenDetail: String
        get() = pageName
}
