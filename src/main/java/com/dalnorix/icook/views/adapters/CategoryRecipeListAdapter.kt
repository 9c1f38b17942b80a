/*
 * Supplies a two-page pager for one category. Page 0 lists its recipes sorted by date. Page 1
 * either lists them by popularity or, for users who are not VIP, shows a VIP gating screen. The
 * VIP flag is read from PrefDaemon only when a page fragment is created, not when the flag later
 * changes.
 */
package com.dalnorix.icook.views.adapters

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalnorix.icook.category.CategoryFragment
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.vip.VIPGatingFragment

class CategoryRecipeListAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val context: Context,
        private val categoryId: Int,
        private val prefDaemon: PrefDaemon
) : FragmentStateAdapter(fragmentManager,lifecycle) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 falls to the else branch, and with getItemCount fixed at 2
        // that can only be position 1.
        return when(position){
            0 -> {
                val bundle = Bundle()
                bundle.putInt("id",categoryId)
                bundle.putString("sortFilter","date")
                val recipeListFragment = CategoryFragment()
                recipeListFragment.arguments = bundle
                recipeListFragment
            }
            else -> {
                // For a VIP user both pages get the same category id and differ only in the
                // sortFilter string, "date" or "popular".
                if(prefDaemon.isVip){
                    val bundle = Bundle()
                    bundle.putInt("id",categoryId)
                    bundle.putString("sortFilter","popular")
                    val recipeListFragment = CategoryFragment()
                    recipeListFragment.arguments = bundle
                    recipeListFragment
                }else{
                    val bundle = Bundle()
                    // The gate gets no category id, only a VIPEntry tag naming this entry point.
                    bundle.putString("VIPEntry","category_vip_sorting")
                    val vipGatingFragment = VIPGatingFragment()
                    vipGatingFragment.arguments = bundle
                    vipGatingFragment
                }
            }
        }
    }


}
