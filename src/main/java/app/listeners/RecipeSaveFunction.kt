/*
 * Saves an edited recipe and, when asked, publishes it. One class plays two roles, chosen by which
 * constructor runs. The sender role turns viewModel.recipe into a JSON body and calls modifyRecipe
 * on an io thread. Its success goes to a second instance in the handler role, which calls
 * publishRecipe or reports success, while failures go to EditorResultHandler. Both roles report
 * progress through viewModel.scrollOffset and UpdateBlockingProgressDialog and add each
 * subscription to viewModel.disposables.
 */
package app.listeners

import app.callbacks.ListenerAdapter
import com.dalnorix.icook.R
import com.dalnorix.icook.editor.EditorRecipeDetailVM
import com.dalnorix.icook.editor.EditorRecipeDetailVM.EditorRecipeDetailResponse
import com.dalnorix.icook.network.ModifyRecipeResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

// id 0 handles the modify result, id 1 builds the recipe JSON and sends the update.
class RecipeSaveFunction : Function1<Any?, Any> {
	val id: Int
	val viewModel: EditorRecipeDetailVM
	val shouldPublish: Boolean

	/**
	 * The order of the arguments alone picks the role: view model first gives id 1, the role that
	 * builds and sends the update.
	 */
	constructor(viewModel: EditorRecipeDetailVM, shouldPublish: Boolean) {
		this.id = 1
		this.viewModel = viewModel
		this.shouldPublish = shouldPublish
	}

	/**
	 * Flag first gives id 0, the handler the sender subscribes for success; shouldPublish is
	 * passed on so the handler knows whether to publish.
	 */
	constructor(shouldPublish: Boolean, viewModel: EditorRecipeDetailVM) {
		this.id = 0
		this.shouldPublish = shouldPublish
		this.viewModel = viewModel
	}

