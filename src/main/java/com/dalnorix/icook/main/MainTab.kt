/*
 * Defines the main screen's five bottom-navigation tabs in declaration order, each pairing a label
 * string, a menu item id, an icon drawable and the fragment class shown for that tab.
 */
package com.dalnorix.icook.main

import com.dalnorix.icook.R
import com.dalnorix.icook.account.UserPageFragment
import com.dalnorix.icook.collections.TabBookmarkFragment
import com.dalnorix.icook.market.TabMarketFragment
import com.dalnorix.icook.recipelist.TabRecipesFragment
import com.dalnorix.icook.search.SearchRecipeFragment

/**
 * tilte, itemId and icon are resource ids; clazz is typed as any Class, so nothing here checks
 * that it is a fragment.
 */
enum class MainTab(val tilte: Int, val itemId: Int, val icon: Int, val clazz: Class<*>) {

  RECIPES(R.string.navigation_recipes, R.id.tab_recipes, R.drawable.ic_icook_android_tabbar_2_recipe_light_gray, TabRecipesFragment::class.java),

  SEARCH(R.string.navigation_search, R.id.tab_search, R.drawable.ic_icook_android_tabbar_1_search_light_gray, SearchRecipeFragment::class.java),

  FAV(R.string.navigation_fav, R.id.tab_fav, R.drawable.android_savetab_gray_24dp, TabBookmarkFragment::class.java),

  MARKET(R.string.navigation_market, R.id.tab_market, R.drawable.ic_icook_android_tabbar_3_market_light_gray, TabMarketFragment::class.java),

  USER(R.string.navigation_user, R.id.tab_user, R.drawable.ic_icook_android_tabbar_5_user_light_gray, UserPageFragment::class.java)
}
