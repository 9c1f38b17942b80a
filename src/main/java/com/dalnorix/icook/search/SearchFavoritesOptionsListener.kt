package com.dalnorix.icook.search

/**
 * Holds the activity it was built for; one is made with the first menu.
 */
class SearchFavoritesOptionsListener(@JvmField val activity: SearchFavoritesActivity)
