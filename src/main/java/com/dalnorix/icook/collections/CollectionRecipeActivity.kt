/*
 * Shows one collection's recipes in a paged, pull-to-refresh list and hands every view-model event
 * to a CollectionRecipeCallback chosen by index. onCreate inflates the layout, records the screen
 * name and sets the title. onPostCreate copies the intent extras into the view model, wires the
 * observers, list, refresh and optional ads, and then calls reload. The public flags, controller
 * and layoutManager are shared with the scroll listener, which reads and sets them while paging.
 */
package com.dalnorix.icook.collections

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.collections.callbacks.AdInsertInterceptor
import app.collections.callbacks.CollectionRecipeCallback
import errors.RxError
import app.livedata.ObjectUtils
import com.jakewharton.rxrelay2.BehaviorRelay
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.ad.collection.CollectionAdLoader
import com.dalnorix.icook.databinding.LayoutCollectionRecipeBinding
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.upload.ImagePicker
import com.dalnorix.icook.util.CustomStickyHeaderLinearLayoutManager
import com.dalnorix.icook.utils.SafeEpoxyVisibilityTracker
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectionRecipeActivity : BaseActivity() {
  /**
   * Read and set by CollectionRecipeScrollListener; while it is true, scrolling does not start
   * another page load.
   */
  @JvmField var isLoadingMore = false
  /**
   * Once this is false, the scroll listener stops asking for more pages.
   */
  @JvmField var hasMore = true
  /**
   * Captured in onCreate and returned as screenDetail.
   */
  private var pageName = ""
  val viewModel: CollectionRecipeVM by viewModel<CollectionRecipeVM>()
  lateinit var binding: LayoutCollectionRecipeBinding
  lateinit var controller: CollectionRecipeController
  lateinit var imagePicker: ImagePicker
  var layoutManager: CustomStickyHeaderLinearLayoutManager? = null
  /**
   * Filled in onPostCreate with four labels from string resources; only the second one has the
   * collection name formatted into it.
   */
  val bookmarkMenuItems = ArrayList<String>()
  private val adLoader by inject<CollectionAdLoader>()

  /**
   * With the threshold at 51, an item counts as partly seen only when more than half of it is
   * visible.
   */
  private val visibilityTracker = SafeEpoxyVisibilityTracker().apply {
    partialImpressionThresholdPercentage = 51
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = LayoutCollectionRecipeBinding.inflate(layoutInflater).also {
      setContentView(it.root)
    }
    pageName = screenTracker.getCurrentScreenName()
    visibilityTracker.attach(binding.collectionRecyclerView)
    showHomeAsUp = true
    // A missing extras bundle or a missing key both give an empty title.
    toolbarTitle = intent.extras?.getString("collectionName") ?: ""
  }

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)

    // as? leaves collection null when the extra is absent or is not a Collection.
    viewModel.collection = intent.extras?.getSerializable("collectionLater") as? Collection
    // Bundle.getInt already gives 0 for a missing key; the elvis covers a null extras bundle.
    viewModel.collectionId = intent.extras?.getInt("collectionId") ?: 0
    viewModel.keyword = intent.extras?.getString("collectionName") ?: ""

    imagePicker = ImagePicker(this, null)

    bookmarkMenuItems.add(getString(R.string.text_bookmark_action_add_to_others))
    // keyword has to be set above this line, because it is formatted into the remove label.
    bookmarkMenuItems.add(String.format(getString(R.string.text_bookmark_action_remove), viewModel.keyword))
    bookmarkMenuItems.add(getString(R.string.text_bookmark_action_dish))
    bookmarkMenuItems.add(getString(R.string.text_bookmark_action_share))

    // The index selects which handler CollectionRecipeCallback runs
    viewModel.refreshEvent.observe(this) { CollectionRecipeCallback(this, 16).invoke(it) }
    viewModel.errorEvent.observe(this) { CollectionRecipeCallback(this, 6).invoke(it) }
    viewModel.emptyEvent.observe(this) { CollectionRecipeCallback(this, 7).invoke(it) }
    viewModel.recipesEvent.observe(this) { CollectionRecipeCallback(this, 8).invoke(it) }
    viewModel.pageEvent.observe(this) { CollectionRecipeCallback(this, 9).invoke(it) }
    viewModel.finishEvent.observe(this) { CollectionRecipeCallback(this, 10).invoke(it) }
    viewModel.navigateEvent.observe(this) { CollectionRecipeCallback(this, 11).invoke(it) }
    viewModel.shareEvent.observe(this) { CollectionRecipeCallback(this, 12).invoke(it) }
    viewModel.bookmarkEvent.observe(this) { CollectionRecipeCallback(this, 13).invoke(it) }
    viewModel.messageEvent.observe(this) { CollectionRecipeCallback(this, 14).invoke(it) }
    viewModel.dialogEvent.observe(this) { CollectionRecipeCallback(this, 17).invoke(it) }
    viewModel.scrollEvent.observe(this) { CollectionRecipeCallback(this, 18).invoke(it) }
    viewModel.selectEvent.observe(this) { CollectionRecipeCallback(this, 19).invoke(it) }
    viewModel.toastEvent.observe(this) { CollectionRecipeCallback(this, 1).invoke(it) }
    viewModel.progressEvent.observe(this) { CollectionRecipeCallback(this, 2).invoke(it) }
    viewModel.retryEvent.observe(this) { CollectionRecipeCallback(this, 3).invoke(it) }
    viewModel.clearEvent.observe(this) { CollectionRecipeCallback(this, 4).invoke(it) }
    viewModel.updateEvent.observe(this) { CollectionRecipeCallback(this, 5).invoke(it) }

    controller = CollectionRecipeController(viewModel)

    binding.collectionRecyclerView.apply {
      setHasFixedSize(true)
      // Also stores the manager on the activity, where the scroll listener reads it to decide when
      // to page.
      layoutManager = CustomStickyHeaderLinearLayoutManager(this@CollectionRecipeActivity).also { this@CollectionRecipeActivity.layoutManager = it }
      adapter = controller.adapter
      addOnScrollListener(CollectionRecipeScrollListener(this@CollectionRecipeActivity))
    }

    with(binding.swipeRefreshLayout) {
      setColorSchemeColors(getColor(R.color.ic_red_color))
      setOnRefreshListener { viewModel.reload() }
    }

    controller.apply {
      // The interceptor is added only when the loader allows ads, and it holds the view model and
      // loader through weak references.
      if (adLoader.canLoadAds()) {
        addInterceptor(AdInsertInterceptor(WeakReference(viewModel), WeakReference(adLoader)))
      }
    }

    // Runs only after the observers and the controller exist, so the first results have somewhere
    // to go.
    viewModel.reload()

    // The relay is static and a BehaviorRelay, so a new subscriber first gets the latest value
    // posted earlier; callback 0 filters values, those that pass go to callback 15 on the main
    // thread, errors go to RxError(18), and the subscription ends at DESTROY.
    eventRelay.compose(bindUntilEvent(ActivityEvent.DESTROY))
      .observeOn(AndroidSchedulers.mainThread())
      .filter { CollectionRecipeCallback(this, 0).invoke(it) as Boolean }
      .subscribe({
        CollectionRecipeCallback(this, 15).invoke(it)
      }, {
        RxError(18).invoke(it)
      })
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.menu_collection_actions, menu)
    return super.onCreateOptionsMenu(menu)
  }

  override fun onDestroy() {
    // Drops the scroll listener, which keeps a reference to this activity, before teardown.
    binding.collectionRecyclerView.clearOnScrollListeners()
    super.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      R.id.action_more -> {
        // Posts to emptyEvent, whose observer from onPostCreate passes it to callback 7.
        ObjectUtils.postEmptyEvent(viewModel.emptyEvent)
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override val screenName = "CollectionRecipeActivity"

  override val screenDetail: String
    get() = pageName

  public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    imagePicker.onActivityResult(requestCode, resultCode, data, viewModel.cursor)
  }

  companion object {

    /**
     * One relay for all instances of the activity; each instance subscribes in onPostCreate and
     * stops at its own DESTROY.
     */
    @JvmField
    val eventRelay = BehaviorRelay.create<Any>()
  }
}
