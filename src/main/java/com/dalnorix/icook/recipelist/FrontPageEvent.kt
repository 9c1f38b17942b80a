/*
 * Sealed front-page events: a post-dish button click, or an Error with a nullable throwable.
 */
package com.dalnorix.icook.recipelist

sealed class FrontPageEvent {
    object BtnPostDishClicked : FrontPageEvent()
    data class Error(val throwable: Throwable?) : FrontPageEvent()
}
