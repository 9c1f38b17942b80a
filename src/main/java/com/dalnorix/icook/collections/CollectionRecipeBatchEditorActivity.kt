/*
 * Drives a batch editing screen for the recipes of one collection. The intent extras seed the view
 * model, a list controller draws the recipes with check states, and the screen reacts to responses
 * that the view model and controller post into the view model's responses LiveData. Recipes load
 * in pages: the first request is made at the end of onPostCreate, and later pages come from a
 * scroll listener whose loadingMore and hasMore flags block repeat requests until a
 * NotifyDataChanged response resets them. The add and delete buttons send an update through the
 * view model; on success a snackbar closes the screen when it is dismissed, and on failure an
 * alert dialog shows the error. onPostCreate relies on the flags and keyword that onCreate stored.
 */
package com.dalnorix.icook.collections

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collections.callbacks.BatchEditorActionListener
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.FragmentCollectionBatchEditorBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class CollectionRecipeBatchEditorActivity : BaseActivity() {
    /**
     * Screen name taken from screenTracker in onCreate and returned through screenDetail.
     */
    private var pageName = ""

    val viewModel: CollectionRecipeBatchEditorVM by viewModel()

    lateinit var controller: CollectionRecipeBatchEditorController

    /**
     * Kept as a field so the scroll listener can read the item count and last visible position; it
     * stays null until onPostCreate assigns it.
     */
    private var layoutManager: LinearLayoutManager? = null

    private lateinit var binding: FragmentCollectionBatchEditorBinding

    /**
     * True from the moment a load-more starts until NotifyDataChanged arrives, so the scroll
     * events in between do not start more requests.
     */
    private var loadingMore = false

    /**
     * Set to false once NotifyDataChanged reports isEnd, which stops all later load-more triggers
     * for this activity instance.
     */
    private var hasMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentCollectionBatchEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pageName = screenTracker.getCurrentScreenName()
        showHomeAsUp = true
        // Missing extras fall back to defaults: isAddOnly becomes false and the two collection ids
        // become -1. The two string extras have no default.
        viewModel.isAddOnly = intent.getBooleanExtra("isAddOnly", false)
        viewModel.lastId = intent.getIntExtra("sourceCollectionId", -1)
        // Without the name extra, the run block logs, finishes and returns from onCreate, so the
        // fields below it are not set.
        viewModel.keyword = intent.getStringExtra("sourceCollectionName") ?: run {
            Timber.e("Missing sourceCollectionName in intent")
            finish()
            return
        }
        viewModel.targetCollectionId = intent.getIntExtra("targetCollection", -1)
        viewModel.sortType = intent.getStringExtra("sort") ?: run {
            Timber.e("Missing sort in intent")
            finish()
            return
        }
    }

    override fun onDestroy() {
        // Detaches the load-more listener added in onPostCreate before the activity is torn down.
        binding.collectionRecyclerView.clearOnScrollListeners()
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // BaseActivity keeps its toolbar private; this screen's is looked up by its id.
        val toolbar = findViewById<Toolbar?>(R.id.toolbar)
        // If the layout has no view with this id, no support action bar is set and the navigation
        // listener below is skipped.
        toolbar?.let { setSupportActionBar(it) }
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setTitle("")
        }

        toolbar?.setNavigationOnClickListener {
            this.finish()
        }

        // InitData is posted before the observer is registered; LiveData hands its latest value to
        // a new observer once the activity is started, so the title and button text are still set
        // from it.
        viewModel.responses.setValue(CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.InitData(viewModel.isAddOnly, viewModel.keyword))
        // The controller reads the recipes and selection straight from the view model on every
        // build, so refreshing the list only needs requestModelBuild.
        controller = CollectionRecipeBatchEditorController(viewModel)
        // layout manager
        binding.collectionRecyclerView.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        binding.collectionRecyclerView.setLayoutManager(layoutManager)
        binding.collectionRecyclerView.setAdapter(controller.adapter)

        // load more listener
        binding.collectionRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val isValid = hasMore && !loadingMore
                val manager = layoutManager
                if (isValid && manager != null) {
                    // Worked case: with 30 items, a last visible position of 26 or more starts a
                    // load, because 26 >= 30 - 4.
                    val totalItemCount = manager.itemCount
                    val lastVisibleItem = manager.findLastVisibleItemPosition()
                    // Trigger load-more when the last visible item is within 4 items of the end of the list.
                    if (lastVisibleItem >= totalItemCount - 4) {
                        // Set before the request so that later scroll events fail the isValid
                        // check.
                        loadingMore = true
                        controller.isLoadingMore = true
                        // Rebuilding with isLoadingMore true adds the loading row at the end of
                        // the list.
                        controller.requestModelBuild()
                        // The first page is requested at the end of onPostCreate. While page is
                        // still 1, a scroll only shows the loading row and makes no second
                        // request. The flag is cleared only when a NotifyDataChanged response
                        // arrives.
                        if (viewModel.page != 1) {
                            viewModel.loadRecipes()
                        }
                    }
                }
            }
        })

        binding.btnAddTo.setOnClickListener {
            // Edit mode has no target yet: the action listener opens the collection selector.
            if (!viewModel.isAddOnly) return@setOnClickListener BatchEditorActionListener(this, 2).onClick(it)
            // Add selected recipes to the chosen collection.
            viewModel.updateCollectionRecipes(CollectionUpdateRecipeRequest.RequestType.ADD_RECIPES) { isSuccess ->
                if (isSuccess) {
                    if (viewModel.isAddOnly) {
                        // The add-to success text is formatted with the keyword, which is the
                        // source collection name read from the intent.
                        val message = String.format(resources.getString(R.string.collection_snackbar_message_add_to_success), viewModel.keyword)
                        // Any dismissal, including the timeout, finishes the activity through
                        // SnackbarFinishCallback.
                        Snackbar.make(binding.layoutBtn, message, Snackbar.LENGTH_LONG)
                            .addCallback(SnackbarFinishCallback(this@CollectionRecipeBatchEditorActivity))
                            .show()
                    } else {
                        // close Activity if successfully
                        val message = getString(R.string.collection_snackbar_message_add_recipes_success)
                        Snackbar.make(binding.layoutBtn, message, Snackbar.LENGTH_LONG)
                            .addCallback(SnackbarFinishCallback2(this@CollectionRecipeBatchEditorActivity))
                            .show()
                    }
                } else {
                    //show error message to users
                    val alertDialog = CollectionAlertDialogFragment.newInstance(resources.getString(R.string.collection_alert_title), viewModel.errorMessage)
                    // The dialog shows whatever viewModel.errorMessage holds when the callback
                    // reports false.
                    alertDialog.show(this@CollectionRecipeBatchEditorActivity.supportFragmentManager, "alert_dialog")
                }
            }
        }
        // Unlike the add button, delete does not check the screen mode.
        binding.btnDelete.setOnClickListener {
            // remove selected recipes from the current collection.
            viewModel.updateCollectionRecipes(CollectionUpdateRecipeRequest.RequestType.DELETE_RECIPES) { isSuccess ->
                if (isSuccess) {
                    // close Activity if successfully
                    val message = getString(R.string.collection_snackbar_message_delete_recipes_success)
                    Snackbar.make(binding.layoutBtn, message, Snackbar.LENGTH_LONG)
                        .addCallback(SnackbarFinishCallback2(this@CollectionRecipeBatchEditorActivity))
                        .show()
                } else {
                    //show error message to users
                    val alertDialog = CollectionAlertDialogFragment.newInstance(resources.getString(R.string.collection_alert_title), viewModel.errorMessage)
                    alertDialog.show(this@CollectionRecipeBatchEditorActivity.supportFragmentManager, "alert_dialog")
                }
            }
        }
        // LiveData receiver
        val observer = Observer<CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse?> { event ->
            Timber.d("Got live data event: %s", event)
            // The observer's type allows a null value, and a null value is ignored.
            event ?: return@Observer
            when (event) {
                // Back button clicked
                is CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.NavigateUp -> {
                    this.finish()
                }
                is CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.OpenCollectionSelectorDialog -> {
                    // show collection selector dialog
                    showCollectionSelector()
                }
                is CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.ShowCollectionSelectorBottomDialog -> showCollectionSelector()
                // The selector's pick was saved into its list (saveToCollections).
                is CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.ShowSaveToCollectionSuccessSnackbar ->
                    Snackbar.make(binding.layoutBtn, R.string.collection_snackbar_message_add_recipes_success, Snackbar.LENGTH_LONG)
                        .addCallback(SnackbarFinishCallback2(this)).show()
                is CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.ShowLoadingAnimation -> {
                    // The keyboard is hidden before the list is replaced by the progress bar.
                    hideSoftKeyboard()
                    showLoading()
                }
                is CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.StopLoadingAnimation -> {
                    stopLoading()
                }
                is CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.Error -> {
                    showErrorMessage(event.message)
                }
                is CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.NotifyDataChanged -> {
                    stopLoading()
                    // This is the only place loadingMore is cleared, so the scroll listener stays
                    // idle until this response arrives.
                    loadingMore = false
                    // When isEnd is true, hasMore becomes false and the scroll listener stops
                    // asking for pages.
                    hasMore = !event.isEnd
                    controller.isLoadingMore = false
                    // Rebuilding with isLoadingMore false removes the loading row and shows any
                    // newly loaded recipes.
                    controller.requestModelBuild()
                    trackWithNielsen()
                }
                is CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.InitData -> {
                    // init data and text content
                    if (viewModel.isAddOnly) {
                        // In add-only mode the title shows the collection name followed by a
                        // subtitle, and tapping it opens the selector.
                        binding.btnAddTo.setText(R.string.collection_btn_add)
                        binding.textTitle.visibility = View.VISIBLE
                        binding.textTitle.text = viewModel.keyword + resources.getString(R.string.collection_add_subtitle)
                        binding.textTitle.setOnClickListener {
                            showCollectionSelector()
                        }
                        binding.divider2.visibility = View.GONE
                    } else {
                        binding.btnAddTo.setText(R.string.collection_btn_add_to)
                        binding.textTitle.setVisibility(View.GONE)
                        // The keyword is still written to the title even though the title is
                        // hidden in this mode.
                        binding.textTitle.text = viewModel.keyword
                        // Set divider under selector section only if it is exists.
                        if (event.isBtnLayoutVisible) {
                            binding.divider2.visibility = View.VISIBLE
                        }
                    }
                }
                is CollectionRecipeBatchEditorVM.CollectionRecipeBatchEditorVMResponse.UpdateSelectedCountAndBtnLayout -> {
                    // update UI
                    // The controller posts (count, hasBtnVisibility, hasText) into these fields.
                    val hasText = event.isBtnLayoutVisible
                    val hasBtnVisibility = event.isShowLimitationSnackbar
                    // change button text according to selected count
                    if (hasText && !viewModel.isAddOnly) {
                        // The count is formatted together with pageSize. For example, 3 selected
                        // recipes with a pageSize of 20 fill the collection_selector string with 3
                        // and 20.
                        val selectedCountText = String.format(resources.getString(R.string.collection_selector), event.count, viewModel.pageSize)
                        binding.textSelectedCount.setText(selectedCountText)
                        binding.textSelectedCount.setVisibility(View.VISIBLE)
                    } else {
                        binding.textSelectedCount.visibility = View.GONE
                    }
                    // Setting buttons bottom layout animation
                    val showBtn = AnimationUtils.loadAnimation(this@CollectionRecipeBatchEditorActivity, R.anim.show_btn_layout)
                    // Show the button layout once the animation ends
                    if (hasBtnVisibility) {
                        showBtn.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationEnd(animation: Animation?) {
                                // The layout becomes visible only when the animation ends, not
                                // when it starts.
                                binding.layoutBtn.setVisibility(View.VISIBLE)
                            }
                            override fun onAnimationStart(animation: Animation?) = Unit
                            override fun onAnimationRepeat(animation: Animation?) = Unit
                        })
                        binding.layoutBtn.startAnimation(showBtn)
                    }
                }
                // The VM's other responses have no handler on this screen.
                else -> Unit
            }
        }
        // Because the activity is the lifecycle owner, delivery stops when it is destroyed.
        viewModel.responses.observe(this, observer)

        // Set loading animation when entering this page
        binding.progressBar.setVisibility(View.VISIBLE)
        // The progress bar stays visible until a StopLoadingAnimation or NotifyDataChanged
        // response calls stopLoading.
        binding.collectionRecyclerView.setVisibility(View.GONE)
        viewModel.loadRecipes()
    }

    // Screen tracking
    override val screenName = "CollectionRecipeBatchEditorActivity"

    override val screenDetail: String
        get() = pageName

    private fun showCollectionSelector() {
        // Skip if the dialog is already showing
        supportFragmentManager.findFragmentByTag("dialog")?.let {
            return
        }
        // Open collection selector dialog
        val collectionSelectorDialogFrag =
            CollectionSelectorBottomDialogFragment.newInstance(Bundle().apply { putInt("selectedCount", viewModel.selectedRecipeIds.size) })
        // The listener only tracks the screen again; it does not pass the chosen collection back
        // to this activity.
        collectionSelectorDialogFrag.listener =
            CollectionSelectionListener(this@CollectionRecipeBatchEditorActivity)
        collectionSelectorDialogFrag.show(
            this@CollectionRecipeBatchEditorActivity.supportFragmentManager,
            "dialog"
        )
    }

    /**
     * The page view for Nielsen's audience measurement. That SDK is not in the app (no registry
     * serves it), so nothing is reported.
     */
    private fun trackWithNielsen() {
    }

    private fun hideSoftKeyboard() {
        // If no view has focus there is no window token, and the keyboard is left as it is.
        currentFocus?.let {
            (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.collectionRecyclerView.visibility = View.GONE
    }

    private fun stopLoading() {
        binding.progressBar.visibility = View.GONE
        binding.collectionRecyclerView.visibility = View.VISIBLE
    }

    private fun showErrorMessage(errorMessage: String?) {
        //show error message to users
        val alertDialog = CollectionAlertDialogFragment.newInstance(
            resources.getString(R.string.collection_alert_title),
            errorMessage
        )
        // Uses the same "alert_dialog" tag as the button failure dialogs. Unlike
        // showCollectionSelector, it does not check whether a dialog with that tag is already
        // showing.
        alertDialog.show(supportFragmentManager, "alert_dialog")
    }

    /**
     * Finishes the activity whenever its snackbar is dismissed, whether by timeout, swipe or
     * replacement by another snackbar.
     */
    private class SnackbarFinishCallback(
        private val activity: CollectionRecipeBatchEditorActivity
    ) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            activity.finish()
        }
    }

    /**
     * Finishes the activity in the same way, for the edit-mode add, delete and save-to-collection
     * snackbars.
     */
    private class SnackbarFinishCallback2(
        private val activity: CollectionRecipeBatchEditorActivity
    ) : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            activity.finish()
        }
    }

    /**
     * Both selector events call trackScreen, so the screen is reported again whenever the bottom
     * sheet changes or completes a selection.
     */
    private class CollectionSelectionListener(
        private val activity: CollectionRecipeBatchEditorActivity
    ) : CollectionSelectorBottomDialogFragment.OnCollectionSelectedListener {
        override fun onSelectionDone() {
            activity.trackScreen()
        }

        override fun onSelectionChanged(hasSelectedCollection: Boolean) {
            activity.trackScreen()
        }
    }
}
