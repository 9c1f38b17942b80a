/*
 * Shows the recipes the user has liked as a paged list with pull-to-refresh and autoplaying video.
 * The view model's reload and loadLikeRecipes fetch pages. Its responseEvent then clears the
 * loading flags, updates hasMore and rebuilds the controller's models. Scrolling near the end sets
 * loadingMore and asks for the next page, and nothing more is requested until a response arrives.
 * Reloads also come from a login change seen in onResume, an error-page retry, a pull to refresh
 * and any emission of the shared likeRelay.
 */
package com.dalnorix.icook.likes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.BehaviorRelay
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.autoplayer.ExoPlayerPool
import com.dalnorix.icook.autoplayer.SingleVideoPlaybackManager
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentLikeRecipeListBinding
import com.dalnorix.icook.error.errorpage.ErrorViewModel
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.getRecipeItemLiveDataHandlerProvider
import com.dalnorix.icook.isWifiConnected
import com.dalnorix.icook.item.decoration.LinearSpacingItemDecoration
import com.dalnorix.icook.recipelist.RecipeItemLiveDataHandler
import app.likes.LikeRecipeEventHandler
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.trello.rxlifecycle3.android.FragmentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class LikeRecipeFragment : BaseFragment() {

  /**
   * Set in onCreateView and cleared in onDestroyView, so the non-null assertions in onViewCreated
   * depend on that lifecycle order.
   */
  var binding: FragmentLikeRecipeListBinding? = null
  /**
   * Assigned in onViewCreated, and the response and item-event observers call requestModelBuild on
   * it.
   */
  lateinit var controller: LikeRecipeController
  private val prefDaemon by inject<PrefDaemon>()
  private val recipeItemMgr by inject<RecipeItemMgr>()
  private var layoutManager: LinearLayoutManager? = null

  val viewModel by viewModel<LikeRecipeVM>()
  private val errorViewModel by viewModel<ErrorViewModel>()
  private val liveDataHandlerProvider = getRecipeItemLiveDataHandlerProvider(this)
  /**
   * Koin builds the handler with a provider made from this fragment, passed as an injection
   * parameter.
   */
  val recipeItemLiveDataHandler: RecipeItemLiveDataHandler by inject(
    parameters = {
      parametersOf(liveDataHandlerProvider)
    }
  );
  private lateinit var exoPlayerPool: ExoPlayerPool

  val pageName = "LikeRecipe"
  /**
   * Becomes false once a NotifyDataChanged response reports isEnd, which stops the scroll listener
   * for good until hasMore is set again.
   */
  var hasMore = true
  /**
   * Stays true from the moment the scroll listener asks for a page until the next response
   * arrives, so one page is never requested twice.
   */
  var loadingMore: Boolean = false
  override fun getScreenName() = "LikeRecipeFragment"

  override fun getEventParams() = title

  private var title = ""
  var progressBar: View? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The tracker's screen name at creation becomes the event parameter returned by
    // getEventParams.
    title = tracker.getCurrentScreenName()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return FragmentLikeRecipeListBinding
      .inflate(layoutInflater, container, false)
      .also {
        binding = it
      }.root
  }

  override fun onDestroyView() {
    // Removes the anonymous scroll listener, which holds this fragment, before the binding is
    // dropped.
    binding!!.likeRecipeRecyclerView.clearOnScrollListeners()
    binding = null
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    viewModel.run {
      // For example, the view model last saw false and the user has since signed in, so the prefs
      // now say true, the flag is copied and the list reloads once.
      if (isLoggedIn != prefDaemon.isLoggedIn) {
        isLoggedIn = prefDaemon.isLoggedIn
        reload()
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // A finished response clears both loading flags, which lets the scroll listener request
    // another page, unless the response ended the list.
    viewModel.responseEvent.observe(viewLifecycleOwner) {
      // The login gate's button asks for the login dialog; that is no finished response.
      if (it is LikeRecipeVM.RecipeResponse.ShowLoginDialog) {
        SignInUpUtils.showLogin(requireContext(), childFragmentManager, it.entryPoint)
        return@observe
      }
      if (it is LikeRecipeVM.RecipeResponse.NotifyDataChanged) hasMore = !it.isEnd
      loadingMore = false
      progressBar?.visibility = View.GONE
      binding?.swipeRefreshLayout?.run {
        isRefreshing = false
        visibility = View.VISIBLE
      }
      controller.isLoadingMore = false
      controller.requestModelBuild()
    }
    viewModel.navigationEvent.observe(viewLifecycleOwner) {
      startActivity(it)
    }
    errorViewModel.retryEvent.observe(viewLifecycleOwner) {
      viewModel.reload()
    }
    recipeItemMgr.events.observe(viewLifecycleOwner) {
      controller.requestModelBuild()
    }
    // A card's or an author's tap opens its screen through the recipe lists' handler.
    recipeItemMgr.events.observe(viewLifecycleOwner) { LikeRecipeEventHandler(this, 3).invoke(it) }
    // A BehaviorRelay replays its latest value to each new subscriber, so a view created after any
    // emission also reloads once here, and the subscription ends at DESTROY_VIEW.
    likeRelay
      .compose(bindUntilEvent<Any>(FragmentEvent.DESTROY_VIEW))
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ viewModel.reload() }, { Timber.e(it) })

    controller = LikeRecipeController(viewModel, recipeItemMgr)
    layoutManager = LinearLayoutManager(requireContext())
    binding!!.likeRecipeRecyclerView.run {
      setHasFixedSize(true)
      setLayoutManager(this@LikeRecipeFragment.layoutManager)
      addItemDecoration(LinearSpacingItemDecoration())
      adapter = controller.adapter
    }

    binding!!.swipeRefreshLayout.run {
      setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))
      setOnRefreshListener { viewModel.reload() }
    }

    binding!!.likeRecipeRecyclerView.addOnScrollListener(
      object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
          recyclerView: RecyclerView,
          dx: Int,
          dy: Int
        ) {
          if (!hasMore || loadingMore) return
          layoutManager?.let {
            val total = it.itemCount
            // Request the next page when within 4 items of the end
            if (it.findLastVisibleItemPosition() >= total - 4) {
              loadingMore = true
              controller.isLoadingMore = true
              controller.requestModelBuild()
              // On page 1 only the loading row is shown here, and no fetch is started.
              if (viewModel.page != 1) {
                viewModel.loadLikeRecipes()
              }
            }
          }
        }
      }
    )

    // The tracker is held by the application, so it outlives this fragment and its views.
    val positionTracker = (requireActivity().application as ICook).videoPositionTracker

    exoPlayerPool = ExoPlayerPool(requireContext())
    // Autoplay permission is decided once, when the view is created, from the preference or the
    // current Wi-Fi state.
    SingleVideoPlaybackManager(
      binding!!.likeRecipeRecyclerView,
      exoPlayerPool,
      positionTracker,
      prefDaemon.isAutoPlayWithoutWifi || requireContext().isWifiConnected()
    )

    // A ViewStub can be inflated only once, so the inflated view is kept in progressBar.
    if (progressBar == null) {
      progressBar = binding!!.progressBarStub.inflate()
    }
    progressBar?.visibility = View.VISIBLE
    // The list stays hidden behind the spinner until the first response makes it visible.
    binding!!.swipeRefreshLayout.visibility = View.GONE

    viewModel.reload()
  }

  companion object {

    fun newInstance() = LikeRecipeFragment()

    /**
     * Shared by every instance, so one emission reloads each fragment whose view is alive.
     */
    val likeRelay: BehaviorRelay<Any> = BehaviorRelay.create()
  }
}