	override fun invoke(obj: Any?): Any {
		return when (id) {
			0 -> {
				val result = obj as ModifyRecipeResult
				// A null error counts as saved; scrollOffset then goes to 95 before publishing, or
				// to 100 when done, after the 91 set when sending.
				if (result.error == null) {
					if (shouldPublish) {
						viewModel.scrollOffset = 95
						viewModel.uiResponses.setValue(EditorRecipeDetailResponse.UpdateBlockingProgressDialog)
						val observable = viewModel.editorRepository.cookService
										.publishRecipe(viewModel.recipe?.id)
										.subscribeOn(Schedulers.io())
										.observeOn(AndroidSchedulers.mainThread())
						// Publish success and failure both go to EditorResultHandler, with ids 4
						// and 5 and adapter ids 23 and 24.
						observable.subscribe(
								ListenerAdapter(EditorResultHandler(viewModel, 4), 23),
								ListenerAdapter(EditorResultHandler(viewModel, 5), 24)
						)
							.also(viewModel.disposables::add)
					} else {
						viewModel.scrollOffset = 100
						viewModel.uiResponses.setValue(EditorRecipeDetailResponse.UpdateBlockingProgressDialog)
						// keyboardShown picks the recipe or the draft wording, here and in both
						// failure snackbars.
						viewModel.uiResponses.setValue(
								EditorRecipeDetailResponse.ShowUpdateRecipeSnackbar(
										if (viewModel.keyboardShown) R.string.editor_save_success_recipe else R.string.editor_save_success_draft))
					}
				} else {
					Timber.e(result.error.toString())
					viewModel.uiResponses
							.setValue(EditorRecipeDetailResponse.ShowErrorSnackbar(if (viewModel.keyboardShown) R.string.editor_save_fail_recipe else R.string.editor_save_fail_draft))
				}
				Unit
			}
			else -> {
				// While a picture is still uploading, nothing is sent and only the uploading
				// snackbar is shown.
				if (!viewModel.isUploadingPicture()) {
					viewModel.scrollOffset = 91
					viewModel.uiResponses.setValue(EditorRecipeDetailResponse.UpdateBlockingProgressDialog)
					// A null recipe throws here, outside the try, so it does not become the error
					// snackbar.
					val recipe = (viewModel.recipe)!!
					val remoteVideoKey = viewModel.lastUnit
					// When this flag is set, the body carries remote_video_key as JSON null;
					// otherwise a non-empty lastUnit is sent as the key, and an empty or null one
					// leaves the field out.
					val isRemoveVideo = viewModel.videoUploading
					Timber.d("remoteVideoKey = $remoteVideoKey")
					val jsonObject = JSONObject()
					val recipeJson = JSONObject()
					try {
						recipeJson.put("name", recipe.name)
						recipeJson.put("description", recipe.description)
						recipeJson.put("vip", recipe.vip)
						recipeJson.put("id", recipe.id)
						recipeJson.put("tips", recipe.tips)
						recipeJson.put("time", recipe.time)
						recipeJson.put("servings", recipe.servings)
						recipeJson.put("video_id", recipe.videoId)
						recipeJson.put("video_size", recipe.videoSize)
						val cover = recipe.cover
						if (cover != null) {
							val coverJson = JSONObject()
							coverJson.put("largeURL", cover.largeURL)
							coverJson.put("mediumURL", cover.mediumURL)
							coverJson.put("smallURL", cover.smallURL)
							coverJson.put("url", cover.url)
							recipeJson.put("cover", coverJson)
						}
						val hashtags = recipe.hashtags
						if (hashtags != null) {
							val hashtagJson = JSONArray()
							for (tag in hashtags) {
								hashtagJson.put(tag)
							}
							recipeJson.put("hashtag_list", hashtagJson)
						}
						val ingredientGroupsJson = JSONArray()
						// A null list of groups or steps throws NullPointerException, which the
						// JSONException catch does not handle.
						val ingredientGroups = recipe.ingredientGroups!!
						for (group in ingredientGroups) {
							val groupJson = JSONObject()
							groupJson.put("group_name", group.groupName)
							val ingredientsJson = JSONArray()
							val ingredients = group.ingredients
							for (ingredient in ingredients) {
								val ingredientJson = JSONObject()
								ingredientJson.put("name", ingredient.name)
								ingredientJson.put("quantity", ingredient.quantity)
								// An ingredient is kept only when both fields are non-empty: with
								// (salt, "") and (egg, 2) only egg is sent, and the group stays
								// even if its array ends up empty. put removes the key for a null
								// name or quantity, so get throws JSONException and the whole save
								// goes to the catch.
								if (ingredientJson.get("name") != "" && ingredientJson.get("quantity") != "") {
									ingredientsJson.put(ingredientJson)
								}
							}
							groupJson.put("ingredients", ingredientsJson)
							ingredientGroupsJson.put(groupJson)
						}
						recipeJson.put("ingredient_groups", ingredientGroupsJson)
						val stepsJson = JSONArray()
						val steps = recipe.steps!!
						for (step in steps) {
							val stepJson = JSONObject()
							// Steps without an id are sent without the key.
							if (step.id != null) {
								stepJson.put("id", step.id)
							}
							stepJson.put("body", step.body)
							val stepCover = step.cover
							if (stepCover != null) {
								val stepCoverJson = JSONObject()
								stepCoverJson.put("largeURL", stepCover.largeURL)
								stepCoverJson.put("mediumURL", stepCover.mediumURL)
								stepCoverJson.put("smallURL", stepCover.smallURL)
								stepCoverJson.put("url", stepCover.url)
								stepJson.put("cover", stepCoverJson)
							}
							// Steps without text and without a picture are left out.
							if ((step.body != null && step.body != "") || step.cover != null) {
								stepsJson.put(stepJson)
							}
						}
						recipeJson.put("steps", stepsJson)
						jsonObject.put("recipe", recipeJson)
						if (isRemoveVideo) {
							jsonObject.put("remote_video_key", JSONObject.NULL)
						} else if (remoteVideoKey != null && remoteVideoKey.isNotEmpty()) {
							jsonObject.put("remote_video_key", remoteVideoKey)
						}
					} catch (e: JSONException) {
						Timber.d(e)
						viewModel.uiResponses
								.setValue(EditorRecipeDetailResponse.ShowErrorSnackbar(if (viewModel.keyboardShown) R.string.editor_save_fail_recipe else R.string.editor_save_fail_draft))
						return Unit
					}

					Timber.d("JSON = %s", jsonObject)

					val requestBody = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
					val observable = viewModel.editorRepository.cookService
									.modifyRecipe(viewModel.recipe?.id, requestBody)
									.subscribeOn(Schedulers.io())
										.observeOn(AndroidSchedulers.mainThread())
					// Success goes to a new RecipeSaveFunction in the handler role with the same
					// flag; errors go to EditorResultHandler id 1.
					observable.subscribe(
							ListenerAdapter(RecipeSaveFunction(shouldPublish, viewModel), 15),
							ListenerAdapter(EditorResultHandler(viewModel, 1), 16))
							.also(viewModel.disposables::add)
				} else {
					viewModel.uiResponses.setValue(EditorRecipeDetailResponse.ShowUploadingPictureSnackbar)
				}
				Unit
			}
		}
	}
}
