/*
 * Listens for Popin recommendation view events without overriding any callback.
 */
package com.dalnorix.icook.recipe

import cc.popin.sdk.PopinRecommendViewListener

class RecipeDetailActivityPopinListener(
    val activity: RecipeDetailActivity,
) : PopinRecommendViewListener
