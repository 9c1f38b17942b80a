/*
 * Runs the recipe editor screen: it fills the view model's cook-time and servings choices, loads
 * the recipe named by the "recipe_id" extra, and shows it in a RecyclerView fed by
 * EditorRecipeDetailController, with one ItemTouchHelper for ingredients and one for steps. The
 * view model holds the recipe, the focus indices and the disposables. Edits call its
 * notifyDataChanged, and each response posted to its uiResponses goes to an
 * EditorRecipeDetailResponseHandler. Saving from the menu or the back dialog goes through
 * showBlockingProgress, which checks the recipe and waits for picture uploads before saveRecipe.
 */
package com.dalnorix.icook.editor

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.airbnb.epoxy.EpoxyViewHolder
import com.annimon.stream.IntStream
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxrelay2.PublishRelay
import app.listeners.EditorRecipeDetailResponseHandler
import app.listeners.EditorResultHandler
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.EditorRecipeDetailBinding
import com.dalnorix.icook.editor.EditorRecipeDetailVM.EditorRecipeDetailResponse
import com.dalnorix.icook.editor.listener.EditorIngredientModelTouchCallback
import com.dalnorix.icook.editor.listener.EditorSimpleOnItemTouchListener
import com.dalnorix.icook.editor.listener.EditorStepModelTouchCallback
import com.dalnorix.icook.editor.modelview.EditorRecipeIngredientViewModel_
import com.dalnorix.icook.editor.modelview.EditorRecipeStepViewModel_
import com.dalnorix.icook.models.AIRateLimit
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.upload.ImagePicker
import com.dalnorix.icook.utils.RmpAppiraterUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditorRecipeDetailActivity : BaseActivity() {

    companion object {
        /**
         * Lives in the companion, so every instance shares it. Each emitted value triggers a model
         * rebuild in each activity subscribed in onCreate, and Bundle values are first applied by
         * the response handler.
         */
        val progressRelay = PublishRelay.create<Any>()
    }

    override val screenName: String get() = "EditorRecipeDetailActivity"
    override val screenDetail: String get() = sourceScreenName
    override fun isPromoEnabled(): Boolean = false

    lateinit var binding: EditorRecipeDetailBinding
    lateinit var controller: EditorRecipeDetailController
    lateinit var layoutManager: LinearLayoutManager
    lateinit var imagePicker: ImagePicker
    lateinit var unitSuggestionController: EditorIngredientQuantityUnitSuggestionController
    /**
     * These stay null until onCreate attaches them. startDragFocusedItem uses the one that matches
     * the focused model's type.
     */
    var ingredientTouchHelper: ItemTouchHelper? = null
    var stepTouchHelper: ItemTouchHelper? = null
    var keyboardSwitchSnackbar: Snackbar? = null
    var emptyStateView: View? = null

    private var sourceScreenName = ""

    val appiraterUtils by inject<RmpAppiraterUtils>()

    val viewModel: EditorRecipeDetailVM by viewModel()
    /**
     * Adapter position of the focused row; a negative value makes startDragFocusedItem skip the
     * drag.
     */
    var focusedModelPosition: Int = -1

    lateinit var blockingProgressDialog: AlertDialog
    lateinit var blockingProgressText: TextView
    lateinit var blockingProgressBar: ProgressBar
    lateinit var uploadVideoProgressDialog: AlertDialog

    /**
     * Registered as a field so it exists before the activity starts, as the Activity Result API
     * requires. The picked uri is not used here: a pick only triggers notifyDataChanged, and a
     * cancelled pick (null) does nothing.
     */
    val mediaPickerLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            viewModel.notifyDataChanged()
        }
    }

    // MARK: - Activity lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditorRecipeDetailBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        sourceScreenName = screenTracker.getCurrentScreenName()
        toolbarTitle = getString(R.string.title_edit_recipe)
        viewModel.aiRateLimit = viewModel.gson.fromJson(viewModel.remoteConfig.getString("ai_rate_limit"), AIRateLimit::class.java)
        imagePicker = ImagePicker(this, null)
        // Back and outside touches can't close this dialog, so only code dismisses it. Its bar and
        // text are set by showBlockingProgress and the uiResponses observer.
        val blockingProgressView = LayoutInflater.from(this).inflate(R.layout.layout_editor_blocking_progress_dialog, null)
        blockingProgressBar = blockingProgressView.findViewById<ProgressBar>(R.id.progress_bar)!!
        blockingProgressText = blockingProgressView.findViewById<TextView>(R.id.text_progress)!!
        blockingProgressDialog = AlertDialog.Builder(this).setView(blockingProgressView).create()
        blockingProgressDialog.setCancelable(false)
        blockingProgressDialog.setCanceledOnTouchOutside(false)
        binding.keyboard.setOnClickListeners()
        // The cook-time labels need a Context to become strings, so they are made here, not in the
        // view model.
        viewModel.cookTimeArray.clear()
        // Makes one label per durationOptions entry, in the same order, so indices in both line
        // up.
        IntStream.of(*viewModel.durationOptions)
            .mapToObj { getString(R.string.editor_cook_time_minutes, it) }
            .forEach { viewModel.cookTimeArray.add(it) }
        // Both lists are cleared before refilling because the view model outlives activity
        // recreation; without the clear, a rotation would append a second copy. Servings run from
        // "1" to "10" inclusive.
        viewModel.servingsArray.clear()
        IntStream.rangeClosed(1, 10)
            .mapToObj { it.toString() }
            .forEach { viewModel.servingsArray.add(it) }
        if (this.getIntent().hasExtra("recipe_id")) {

            run {
                val recipeId = this.getIntent().getIntExtra("recipe_id", 0)
                // A null recipe keeps the current one but still refreshes. The loaded recipe gets
                // its empty ingredient rows and first step, and an error also goes to the view
                // model's error snackbar.
                val disposable = viewModel.editorRepository.cookService.getRecipe(recipeId, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ recipe ->
                        EditorResultHandler(viewModel, 6).invoke(recipe)
                        recipe?.let {
                            viewModel.recipe = it.recipe
                        }
                        viewModel.notifyDataChanged()
                    }, { error ->
                        EditorResultHandler(viewModel, 3).invoke(error)
                        error.printStackTrace()
                    })
                // The fetch runs on io and delivers on the main thread. Its disposable joins
                // viewModel.disposables, which onDestroy disposes, so a late result is dropped.
                viewModel.disposables.add(disposable)
            }
        }

        run {
            // bindUntilEvent(DESTROY) ends this subscription when the activity is destroyed, so
            // the static relay stops calling into it. Delivery is posted to the main thread queue,
            // so no value reaches requestModelBuild before onCreate returns, even though
            // controller is assigned further down.
            progressRelay
                .compose(this.bindUntilEvent<Any>(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                // A picture upload's result (a Bundle from UploadRecipePictureWorker) goes into the
                // recipe before the rebuild.
                .doOnNext { result -> if (result is Bundle) EditorRecipeDetailResponseHandler(this, 0).invoke(result) }
                .subscribe(
                    { controller.requestModelBuild() },
                    { it.printStackTrace() }
                )
        }
        uploadVideoProgressDialog = AlertDialog.Builder(this).setView(LayoutInflater.from(this).inflate(R.layout.layout_editor_upload_video_progress_dialog, null)).create()
        uploadVideoProgressDialog.setCancelable(false)
        uploadVideoProgressDialog.setCanceledOnTouchOutside(false)

        controller = EditorRecipeDetailController(this, viewModel)
        layoutManager = LinearLayoutManager(this)
        binding.editorRecyclerView.layoutManager = layoutManager
        binding.editorRecyclerView.setHasFixedSize(true)
        binding.editorRecyclerView.adapter = controller.adapter
        // The touch listener and both touch helpers share this RecyclerView. Each helper is kept
        // in a field so startDragFocusedItem can start drags by hand.
        binding.editorRecyclerView.addOnItemTouchListener(EditorSimpleOnItemTouchListener( this ))
        val ingredientCallback = EditorIngredientModelTouchCallback(controller, this)
        val ingredientTouchHelper = ItemTouchHelper(ingredientCallback)
        ingredientTouchHelper.attachToRecyclerView(binding.editorRecyclerView)
        this.ingredientTouchHelper = ingredientTouchHelper
        val stepCallback = EditorStepModelTouchCallback(controller, this)
        val stepTouchHelper = ItemTouchHelper(stepCallback)
        stepTouchHelper.attachToRecyclerView(binding.editorRecyclerView)
        this.stepTouchHelper = stepTouchHelper
        unitSuggestionController = EditorIngredientQuantityUnitSuggestionController(object : EditorIngredientQuantityUnitSuggestionController.UnitSuggestionCallback {
            override fun onUnitSelected(position: Int) {
                val vm = viewModel
                val suggestions = vm.unitSuggestions
                // Only the suggestion at position ends up marked. position must index
                // unitSuggestions, or the lookup of the unit below throws.
                suggestions.forEachIndexed { index, suggestion ->
                    suggestion.isMarked = index == position
                }
                // If the recipe or a list on the way is null, ingredient is null and the write is
                // skipped, but the refresh and the response still happen.
                val ingredient = vm.recipe?.ingredientGroups?.get(vm.focusedGroupIndex)?.ingredients?.get(vm.focusedIngredientIndex)
                var quantity = vm.extractUnit(ingredient?.quantity)
                val unit = suggestions[position].unit
                // Without a number in front of the unit, the quantity defaults to one
                if (quantity.isNullOrBlank()) {
                    quantity = "1"
                }
                // The quantity becomes extractUnit's result with the unit appended. For example, a
                // blank result and unit "g" give "1g".
                ingredient?.quantity = quantity + unit
                vm.notifyDataChanged()
                vm.uiResponses.value = EditorRecipeDetailResponse.UpdateUnitSuggestionSelection(unit)
            }
        })
        binding.keyboard.bindSuggestionAdapter(unitSuggestionController)
        // A ViewStub can be inflated only once, so the inflated view is kept and reused.
        if (emptyStateView == null) {
            emptyStateView = binding.progressBarStub.inflate()
        }
        emptyStateView?.visibility = View.VISIBLE
        binding.editorRecyclerView.visibility = View.GONE
        // Every response of the view model is handled by the screen's response handler.
        val responseHandler = EditorRecipeDetailResponseHandler(this, 1)
        // The observer uses this activity as lifecycle owner, so it runs only while the activity
        // is started. For UpdateBlockingProgressDialog the bar is refreshed first.
        // showBlockingProgress sets the bar to scrollOffset, adds 10 and then posts this response,
        // so an offset of 0 shows 0 and then 10.
        viewModel.uiResponses.observe(this) { response ->
            if (response is EditorRecipeDetailResponse.UpdateBlockingProgressDialog) {
                blockingProgressBar.progress = viewModel.scrollOffset
            }
            responseHandler.invoke(response)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_editor_recipe_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Acts only when a recipe is loaded, and the tap is consumed either way. keyboardShown
            // picks the item list. Index 0 saves with isPassedPublic false, index 1 with true, and
            // other indices do nothing.
            R.id.action_saveAs -> if (viewModel.recipe != null) {
                val focus: View? = this.getCurrentFocus()
                focus?.clearFocus()
                val dialog = MaterialDialog(this)
                dialog.title(R.string.editor_recipe_saveAs, null)
                dialog.listItems(if (viewModel.keyboardShown) R.array.updateRecipe else R.array.saveAs)
                { dialog: MaterialDialog, index: Int, text: CharSequence ->
                    when (index) {
                        0 -> showBlockingProgress(false)
                        1 -> showBlockingProgress(true)
                        else -> {}
                    }
                }
                dialog.show()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * The keep-screen-on preference counts as true when unset. onStop clears the flag, so it holds
     * only while the screen is visible.
     */
    override fun onStart() {
        super.onStart()
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        if (preferences.getBoolean("pref_insomnia", true)) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onStop() {
        super.onStop()
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        // Disposes every subscription in the view model's list, including the recipe fetch and the
        // upload polling.
        viewModel.disposables.forEach { it.dispose() }
        super.onDestroy()
    }

    /**
     * Back first closes the custom keyboard if it is open. Otherwise, with a recipe loaded, it
     * offers to save: index 0 and 1 save as from the menu, and any other index leaves through the
     * default back handling.
     */
    override fun onBackPressed() {
        if (binding.keyboard.visibility == View.VISIBLE) {
            binding.keyboard.visibility = View.GONE
        }
        else if (viewModel.recipe != null) {
            val dialog = MaterialDialog(this)
            dialog.title(R.string.editor_recipe_saveAs, null)
            dialog.listItems(R.array.onBackPressedSaveAs)
            { dialog: MaterialDialog, index: Int, text: CharSequence ->
                when (index) {
                    0 -> showBlockingProgress(false)
                    1 -> showBlockingProgress(true)
                    else -> super@EditorRecipeDetailActivity.onBackPressed()
                }
            }
            dialog.show()
        }
        else {
            super.onBackPressed()
        }
    }

    // MARK: - ActivityResult

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results reach the image picker, along with the recipe id, which is null
        // when no recipe is loaded.
        if (resultCode == Activity.RESULT_OK) {
            imagePicker.onActivityResult(requestCode, resultCode, data, viewModel.recipe?.id)
        }
    }

    // MARK: - RequestPermissionsResult

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // For request code 100, an empty result (an interrupted request) or any denied
            // permission shows a hint snackbar. The photo picker opens only when all permissions
            // are granted.
            100 -> if (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                Snackbar.make(binding.root, R.string.request_permission_setting_for_image_guide, Snackbar.LENGTH_SHORT).show()
            }
            else {
                mediaPickerLauncher.launch(PickVisualMediaRequest())
            }
            else -> {
            }
        }
    }

    // MARK: - BlockingProgress

    fun showBlockingProgress(isPassedPublic: Boolean) {
        blockingProgressBar.progress = viewModel.scrollOffset
        blockingProgressText.text = String.format(getString(R.string.editor_picture_upload_progress), viewModel.scrollOffset)
        blockingProgressDialog.show()
        viewModel.scrollOffset += 10
        viewModel.uiResponses.value = EditorRecipeDetailResponse.UpdateBlockingProgressDialog
        val state = viewModel.recipe!!.checkRecipe(isPassedPublic || viewModel.keyboardShown)
        if (state != Recipe.DataState.PASS) {
            viewModel.uiResponses.value = EditorRecipeDetailResponse.ShowCheckRecipeErrorAlert(state)
            return
        }
        val startTime = System.currentTimeMillis()
        // Polls until the pending uploads are done before the recipe is saved
        viewModel.disposables.add(Observable.interval( 300L, TimeUnit.MILLISECONDS)
            .map { !viewModel.isUploadingPicture() }
            .takeUntil { finished -> finished || viewModel.isUploadTimeout(startTime) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { finished ->
                if (finished) {
                    viewModel.saveRecipe(isPassedPublic)
                }
            })
    }

    // MARK: -

    fun scrollToPositionIfNeeded(position: Int) {
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
        if (lastVisible < position) {
            layoutManager.scrollToPositionWithOffset(position, 20)
        }
    }

    fun dismissUploadVideoDialog() {
        uploadVideoProgressDialog.dismiss()
    }

    // MARK: - KeyboardSwitchSnackbar

    fun showKeyboardSwitchSnackbar(targetView: View) {
        keyboardSwitchSnackbar = Snackbar.make(binding.root, "", Snackbar.LENGTH_INDEFINITE)
        val customView = layoutInflater.inflate(R.layout.layout_editor_keyboard_switch_snackbar,  null, false)
        val keyboardSnackbar = keyboardSwitchSnackbar
        val layout = keyboardSnackbar?.view as Snackbar.SnackbarLayout
        var layoutParams = layout.getLayoutParams() as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.bottomMargin = 0
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layout.setLayoutParams(layoutParams)
        layout.setPadding(0, 0, 0, 0)
        customView.findViewById<TextView>(R.id.btn_cancel)!!.setOnClickListener { hideKeyboardAndDismissSnackbar(null) }
        customView.findViewById<TextView>(R.id.btn_switch)!!.setOnClickListener {
            hideKeyboardAndDismissSnackbar(targetView)
            binding.keyboard.visibility = View.VISIBLE
        }
        layout.addView(customView, 0)
        keyboardSwitchSnackbar?.show()
    }

    /**
     * Hides the system keyboard only when a view is given, using that view's window token. The
     * snackbar is dismissed and the field cleared only while it is showing.
     */
    fun hideKeyboardAndDismissSnackbar(view: View?) {
        view?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)

        }
        val snackbar = keyboardSwitchSnackbar
        if (snackbar != null && snackbar.isShown) {
            keyboardSwitchSnackbar?.dismiss()
            keyboardSwitchSnackbar = null
        }
    }

    // MARK: - Drag/focus

    fun startDragFocusedItem() {
        hideKeyboardAndDismissSnackbar(currentFocus)
        currentFocus?.clearFocus()
        if (focusedModelPosition >= 0) {
            val storedModel = controller.adapter.getModelAtPosition(focusedModelPosition)
            if (storedModel is EditorRecipeIngredientViewModel_) {
                val vh = binding.editorRecyclerView.findViewHolderForItemId(storedModel.id()) as EpoxyViewHolder?
                if (vh != null) {
                    ingredientTouchHelper?.startDrag(vh)
                }
            }
            else if (storedModel is EditorRecipeStepViewModel_) {
                val vh = binding.editorRecyclerView.findViewHolderForItemId(storedModel.id()) as EpoxyViewHolder?
                if (vh != null) {
                    stepTouchHelper?.startDrag(vh)
                }
            }
        }
    }
}
