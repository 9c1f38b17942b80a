/*
 * Sealed front-page data; NotifyRecipesChanged carries only a Boolean end flag.
 */
package com.dalnorix.icook.recipelist

sealed class FrontPageData {
    class NotifyRecipesChanged(val end: Boolean) : FrontPageData()
}
