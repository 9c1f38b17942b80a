/*
 * Creates a new dish or edits an existing one, starting from intent extras copied into
 * DishEditorVM, which also holds the form state, the multipart fields and the open subscriptions.
 * In edit mode the dish and fetchHistoryRecipes(1) are fetched together; otherwise only the
 * history recipes are fetched. A photo goes through ImagePicker and UCrop, and onActivityResult
 * stores the cropped image's URI as dishName once the file passes a size check. Response events
 * then refresh the cover and the menu. The upload and update items are enabled only while
 * isPublishing holds, meaning a cover is set and the description is within its limit. Network
 * subscriptions are kept in viewModel.items and disposed only when the activity is finishing
 * rather than being recreated.
 */
package com.dalnorix.icook.dish

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.drawee.backends.pipeline.Fresco
import app.dish.DishEditorResponseHandler
import app.dish.DishEditorResultHandler
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.databinding.LayoutDishEditorBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.DishResult
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.toPlainTextRequestBody
import com.dalnorix.icook.upload.ImagePicker
import com.dalnorix.icook.upload.ProgressRequestBody
import com.dalnorix.icook.utils.FileUtils
import com.dalnorix.icook.utils.FrescoUtils
import com.yalantis.ucrop.UCrop
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel

class DishEditorActivity : BaseActivity(), OnReferenceRecipeChangeListener {

    companion object {
        const val NO_FLAG = 0
    }

    override val screenName: String
        get() = "DishEditorActivity"

    override val screenDetail: String
        get() = pageName

    val viewModel: DishEditorVM by viewModel()
    /**
     * Disposed on every onDestroy, unlike viewModel.items, which outlive a configuration change.
     */
    val disposables = CompositeDisposable()
    /**
     * Bound to this activity, so the chooser and crop results come back through onActivityResult.
     */
    private val imagePicker = ImagePicker(this, null)
    private val itemList = ArrayList<Any>()
    private var pageName = ""
    /**
     * Whether the description field for the current mode shows its over-400 error;
     * onDescriptionChanged compares it so the menu is rebuilt only when the state flips.
     */
    private var hasDescriptionError = false
    /**
     * Kept so a second tap on upload, while this subscription is not yet disposed, starts no
     * second post.
     */
    private var uploadDisposable: Disposable? = null

    lateinit var progressDialog: DishUploadProgressDialogFragment

    lateinit var controller: DishEditorController

    lateinit var binding: LayoutDishEditorBinding

    override fun isPromoEnabled(): Boolean {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = LayoutDishEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Captured once so that screenDetail reports the page name from creation time.
        pageName = screenTracker.getCurrentScreenName()

        // A deep link always opens the new-dish editor; the extra is overwritten before isEditMode
        // is read below.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            intent.putExtra("isEditMode", false)
        }

        toolbarTitle = if (intent.extras?.getBoolean("isEditMode") == true) {
            getString(R.string.text_dish_editor_title_edit)
        } else {
            getString(R.string.text_dish_editor_title_new)
        }

        val extras = intent.extras
        // With no extras at all, the editor falls back to new-dish mode.
        viewModel.isEditing = extras?.getBoolean("isEditMode") ?: false

        // Null when there are no extras; if extras exist but lack dishId, Bundle.getInt yields 0.
        viewModel.dishId = extras?.getInt("dishId")

        // Set referenceRecipe from bundle.
        val referenceRecipe = extras?.getSerializable("referencedRecipe") as? Recipe
        if (referenceRecipe != null) {
            viewModel.referenceRecipe = referenceRecipe
            // A recipe from the intent posts UpdateReferenceRecipe(false), while a recipe picked
            // in the selector posts it with true.
            viewModel.responseEvent.value = DishEditorVM.DishEditorResponse.UpdateReferenceRecipe(false)
        }

