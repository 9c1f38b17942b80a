/*
 * Shows autocomplete suggestions for one query inside the search screen. onCreate reads query and
 * type from the arguments written by newInstance. onViewCreated then builds an
 * AutoCompleteController over the activity-shared SearchRecipeVM, and every autoCompleteState
 * change rebuilds it. When the query has text, options are fetched on the io scheduler and the
 * result or error goes to the view model, whose state drives the list. Promo clicks either open
 * SearchResultPagerActivity with filter extras or put the parent SearchRecipeFragment into search
 * mode.
 */
package com.dalnorix.icook.search

import com.dalnorix.icook.vip.VIPLandingActivity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.SearchListFragmentBinding
import com.dalnorix.icook.search.filter.CookingTimeFilter
import com.dalnorix.icook.search.filter.SortFilter
import com.dalnorix.icook.search.filter.VegetarianFilter
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AutoCompleteFragment : RxFragment(), KoinComponent {

  /**
   * Koin's sharedViewModel scopes this to the host activity, so other fragments there see the same
   * query and suggestion state.
   */
  private val searchRecipeVM by sharedViewModel<SearchRecipeVM>()
  /**
   * Both are Lazy holders, resolved on the first access of value.
   */
  internal val prefDaemon = inject<PrefDaemon>()
  internal val analyticsDaemon = inject<AnalyticsDaemon>()

  lateinit var controller: AutoCompleteController
  var query: String? = null
  var type: String = "recipe"

  private var _binding: SearchListFragmentBinding? = null
  /**
   * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
   */
  internal val binding get() = _binding!!

  internal fun openVipLanding(entry: String?) {
    val intent = Intent(context, VIPLandingActivity::class.java)
    intent.putExtra("VIPEntry", entry)
    // requireContext throws if the fragment is no longer attached.
    requireContext().startActivity(intent)
  }

  companion object {
    /** Suggestions for [query] of [type] ("recipe" or "ingredient"). */
    fun newInstance(query: String, type: String): AutoCompleteFragment = AutoCompleteFragment().apply {
      arguments = Bundle().apply {
        putString("query", query)
        putString("type", type)
      }
    }

    internal fun launchSearchResult(
      fragment: AutoCompleteFragment,
      query: String,
      cookingTime: CookingTimeFilter? = null,
      sort: SortFilter? = null,
      onlyVideo: Boolean = false,
      vegetarian: VegetarianFilter? = null,
    ) {
      // The shared keywords and searchSubmittedRelay are updated before the result screen is
      // started.
      fragment.searchRecipeVM.updateKeywords(query, null)
      SearchRecipeFragment.searchSubmittedRelay.accept(Any())
      val intent =
        Intent()
          .setClass(fragment.requireContext(), SearchResultPagerActivity::class.java)
          .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
          .putExtra("recipeQuery", query)
      // Each filter is added only when given, by its name. For example, the COOKING_TIME promo
      // sends recipeQuery plus cookingTimeFilter from TIME_Filter_15, and the VIDEO promo sends
      // recipeQuery plus videoPriority true.
      cookingTime?.let {
        intent.putExtra("cookingTimeFilter", it.name)
      }
      sort?.let {
        intent.putExtra("sortFilter", it.name)
      }
      if (onlyVideo) {
        intent.putExtra("videoPriority", true)
      }
      vegetarian?.let {
        intent.putExtra("vegetarianFilter", it.name)
      }
      fragment.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    query = arguments?.getString("query")
    // A missing type falls back to "recipe", while a missing query stays null and later becomes an
    // empty currentQuery.
    type = arguments?.getString("type") ?: "recipe"
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = SearchListFragmentBinding.inflate(layoutInflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    _binding = null;
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val linearLayoutManager = LinearLayoutManager(activity)
    binding.searchRecyclerView.layoutManager = linearLayoutManager
    binding.swipeRefreshLayout.isEnabled = false

    // The type is fixed at construction, so the controller keeps the value read in onCreate.
    controller =
      AutoCompleteController(searchRecipeVM, type)
    controller.currentQuery = query ?: ""
    val parent = parentFragment
    // The filter summary row is only shown when this fragment is nested in a SearchRecipeFragment.
    if (parent is SearchRecipeFragment) {
      controller.filterSummary = parent.buildFilterSummary()
    }
    controller.onPromoClick = { promoType ->
      val currentQuery = controller.currentQuery
      when (promoType) {
        AutoCompletePromoType.COOKING_TIME ->
          launchSearchResult(this, currentQuery, cookingTime = CookingTimeFilter.TIME_Filter_15)
        AutoCompletePromoType.POPULAR ->
          launchSearchResult(this, currentQuery, sort = SortFilter.FAVORITES_COUNT)
        AutoCompletePromoType.VIDEO ->
          launchSearchResult(this, currentQuery, onlyVideo = true)
        AutoCompletePromoType.VEGETARIAN ->
          launchSearchResult(this, currentQuery, vegetarian = VegetarianFilter.VEGGIE)
        // Outside a SearchRecipeFragment this promo does nothing.
        AutoCompletePromoType.ADVANCE_FILTER -> (parentFragment as? SearchRecipeFragment)?.enterSearchMode()
        else -> Unit
      }
    }
    binding.searchRecyclerView.adapter = controller.adapter
    // An empty listener makes the empty view clickable, so it consumes taps before they reach
    // views behind it.
    binding.emptyLayout.root.setOnClickListener { }

    // The emitted value is ignored: each change rebuilds from autoCompleteOptions, and observation
    // stops with the view's lifecycle.
    searchRecipeVM.autoCompleteState.observe(viewLifecycleOwner) {
      controller.requestModelBuild()
    }

    // TextUtils.isEmpty is true for null, so the !! below only runs on a non-empty string. An
    // empty query starts no request.
    if (!TextUtils.isEmpty(query)) {
      val searchQuery = query!!
      val searchRepository = searchRecipeVM.searchRepository
      val disposable =
        searchRepository.iCookService
          .getAutoCompleteOption(searchQuery, type)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
            { result -> searchRecipeVM.onAutoCompleteResult(result, type) },
            { error -> searchRecipeVM.onAutoCompleteError(error) },
          )
      // The subscription is handed to the view model, which then decides when it is disposed.
      searchRecipeVM.addDisposable(disposable)
    }
  }
}
