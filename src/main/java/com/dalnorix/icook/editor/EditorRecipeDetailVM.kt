/*
 * Backs the recipe editor screen with a ViewModel that holds the recipe being edited, focus and
 * keyboard state, and the option lists the screen fills. Results reach the screen as one-shot
 * events: uiResponses carries dialog, snackbar, picker and refresh requests, and sseResponses
 * carries AI completion text or errors. Autocompletion builds a form body from the recipe, passes
 * a per-day quota kept in preferences, then streams server-sent events whose messages are split
 * into phrases. Video upload chains an upload-URL request into the upload with RxJava, and
 * dependencies are resolved lazily from the global Koin context.
 */
package com.dalnorix.icook.editor

import android.net.Uri
import app.listeners.RecipeSaveFunction
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.airbnb.epoxy.IdUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.dalnorix.icook.R
import com.dalnorix.icook.chat.SseChatEvent
import com.dalnorix.icook.chat.model.SseMessage
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.editor.data.EditorRepository
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.models.AIRateLimit
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.CoverDeserializer
import com.dalnorix.icook.models.Ingredient
import com.dalnorix.icook.models.IngredientGroup
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.Step
import com.dalnorix.icook.models.UnitSuggestion
import com.dalnorix.icook.models.UploadStatus
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.network.UnitAdviseResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.RequestBody
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * Holds the editor's working state between screen callbacks; nearly every method reads or edits
 * the shared recipe field in place rather than a copy.
 */
class EditorRecipeDetailVM : ViewModel(), KoinComponent {

    /**
     * Resolved lazily through getKoin on first access, so Koin must already be started by then.
     */
    val editorRepository by inject<EditorRepository>()

    val remoteConfig by inject<FirebaseRemoteConfig>()

    /**
     * Used only to look up the state of picture-upload work by tag.
     */
    private val workManager by inject<WorkManager>()

    /**
     * Its preferences keep the AI operation date and count across app restarts.
     */
    private val prefDaemon by inject<PrefDaemon>()

    /**
     * Null until a recipe is loaded; methods using safe calls do nothing on a null recipe.
     */
    var recipe: Recipe? = null

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var aiRateLimit: AIRateLimit

    var keyboardShown = false

    var scrollOffset = 0

    var isEditingQuantity = false

    /**
     * Group 1 is the number: a whole number without leading zeros, or 0, with up to two decimals;
     * any trailing text must begin with a non-digit. "1.5 cups" matches with group 1 "1.5", while
     * "01" and "2.345" do not match.
     */
    val quantityRegex = """(((^[1-9]\d*)|^0)(\.\d{0,2})?)(\s*\D+)?$""".toRegex()

    /**
     * uploadVideo appends each of its subscriptions here.
     */
    val disposables = mutableListOf<Disposable>()

    /**
     * Produces the day key that tryConsumeAiOperation compares to decide when the daily count
     * restarts.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())

    /**
     * uploadVideo resets this to false when it starts.
     */
    var videoUploading = false

    var lastQuery: String? = null

    var lastUnit: String? = null

    var currentPosition = 0

    /**
     * The recipe video's state as the information row shows it (0 none, 1 processing, 2 ready),
     * set when the recipe loads; a focused step's description also writes its index here.
     */
    var selectedStepIndex = 0

    /** Cook time and servings choices, filled with their labels by the editor screen. */
    val cookTimeArray = ArrayList<String>()

    val servingsArray = ArrayList<String>()

    /**
     * Uses snake_case field names, a fixed date pattern and CoverDeserializer for Cover. It
     * encodes the ingredient and step lists sent for autocompletion and decodes the SSE messages.
     */
    val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
        .registerTypeAdapter(Cover::class.java, CoverDeserializer())
        .create()

    /**
     * Values are assigned on the main thread: the SSE handler switches to Dispatchers.Main and the
     * video chain observes on the main thread first.
     */
    val uiResponses = SingleLiveEvent<EditorRecipeDetailResponse>()

