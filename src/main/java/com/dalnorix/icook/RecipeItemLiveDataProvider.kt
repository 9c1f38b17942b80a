package com.dalnorix.icook

import android.content.Context
import android.view.View
import com.dalnorix.icook.fragments.BaseFragment

/**
 * What RecipeItemLiveDataHandler reads from its host: the context screens start from, the view
 * snackbars attach to and the fragment whose fragment manager shows the dialogs.
 */
interface RecipeItemLiveDataProvider {
    fun provideContext(): Context

    fun provideView(): View

    fun provideFragment(): BaseFragment
}
