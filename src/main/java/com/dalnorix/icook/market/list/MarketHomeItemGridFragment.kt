package com.dalnorix.icook.market.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.MarketFrontPageLayoutBinding
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorViewModel
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.market.MarketData
import com.dalnorix.icook.market.MarketEvent
import com.dalnorix.icook.utils.ICookUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The first page of the MARKET tab's pager: the market home (sliders, product carousels) built by
 * MarketHomePageController from MarketHomePageVM's homepage result. Page data, taps and retries
 * are handled as MarketHomeResultHandler and CallbackAdapter describe.
 */
class MarketHomeItemGridFragment : BaseFragment() {

    var binding: MarketFrontPageLayoutBinding? = null
    val viewModel: MarketHomePageVM by viewModel()
    private val errorViewModel: ErrorViewModel by viewModel()
    lateinit var marketHomePageController: MarketHomePageController
    var loadingView: View? = null
    val fragmentTag = "MarketHomeItemGridFragment"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MarketFrontPageLayoutBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        binding = null
        loadingView = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        marketHomePageController = MarketHomePageController(viewModel)
        binding!!.recyclerView.setController(marketHomePageController)
        // Pull-to-refresh clears the previous result before a forced reload.
        binding!!.refreshLayout.setOnRefreshListener {
            viewModel.lastResult = null
            viewModel.loadPage(true)
        }
        viewModel.marketData.observe(viewLifecycleOwner) { value ->
            binding!!.refreshLayout.isRefreshing = false
            if (value is MarketData.Error) {
                loadingView?.visibility = View.GONE
                // An earlier error page under the same tag is replaced, so only one is shown.
                val transaction = childFragmentManager.beginTransaction()
                childFragmentManager.findFragmentByTag(fragmentTag)?.let { transaction.remove(it) }
                transaction.add(
                    R.id.front_page_root,
                    ErrorFragment.newInstance(ErrorWrap(fragmentTag, value.e, ICookUtils.isNetworkAvailable(requireContext()))),
                    fragmentTag
                )
                transaction.commit()
            } else if (value == MarketData.NotifyDataSetChanged) {
                loadingView?.visibility = View.GONE
                marketHomePageController.requestModelBuild()
            }
        }
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is MarketEvent.OpenLink -> with(ICookUtils) { requireActivity().openUrl(event.url) }
                is MarketEvent.OpenRecipePage -> startActivity(
                    Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        .setClass(requireContext(), com.dalnorix.icook.recipe.RecipeDetailActivity::class.java)
                        .putExtra("recipe_id", event.recipe.id)
                )
            }
        }
        // A retry from the error page removes it and loads the page again.
        errorViewModel.retryEvent.observe(viewLifecycleOwner) {
            childFragmentManager.findFragmentByTag(fragmentTag)?.let {
                childFragmentManager.beginTransaction().remove(it).commit()
            }
            viewModel.loadPage(true)
        }
        marketHomePageController.requestModelBuild()
        viewModel.loadPage(false)
    }
}
