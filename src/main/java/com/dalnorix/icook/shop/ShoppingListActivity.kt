package com.dalnorix.icook.shop

import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutContainerEmptyBinding

/**
 * The shopping list screen (the class was missing; its callers start it without extras). It hosts
 * ShoppingListFragment, which has its own title bar and shares this activity's ShoppingListItemVM
 * (BaseActivity.shoppingListVM).
 */
class ShoppingListActivity : BaseActivity() {
    lateinit var binding: LayoutContainerEmptyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutContainerEmptyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
        window.statusBarColor = getColor(R.color.ic_white_color)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.frame_container, ShoppingListFragment())
                .commit()
        }
    }

    override val screenName: String
        get() = "ShoppingListActivity"
}