        viewModel.apply {
            // combineLatest emits only after both sources have emitted; each is a single value
            // turned into an Observable, so at most one CombinedResult reaches the handler. An
            // error from either source goes to the error branch.
            if (isEditing) {
                // Fetch the dish together with the history recipes.
                Observable.combineLatest(
                    dishRepository.value.service.getDish(dishId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable(),
                    dishRepository.value.fetchHistoryRecipes(1).toObservable(),
                    BiFunction { dish: DishResult, histories: RecipesResult -> DishEditorVM.CombinedResult(dish, histories) }
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { DishEditorResultHandler(this, 5)(it) },
                        {
                            // On failure no SetView is emitted, so the editor is not filled from
                            // the dish.
                            DishEditorResultHandler(this, 6)(it)
                        }
                    ).also {
                        // Stored in the view model so that only a real finish, not a rotation,
                        // cancels the request in onDestroy.
                        items.add(it)
                    }
            } else {
                // Only need to fetch histories data when in add a new dish page.
                dishRepository.value.fetchHistoryRecipes(1).subscribe(
                    { DishEditorResultHandler(this, 7)(it) },
                    { DishEditorResultHandler(this, 8)(it) }
                ).also {
                    items.add(it)
                }
            }
        }

        progressDialog = DishUploadProgressDialogFragment()

        // The controller reads from the same view model, and its adapter feeds the
        // reference-recipe list set up below.
        controller = DishEditorController(viewModel)

        binding.dishEditorRecipeReferenceRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.dishEditorRecipeReferenceRecyclerView.adapter = controller.adapter

        // Cover changes update the image and the menu; the other responses as
        // DishEditorResponseHandler sorts them.
        viewModel.responseEvent.observe(this) { response -> DishEditorResponseHandler(this, 0)(response) }

        // Tapping the empty cover or the chosen one picks (another) photo, cropped on return.
        binding.layoutDishCoverDefault.setOnClickListener { imagePicker.choseImage() }
        binding.imageCameraHint.setOnClickListener { imagePicker.choseImage() }

        // A photo picked before the editor opened (a collection page's "Upload a dish") goes on to the crop.
        intent.getStringExtra("pictureUri")?.takeIf { savedInstanceState == null }?.let {
            // The picker's request code is set as if it had launched the chooser itself, so the
            // result handed to it below is treated as its own choose-image result.
            imagePicker.requestCode = ImagePicker.REQUEST_CHOOSE_IMAGE
            imagePicker.handleActivityResult(ImagePicker.REQUEST_CHOOSE_IMAGE, RESULT_OK, Intent().setData(Uri.parse(it)), null)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dish_editor, menu)

        // Set upload button visibility.
        val uploadMenuItem = menu.findItem(R.id.action_upload)
        val updateMenuItem = menu.findItem(R.id.action_update)

        // Exactly one of the two items is visible: upload for a new dish, update when editing.
        uploadMenuItem.isVisible = !viewModel.isEditing
        updateMenuItem.isVisible = viewModel.isEditing

        // Both items follow isPublishing, which refreshMenuItems sets before it calls
        // invalidateOptionsMenu.
        uploadMenuItem.isEnabled = viewModel.isPublishing
        updateMenuItem.isEnabled = viewModel.isPublishing

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // During a configuration change the view model survives, so its requests are left running
        // for the recreated activity.
        if (!isChangingConfigurations) {
            viewModel.items.forEach { (it as Disposable).dispose() }
        }
        disposables.dispose()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_upload -> {

                (analytics as AnalyticDaemonImp).trackEvent(Bundle().apply {
                    // Without a reference recipe, Kotlin's nullable toString sends the text "null"
                    // as the recipe_id.
                    putString("recipe_id", viewModel.referenceRecipe?.id.toString())
                }, "dish_click_add")

                if (uploadDisposable?.isDisposed == false) {
                    return true
                }

                // Upload file with progress
                val filePath = FileUtils.getPath(this, Uri.parse(viewModel.dishName))!!
                viewModel.apply {
                    val file = File(filePath)
                    FileUtils.prepareImage(file, filePath) { }

                    referenceRecipe?.let {
                        // cache collects the multipart fields for postDish; recipe_id is written
                        // only when a reference recipe is set.
                        cache["recipe_id"] = toPlainTextRequestBody(it.id.toString())
                    }
                    // The description comes from source, which onDescriptionChanged keeps up to
                    // date on every edit.
                    cache["dish[description]"] = toPlainTextRequestBody(source)

                    // The request body streams the file and reports its progress through its
                    // observable, which the next subscription forwards to the handler as a Float.
                    val body = ProgressRequestBody(file)
                    // Progress arrives on the io scheduler; it goes to the progress dialog's relay,
                    // not to the view model's LiveData.
                    body.observable.subscribeOn(Schedulers.io()).subscribe {
                        DishEditorResultHandler(this, 2)(it.toFloat())
                    }

                    dishRepository.value.service.postDish(cache, body, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { DishEditorResultHandler(this, 3)(it) },
                            { DishEditorResultHandler(this, 4)(it) }
                        ).also {
                            // Besides going into items for disposal, the subscription is kept here
                            // for the repeat-tap check above.
                            uploadDisposable = it
                            items.add(it)
                        }
                }

                // Showing the dialog again while it is already added would raise an error from the
                // fragment manager, so it is shown only once.
                if (!progressDialog.isAdded && !progressDialog.isVisible) {
                    progressDialog.show(supportFragmentManager, "progress")
                }
                return true
            }
            R.id.action_update -> {
                viewModel.dishRepository.value.apply {
                    // The update sends only the dish id, the description and an empty list; the
                    // cover and reference recipe are not part of it.
                    service.updateDish(viewModel.dishId, viewModel.source, ArrayList<String>())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { DishEditorResultHandler(viewModel, 0)(it) },
                            { DishEditorResultHandler(viewModel, 1)(it) }
                        ).also {
                            viewModel.items.add(it)
                        }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so the cover and the menu stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            imagePicker.apply {
                when (requestCode) {
                    UCrop.REQUEST_CROP -> {
                        onCropped()

                        if (data == null) {
                            // A successful crop result is expected to carry the output URI;
                            // without it the activity throws rather than continuing.
                            throw IllegalStateException("data is null")
                        }
                        val uri = data.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI) ?: throw IllegalStateException("uri is null")
                        val filePath = FileUtils.getPath(this@DishEditorActivity, uri)
                        viewModel.apply {
                            // dishName is stored only for a file that passes the size check.
                            // Only the UpdateDishCover path refreshes the menu, so a
                            // too-small file does not change whether publishing is enabled.
                            // An unresolvable or blank path emits no event, so neither the cover
                            // nor the menu changes.
                            if (!filePath.isNullOrBlank()) {
                                val file = File(filePath)
                                // Integer division in KiB: a 10,239-byte file gives 9 and is
                                // rejected, while 10,240 bytes gives 10 and is accepted.
                                if (file.length() / 1024 < 10) {
                                    responseEvent.value = DishEditorVM.DishEditorResponse.ShowFileSizeTooSmallError(length = file.length())
                                } else {
                                    dishName = uri.toString()
                                    responseEvent.value = DishEditorVM.DishEditorResponse.UpdateDishCover
                                }
                            }
                        }
                    }

                    // The picker's own request is handed back to the image picker, which sends the
                    // picked image on to the crop screen.
                    ImagePicker.REQUEST_CHOOSE_IMAGE -> {
                        // Hands the chooser result back to the picker, which forwards the picked
                        // image on to the crop screen.
                        handleActivityResult(requestCode, resultCode, data, null)
                    }
                }
            }
        }
    }

    fun onDescriptionChanged(s: CharSequence) {
        // The limit is more than 400 characters: 400 characters pass, 401 show the error. Both
        // layouts get the same error, whichever one is visible.
        if (s.length > 400) {
            binding.layoutTextInputDishDescription.error = getString(R.string.text_dish_editor_dish_description_error_more_than_400)
            binding.layoutTextInputDishDescriptionEditMode.error = getString(R.string.text_dish_editor_dish_description_error_more_than_400)
        } else {
            binding.layoutTextInputDishDescription.error = null
            binding.layoutTextInputDishDescriptionEditMode.error = null
        }

        // Only the field for the current mode counts. Example: going from 401 to 400 characters
        // clears the error, flips hasDescriptionError to false and rebuilds the menu once.
        if (viewModel.isEditing) {
            if (hasDescriptionError != binding.layoutTextInputDishDescriptionEditMode.error.isNullOrEmpty().not()) {
                hasDescriptionError = binding.layoutTextInputDishDescriptionEditMode.error.isNullOrEmpty().not()
                refreshMenuItems()
            }
        } else {
            if (hasDescriptionError != binding.layoutTextInputDishDescription.error.isNullOrEmpty().not()) {
                hasDescriptionError = binding.layoutTextInputDishDescription.error.isNullOrEmpty().not()
                refreshMenuItems()
            }
        }

        // source is updated even when the text is too long; the error only disables the menu
        // items.
        viewModel.source = s.toString()
    }

    fun updateCoverImage() {
        // With no cover yet, only the empty-cover placeholder is shown, and tapping it opens the
        // picker.
        if (viewModel.dishName.isNullOrEmpty()) {
            binding.imageDishCover.visibility = View.GONE
            binding.layoutDishCoverDefault.visibility = View.VISIBLE
            binding.imageCameraHint.visibility = View.GONE
            return
        }

        binding.imageDishCover.visibility = View.VISIBLE
        binding.layoutDishCoverDefault.visibility = View.GONE
        binding.imageCameraHint.visibility = View.VISIBLE
        binding.imageDishCoverFixed.visibility = View.VISIBLE

        // Force refresh drawee manually.
        Uri.parse(viewModel.dishName)?.let {
            // Evicting the URI first makes Fresco decode the image again, even if this URI was
            // cached earlier.
            Fresco.getImagePipeline().evictFromCache(it)
        }
        FrescoUtils.loadImage(binding.imageDishCover, viewModel.dishName)
        FrescoUtils.loadImage(binding.imageDishCoverFixed, viewModel.dishName)
    }

    /** A recipe picked in the reference-recipe selector becomes the dish's reference. */
    override fun onReferenceRecipeChange(recipe: Recipe) {
        viewModel.referenceRecipe = recipe
        viewModel.responseEvent.value = DishEditorVM.DishEditorResponse.UpdateReferenceRecipe(true)
    }

    /** The clear button drops the reference recipe; the history list shows again. */
    fun clearReference() {
        viewModel.referenceRecipe = null
        viewModel.responseEvent.value = DishEditorVM.DishEditorResponse.NotifyDataChanged
    }

    fun refreshMenuItems() {
        // Example: a cover set with a 120-character description gives true; clearing dishName or
        // typing past 400 characters gives false.
        viewModel.isPublishing = viewModel.dishName.isNullOrEmpty().not() && !hasDescriptionError
        // Makes the system call onCreateOptionsMenu again, which reads the new isPublishing.
        invalidateOptionsMenu()
    }
}
