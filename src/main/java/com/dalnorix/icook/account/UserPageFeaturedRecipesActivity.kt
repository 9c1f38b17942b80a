/*
 * Shows a collection's featured recipes in a two-column grid, with pull-to-refresh and loading
 * more as the user scrolls. onCreate connects the view model, the Epoxy controller and the grid,
 * then loads page 1, and a refresh does the same reset. The scroll listener sets the loading flags
 * before asking for more, and the responses observer clears them, stops the spinner and rebuilds
 * the models.
 */
package com.dalnorix.icook.account

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutUserPageFeaturedRecipesBinding
import com.dalnorix.icook.item.decoration.MealPlanDishHintItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

class UserPageFeaturedRecipesActivity : BaseActivity(), KoinComponent {

  /**
   * Resolved through Koin on the first read of userPageVM and scoped to this activity.
   */
  private val viewModelLazy: Lazy<UserPageVM> = viewModel()

  lateinit var binding: LayoutUserPageFeaturedRecipesBinding
  lateinit var controller: UserPageFeaturedRecipesController

  private var layoutManager: GridLayoutManager? = null

  var canLoadMore = true
  /**
   * Set when a scroll reaches the threshold and cleared only by the responses observer, so the
   * scroll listener asks for more at most once per response.
   */
  var loadingMore = false

  val userPageVM: UserPageVM
  get() = viewModelLazy.value

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = LayoutUserPageFeaturedRecipesBinding.inflate(layoutInflater)
    setContentView(binding.root)

    showHomeAsUp = true

    toolbarTitle = intent.getStringExtra("title") ?: ""
    // Defaults to 0 when the extra is absent, and must be set before the loadCollection call at
    // the end of onCreate.
    userPageVM.collectionId = intent.getIntExtra("collectionId", 0)

    layoutManager = GridLayoutManager(this, 2)

    controller = UserPageFeaturedRecipesController(this, userPageVM)

    binding.recyclerView.apply {
      setHasFixedSize(true)
      layoutManager = this@UserPageFeaturedRecipesActivity.layoutManager
      addItemDecoration(MealPlanDishHintItemDecoration())
      adapter = controller.adapter
    }
    // Spans come from the controller: the hint row spans both columns and each recipe takes one.
    layoutManager?.spanSizeLookup = controller.spanSizeLookup
    binding.swipeRefreshLayout.setColorSchemeColors(getColor(R.color.ic_red_color))
    binding.swipeRefreshLayout.setOnRefreshListener {
      userPageVM.page = 1
      userPageVM.followItems.clear()
      userPageVM.loadCollection()
    }

    binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (canLoadMore && !loadingMore) {
          layoutManager?.let {
            // With 20 items the threshold is 16, so a load starts once position 16 is visible.
            val loadMoreThreshold = it.itemCount - 4 //prefetch items
            val lastVisibleEntry = it.findLastVisibleItemPosition()
            if (lastVisibleEntry >= loadMoreThreshold) {
              loadingMore = true
              controller.isLoadingMore = true
              controller.requestModelBuild()
              // Page 1 is requested by onCreate and the refresh listener, so no request is sent
              // from here while page is 1.
              if (userPageVM.page != 1)
                userPageVM.loadCollection()
            }
          }
        }
      }
    })

    userPageVM.responses.observe(this) {
      loadingMore = false
      controller.isLoadingMore = false
      binding.swipeRefreshLayout.isRefreshing = false
      controller.requestModelBuild()
    }

    userPageVM.page = 1
    userPageVM.followItems.clear()
    userPageVM.loadCollection()
  }

  override fun onDestroy() {
    binding.recyclerView.clearOnScrollListeners()
    super.onDestroy()
  }
}
