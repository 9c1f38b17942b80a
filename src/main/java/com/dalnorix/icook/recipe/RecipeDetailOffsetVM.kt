package com.dalnorix.icook.recipe

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The recipe page's offsets: how far its list has scrolled and how far its app bar has moved.
 * [RecipeDetailActivityFlows] copies them into the activity.
 */
class RecipeDetailOffsetVM : ViewModel() {
    val scrollOffsetFlow = MutableStateFlow(0)
    val extraOffsetFlow = MutableStateFlow(0)
}
