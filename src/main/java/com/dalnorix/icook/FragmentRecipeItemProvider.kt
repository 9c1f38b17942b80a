/*
 * Supplies recipe item code with one fragment, its context, and a view to anchor UI on, serving
 * both provider interfaces.
 */
package com.dalnorix.icook

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.fragments.BaseFragment

// Also the provider type RecipeItemLiveDataHandler takes (Koin passes it as that type).
class FragmentRecipeItemProvider(private val fragment: BaseFragment) : RecipeItemLiveDataProvider,
    com.dalnorix.icook.recipelist.RecipeItemLiveDataHandler.Provider {

    override fun provideFragment(): BaseFragment = fragment


    /**
     * requireContext throws if the fragment is not attached.
     */
    override fun provideContext(): Context = fragment.requireContext()

    /**
     * Uses the parent fragment's fab_frame layout when found; otherwise falls back to this
     * fragment's own view.
     */
    override fun provideView(): View {
        return fragment.parentFragment?.view?.findViewById<ConstraintLayout>(R.id.fab_frame)?.let {
            return it
        } ?: fragment.requireView()
    }
}