    val sseResponses = SingleLiveEvent<EditorRecipeDetailSseResponse>()

    /**
     * Each subclass is one request to the screen; the data classes carry the indexes, views or
     * URIs it needs to act.
     */
    sealed class EditorRecipeDetailResponse {
        data class ShowErrorSnackbar(@StringRes val strRes: Int) : EditorRecipeDetailResponse()

        data class ShowHttpError(val message: String) : EditorRecipeDetailResponse()

        data class ShowCheckRecipeErrorAlert(val state: Recipe.DataState) : EditorRecipeDetailResponse()

        data class ShowDeleteIngredientGroupAlert(val groupIndex: Int, val ingredientCount: Int) : EditorRecipeDetailResponse()

        data class ShowDeleteIngredientAlert(val groupIndex: Int, val ingredientIndex: Int) : EditorRecipeDetailResponse()

        data class ShowDeleteStepAlert(val stepIndex: Int) : EditorRecipeDetailResponse()

        data class ShowDeleteRecipeAlert(val isPublished: Boolean) : EditorRecipeDetailResponse()

        data class ShowIngredientQuantityKeyboard(val view: View, val ingredientName: String?, val unit: String?, val modelId: Long) : EditorRecipeDetailResponse()

        data class HideQuantityCustomKeyboard(val hideSwitchSnackbar: Boolean) : EditorRecipeDetailResponse()

        data class ShowKeyboardSwitchSnackbar(val view: View) : EditorRecipeDetailResponse()

        object NotifyDataChanged : EditorRecipeDetailResponse()

        data class ShowStepImagePicker(val stepId: Int?, val stepPosition: Int?) : EditorRecipeDetailResponse()

        object ShowVideoPicker : EditorRecipeDetailResponse()

        object ShowUploadingPictureSnackbar : EditorRecipeDetailResponse()

        data class ShowUpdateRecipeSnackbar(val strRes: Int) : EditorRecipeDetailResponse()

        // Every instance equals every other one, and the hash comes from the publish-success
        // string resource.
        class ShowPublishRecipeSnackbar : EditorRecipeDetailResponse() {
            override fun equals(other: Any?): Boolean {
                return if (this === other) {
                    true
                } else {
                    other is ShowPublishRecipeSnackbar
                }
            }

            override fun hashCode(): Int {
                return R.string.editor_save_success_publish.hashCode()
            }

            override fun toString(): String {
                return "ShowPublishRecipeSnackbar(strRes=2132017445)"
            }
        }

        object UpdateBlockingProgressDialog : EditorRecipeDetailResponse()

        object ShowCoverImagePicker : EditorRecipeDetailResponse()

        object FinishActivity : EditorRecipeDetailResponse()

        data class ScrollToInformationWithOffset(val offset: Int) : EditorRecipeDetailResponse()

        data class UploadVideoSuccess(val uri: Uri) : EditorRecipeDetailResponse()

        data class UploadVideoFail(val uri: Uri) : EditorRecipeDetailResponse()

        data class UpdateUnitSuggestionSelection(val unit: String) : EditorRecipeDetailResponse()

        object NotifyUnitSuggestionChanged : EditorRecipeDetailResponse()
    }

    /**
     * Streamed results of fetchAutoCompletion, kept apart from the general UI events.
     */
    sealed class EditorRecipeDetailSseResponse {
        data class AutoCompleteResult(val results: ArrayList<String>) : EditorRecipeDetailSseResponse()
        data class Error(val error: String) : EditorRecipeDetailSseResponse()
    }

    /**
     * Shows the server's message only for an HTTP error with non-empty text; a non-HTTP error, or
     * an HTTP error with no message, falls back to the generic retry snackbar.
     */
    fun handleError(error: Throwable) {
        val apiError = ApiError.fromThrowable(error)
        if (!apiError.isHttpError || apiError.message.isNullOrEmpty()) uiResponses.value = EditorRecipeDetailResponse.ShowErrorSnackbar(R.string.network_error_retry) else {
            val message = apiError.message
            uiResponses.value = EditorRecipeDetailResponse.ShowHttpError(message.toString())
        }
    }

