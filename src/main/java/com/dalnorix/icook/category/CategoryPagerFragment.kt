/*
 * Shows one category's recipes in two tabs, labelled latest at position 0 and hot at every later
 * position, with CategoryRecipeListAdapter feeding the pager and a TabLayoutMediator linking the
 * pager to the tabs. onCreate reads the category id and name from the arguments and locks the host
 * activity to portrait. onViewCreated makes the toolbar the action bar, titles it with the name
 * and builds the adapter and mediator. onDestroyView undoes this before the binding is dropped, so
 * the next view gets a new adapter and mediator.
 */
package com.dalnorix.icook.category

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutTabCategoriesBinding
import com.dalnorix.icook.views.adapters.CategoryRecipeListAdapter
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.disposables.Disposable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CategoryPagerFragment : RxFragment(), KoinComponent {
    private val prefDaemon: PrefDaemon by inject()
    private var binding: LayoutTabCategoriesBinding?= null
    private var categoryId: Int = 0
    private var categoryName: String? = ""
    private var adapter: CategoryRecipeListAdapter?= null
    private var mediator: TabLayoutMediator?= null

    private val disposables = ArrayList<Disposable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fixes the whole host activity, not just this fragment, to portrait.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        arguments?.let { bundle ->
            categoryName = bundle.getString("name")
            // Bundle.getInt gives 0 when "id" is absent, which matches
            // CategoryPagerActivity.DEFAULT_ID.
            categoryId = bundle.getInt("id")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutTabCategoriesBinding.inflate(layoutInflater, container, false)

        return binding!!.root
    }

    /**
     * Tear-down runs while binding is still set, because every step reaches the views through it.
     */
    override fun onDestroyView() {
        mediator?.detach()
        mediator = null
        binding!!.tabs.clearOnTabSelectedListeners()
        binding!!.pager.adapter = null
        binding!!.tabs.setupWithViewPager(null)

        for (disposable in disposables) {
            disposable.dispose()
        }

        // Released here so the fragment holds no views between onDestroyView and the next
        // onCreateView.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity != null) {
            (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
            (activity as AppCompatActivity).supportActionBar?.apply {
                // An empty or null name leaves the action bar title unchanged.
                if (!TextUtils.isEmpty(categoryName)) setTitle(categoryName)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        // Built with childFragmentManager and the fragment's lifecycle, so the pages are child
        // fragments of this one.
        adapter = CategoryRecipeListAdapter(childFragmentManager, lifecycle, requireContext(), categoryId, prefDaemon)
        binding!!.pager.adapter = adapter
        mediator = TabLayoutMediator(
            binding!!.tabs,
            binding!!.pager
        ){ tab, position ->
            tab.text = getPageTitle(position)
        }
        // Attaching fills the tabs from the adapter, naming each through getPageTitle.
        mediator?.attach()
    }

    /**
     * Position 0 gives the latest label; 1, or any higher position, gives the hot label.
     */
    private fun getPageTitle(position: Int) = when(position) {
        0 -> getString(R.string.label_latest_categories)
        else -> getString(R.string.label_hot_categories)
    }
}
