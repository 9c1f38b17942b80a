/*
 * Hosts the brand list screen: it inflates the feed layout, sets the title and puts a new
 * BrandsFragment into the simple_fragment container.
 */
package com.dalnorix.icook.brand

import android.os.Bundle
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutDishFeedBinding

class BrandsActivity : BaseActivity() {

    private var brandsFragment: BrandsFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutDishFeedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title = getString(R.string.tab_title_brands)

        val transaction = supportFragmentManager.beginTransaction()
        (brandsFragment ?: supportFragmentManager.findFragmentById(R.id.simple_fragment))?.let {
            transaction.remove(it)
        }
        val newBrandsFragment = BrandsFragment()
        brandsFragment = newBrandsFragment
        transaction.add(R.id.simple_fragment, newBrandsFragment)
        transaction.commit()
    }
}