    /**
     * Eleven preset values, from 0 up to 180.
     */
    val durationOptions = intArrayOf(0, 5, 10, 15, 20, 30, 45, 60, 90, 120, 180)

    val pendingIngredients = mutableListOf<IngredientGroup>()

    val pendingSteps = mutableListOf<Step>()

    /**
     * Filled by loadUnitSuggestions, with each entry starting unselected.
     */
    val unitSuggestions = mutableListOf<UnitSuggestion>()

    /**
     * Parses the "default_unit_suggestion" remote-config JSON with a plain Gson and adds each unit
     * except hintUnit. For example, results ["g", "cup"] with hint "g" add only "cup".
     */
    fun loadUnitSuggestions(hintUnit: String?) {
        val defaultUnitSuggestion = remoteConfig.getString("default_unit_suggestion")
        val unitAdviseResult = Gson().fromJson(defaultUnitSuggestion, UnitAdviseResult::class.java)
        val results = unitAdviseResult.results
        for (element in results) {
            if (element != hintUnit) unitSuggestions.add(
                UnitSuggestion(element, false)
            )
        }
    }

    /**
     * Asks the server to continue a step when type is "step", or the description otherwise. It
     * sends nothing when the quota is spent or the recipe lacks the needed text.
     */
    fun fetchAutoCompletion(selectedIndex: Int?, type: String) {
        // Flattens the ingredient names of every group into one list; a null recipe gives an empty
        // list.
        val ingredients = recipe?.ingredientGroups?.flatMap { group ->
            group.ingredients.map {
                it.name
            }
        } ?: listOf()

        // Title and ingredient names are sent for both completion types.
        val requestBuilder = FormBody.Builder().apply {
            add("title", recipe?.name ?: "")
            add("ingredients", gson.toJson(ingredients))
        }

        if (type == "step") {
            val steps = recipe?.steps?.map { it.body ?: "" } ?: listOf()
            requestBuilder.apply {
                add("steps", gson.toJson(steps))
                // The server takes a 1-based step number, so index 0 is sent as "1"; selectedIndex
                // must be non-null for step completion.
                add("completion_step", (selectedIndex!! + 1).toString())
            }
            // The quota check runs before the content check below.
            if (!tryConsumeAiOperation()) {
                return
            }
            // A step completion needs a title, at least one ingredient and at least one step.
            if (ingredients.isEmpty() || steps.isEmpty() || recipe?.name.isNullOrEmpty()) {
                return
            }
        } else {
            requestBuilder.apply {
                // Description completion sends the current description instead of the steps.
                add("completion_description", recipe?.description ?: "")
            }
            if (!tryConsumeAiOperation()) {
                return
            }
            // A description completion needs a title, ingredients and a non-empty description.
            if (ingredients.isEmpty() || recipe?.description.isNullOrEmpty() || recipe?.name.isNullOrEmpty()) {
                return
            }
        }

        // The request is built and collected on the IO dispatcher; each event is then handled on
        // the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val builtRequest = requestBuilder.build()
            editorRepository.getAutoCompletion(type, builtRequest).collect { event ->
                withContext(Dispatchers.Main) {
                    when (event) {
                        is SseChatEvent.Opened -> {
                            Timber.d("SSE opened event")
                        }

                        is SseChatEvent.Closed -> {
                            Timber.d("SSE closed event")
                        }

                        is SseChatEvent.ChatEvent -> {
                            Timber.d("SSE handle event, type = ${event.type}, data = ${event.content}")

                            when {
                                // Error events carry an SseMessage whose text is forwarded; if
                                // decoding throws, the event is only logged.
                                event.type == "error" -> {
                                    try {
                                        val errorData = gson.fromJson(event.content, SseMessage::class.java)
                                        sseResponses.value = EditorRecipeDetailSseResponse.Error(
                                            error = errorData.getMessage()
                                        )
                                    } catch (e: Exception) {
                                        Timber.w("error message = ${e.message}")
                                    }
                                }

                                else -> {
                                    try {
                                        // Every other event type is treated as completion text and
                                        // split into phrases for the screen to offer.
                                        val completionData = gson.fromJson(event.content, SseMessage::class.java)
                                        sseResponses.value = EditorRecipeDetailSseResponse.AutoCompleteResult(
                                            results = splitByPunctuation(completionData.getMessage())
                                        )
                                    } catch (e: Exception) {
                                        Timber.w("error message = ${e.message}")
                                    }
                                }
                            }
                        }

                        is SseChatEvent.Failure -> {
                            // Stream failures reach the screen with the error message the event
                            // carries.
                            Timber.e("SSE failure event")
                            sseResponses.value = EditorRecipeDetailSseResponse.Error(
                                error = event.errorMessage
                            )
                        }

                    }
                }
            }
        }
    }

    /**
     * A 64-bit hash of the group/ingredient key, so the focused row can be identified by the same
     * kind of ID Epoxy uses.
     */
    private var focusedItemId = -1L

    /**
     * -1 until an ingredient is focused; with focusedIngredientIndex it tells shouldUpdateQuantity
     * which row the user is typing in.
     */
    var focusedGroupIndex = -1
        private set

    var focusedIngredientIndex = -1
        private set

    /**
     * Group 0, ingredient 2 hashes the key "group0_ingredient2" and stores both indexes.
     */
    fun setFocusedIngredient(groupIndex: Int, ingredientIndex: Int) {
        focusedItemId = IdUtils.hashString64Bit("group${groupIndex}_ingredient$ingredientIndex")
        focusedGroupIndex = groupIndex
        focusedIngredientIndex = ingredientIndex
    }

    /**
     * Returns "" for null or blank input, the numeric part (group 1) for a matching quantity, and
     * null when the regex finds no match. For example, "2 tbsp" gives "2".
     */
    fun extractUnit(quantity: String?): String? {
        return when {
            quantity == null || quantity.isBlank() -> ""
            else -> {
                quantityRegex.find(quantity)?.run {
                    groupValues[1]
                }
            }
        }
    }

    /**
     * Blocks on the WorkManager future; if the lookup throws, uploads are treated as not running.
     */
    fun isUploadingPicture(): Boolean {
        val infos: List<WorkInfo> = try {
            workManager.getWorkInfosByTag("editorUploadPicture").get()
        } catch (e: Exception) {
            Timber.d(e)
            return false
        }
        // Enqueued work counts as uploading as well as running work, so a save keeps waiting for
        // uploads not yet started.
        return infos.any { it.state == WorkInfo.State.RUNNING || it.state == WorkInfo.State.ENQUEUED }
    }

    /**
     * True once a save has waited for picture uploads longer than UPLOAD_TIMEOUT_MILLIS since
     * startTime.
     */
    fun isUploadTimeout(startTime: Long): Boolean =
        System.currentTimeMillis() - startTime > UPLOAD_TIMEOUT_MILLIS

    fun hideQuantityKeyboard(hideSwitchSnackbar: Boolean) {
        uiResponses.value = EditorRecipeDetailResponse.HideQuantityCustomKeyboard(hideSwitchSnackbar)
    }

    /**
     * An update needs a blank or well-formed quantity, and it is skipped only when that exact
     * ingredient is the one being edited on the quantity keyboard. For example, while group 1
     * ingredient 0 is being edited, an update for it is refused, but one for ingredient 1 passes.
     */
    fun shouldUpdateQuantity(groupIndex: Int, ingredientIndex: Int, quantity: String?): Boolean {
        return (quantity == null || quantity.isBlank() || quantity.matches(quantityRegex)) &&
                (!isEditingQuantity || groupIndex != focusedGroupIndex || ingredientIndex != focusedIngredientIndex)
    }

    // Allows up to 500 AI operations per day; the counter restarts when the date changes.
    fun tryConsumeAiOperation(): Boolean {
        val currentDate = dateFormat.format(Date(System.currentTimeMillis()))
        // With no saved date yet, the default is today's date, so the first call ever goes to the
        // count branch with a count of 0.
        val savedDate =
            prefDaemon.preferences.getString(
                "aiOperationDate",
                SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(
                    Date(System.currentTimeMillis())
                )
            )

        return when {
            // On a new day the count restarts at 1, because this call is itself the first
            // operation of the day.
            savedDate != currentDate -> {
                prefDaemon.preferences.edit().putInt("aiOperationCount", 1).apply()
                prefDaemon.preferences.edit().putString("aiOperationDate", currentDate).apply()
                true
            }

            // Counts 0 through 499 pass and are then increased, so 500 calls succeed per day and
            // the next one returns false.
            prefDaemon.preferences.getInt("aiOperationCount", 0) < 500 -> {
                prefDaemon.preferences.edit().putInt(
                    "aiOperationCount",
                    prefDaemon.preferences.getInt("aiOperationCount", 0) + 1
                ).apply()
                prefDaemon.preferences.edit().putString("aiOperationDate", currentDate).apply()
                true
            }

            else -> {
                false
            }
        }
    }

    /** Saves the recipe, published when [isPublic]; RecipeSaveFunction does the requests. */
    fun saveRecipe(isPublic: Boolean) {
        RecipeSaveFunction(this, isPublic).invoke(null)
    }

    fun notifyDataChanged() {
        uiResponses.value = EditorRecipeDetailResponse.NotifyDataChanged
    }

    /**
     * Requests an upload URL for the recipe's id, then uploads the body there; either result is
     * reported with the picked uri. Nothing happens when recipe is null.
     */
    fun uploadVideo(uri: Uri, body: RequestBody) {
        videoUploading = false
        recipe?.run {
            disposables += editorRepository.cookService.getVideoUploadUrl(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { uploadUrl ->
                    editorRepository.uploadVideo(uploadUrl, body)
                }.subscribe({
                    uiResponses.value = EditorRecipeDetailResponse.UploadVideoSuccess(uri)
                }, {
                    uiResponses.value = EditorRecipeDetailResponse.UploadVideoFail(uri)
                })
        }
    }

    /**
     * Makes the inject delegates resolve from the app-wide Koin container.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    /**
     * The recipe must be set, or the !! below throws; a null step list is replaced with an empty
     * one first.
     */
    fun addStep() {
        if (recipe?.steps == null) {
            recipe?.steps = ArrayList()
        }
        val steps = recipe?.steps!!
        steps.add(Step().apply {
            // Positions are 1-based and read the size before the add, so with 3 steps the new one
            // gets position 4.
            position = steps.size + 1
            uploadStatus = UploadStatus()
        })
    }

    companion object {
        /**
         * One minute, the limit isUploadTimeout checks.
         */
        const val UPLOAD_TIMEOUT_MILLIS = 60_000L

        @JvmStatic
        fun splitByPunctuation(result: String): ArrayList<String> {
            val regex = Regex("[，、。：；]")
            val tokens = ArrayList<String>()
            var start = 0

            regex.findAll(result).forEach { match ->
                val end = match.range.last + 1
                tokens.add(result.substring(start, end))
                start = end
            }

            // Keeps trailing text that has no closing mark; without this step the last phrase
            // would be lost.
            if (start < result.length) {
                tokens.add(result.substring(start))
            }

            return tokens
        }

        @JvmStatic
        fun addEmptyIngredient(it: IngredientGroup) {
            it.ingredients += Ingredient().apply {
                name = ""
                quantity = ""
            }
        }
    }
}
