/*
 * Supplies the two main recipe pages: the homepage at position 0, and at position 1 either a VIP
 * portal page for VIP users or a VIP gating screen for others. The VIP check runs in
 * createFragment, so it reflects the preference at the moment that page fragment is built.
 */
package com.dalnorix.icook.views.adapters

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.recipelist.HomepageFragment
import com.dalnorix.icook.vip.VIPGatingFragment
import com.dalnorix.icook.vip.VIPPortalFragment

class RecipesAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        val context: Context,
        private val prefDaemon: PrefDaemon
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when(position){
            0 -> {
                HomepageFragment()
            }
            else -> {
                // VIP users get a portal fragment whose "url" argument is a fixed address.
                if(prefDaemon.isVip){
                    val vipPortalFragment = VIPPortalFragment()
                    vipPortalFragment.arguments = Bundle().apply {
                        putString("url","https://recipes.example/vip/portal")
                    }
                    vipPortalFragment
                }else{
                    val bundle = Bundle()
                    // Labels this entry point as "navbar"; the category pager passes a different
                    // value under the same key.
                    bundle.putString("VIPEntry","navbar")
                    val vipGatingFragment = VIPGatingFragment()
                    vipGatingFragment.arguments = bundle
                    vipGatingFragment
                }

            }
        }
    }
}
