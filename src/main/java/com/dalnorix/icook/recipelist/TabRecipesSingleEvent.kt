/*
 * Defines three one-off events a screen can react to, each a singleton.
 */
package com.dalnorix.icook.recipelist

sealed class TabRecipesSingleEvent {
    object LaunchNotification : TabRecipesSingleEvent()
    object NewDish : TabRecipesSingleEvent()
    object NewRecipe : TabRecipesSingleEvent()
}
