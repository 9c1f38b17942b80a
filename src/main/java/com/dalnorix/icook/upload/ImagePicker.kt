package com.dalnorix.icook.upload

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dalnorix.icook.blurhash.BlurHash
import com.dalnorix.icook.collections.CollectionRecipeActivity
import com.dalnorix.icook.dish.DishEditorActivity
import com.dalnorix.icook.models.Recipe
import org.koin.core.context.GlobalContext
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Picks an image from the device's gallery for [activity], or for [fragment] when one is given,
 * so that the result comes back to that fragment's onActivityResult; the host passes the result
 * on to [handleActivityResult], which hands the picked Uri to the callback.
 * (Its callers: SignupFragment; UserPageProfileEditorActivity, which
 * picks with [choseImage] (result under [REQUEST_CHOOSE_IMAGE]), hands that result to [cropImage]
 * (uCrop, result under UCrop.REQUEST_CROP) and then drops the crop file with [cleanCropFile];
 * DishEditorActivity, which hands its [choseImage] result to [handleActivityResult] (on to the crop)
 * and calls [onCropped] when the crop is back;
 * EditorRecipeDetailActivity, which sets [recipe], [stepId] and [stepPosition] with request code 3
 * (the recipe's cover) or 4 (a step's picture) and picks with [showOptions];
 * CollectionRecipeActivity, which picks a dish photo with pick(5) for the recipe in its cursor.
 * These pass their results to [onActivityResult] with the recipe's id; the collection share list,
 * which picks nothing, passes 0, no recipe.)
 */
class ImagePicker(val activity: Activity, val fragment: Fragment?) {

    var requestCode = REQUEST_PICK_IMAGE

    fun pick(requestCode: Int = this.requestCode) {
        this.requestCode = requestCode
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ((Uri?) -> Unit)?) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // A picture picked by choseImage goes on to the crop screen.
            if (requestCode == REQUEST_CHOOSE_IMAGE) cropImage(requestCode, resultCode, data, null)
            callback?.invoke(data?.data)
        }
    }

    /** The crop's width:height, as the last [choseImage] asked for it. */
    var aspectRatioXy: FloatArray? = null
    private var cropFile: File? = null

    fun choseImage(aspectRatioXy: FloatArray? = null) {
        this.aspectRatioXy = aspectRatioXy
        requestCode = REQUEST_CHOOSE_IMAGE
        pick()
    }

    /** Sends the picked image of a [choseImage] result to the crop screen. */
    fun cropImage(requestCode: Int, resultCode: Int, data: Intent?, outputName: String?) {
        val source = data?.data ?: return
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK) return
        val file = File(activity.cacheDir, outputName ?: "crop_${System.currentTimeMillis()}.jpg")
        // uCrop reads a copy of the picked image; cleanCropFile drops that copy once the crop is
        // back (the crop's output file stays for the caller).
        val copy = File(activity.cacheDir, "crop_source_${System.currentTimeMillis()}")
        activity.contentResolver.openInputStream(source)?.use { input -> copy.outputStream().use { input.copyTo(it) } } ?: return
        cropFile = copy
        val crop = UCrop.of(Uri.fromFile(copy), Uri.fromFile(file))
        aspectRatioXy?.let { crop.withAspectRatio(it[0], it[1]) }
        if (fragment != null) crop.start(activity, fragment) else crop.start(activity)
    }

    fun cleanCropFile() {
        cropFile?.delete()
        cropFile = null
    }

    /** The crop is back: its copy of the picked image goes. */
    fun onCropped() = cleanCropFile()

    var recipe: Recipe? = null
    var stepId: Int? = null
    var stepPosition: Int? = null

    fun showOptions() = pick()

    /**
     * Hands the picked picture on for the recipe [recipeId] (null or 0: no recipe, nothing is sent),
     * a dish photo (request code 5) to the dish editor with that recipe as its reference, and with the
     * picture's size and blurhash the recipe's cover (3) or the step at [stepPosition] (4; a step without an id yet is made by the
     * upload) to UploadRecipePictureWorker.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, recipeId: Int?) {
        handleActivityResult(requestCode, resultCode, data) { uri ->
            if (uri == null || recipeId == null || recipeId == 0) return@handleActivityResult
            if (requestCode == REQUEST_DISH_PICTURE) {
                // The dish editor crops the photo, checks its size and takes a description before it posts the dish.
                val reference = recipe?.takeIf { it.id == recipeId }
                    ?: (activity as? CollectionRecipeActivity)?.viewModel?.recipes?.find { it.id == recipeId }
                activity.startActivity(Intent(activity, DishEditorActivity::class.java).putExtra("isEditMode", false)
                    .putExtra("referencedRecipe", reference).putExtra("pictureUri", uri.toString()))
                return@handleActivityResult
            }
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            val sample = BitmapFactory.Options().apply { inSampleSize = maxOf(1, maxOf(bounds.outWidth, bounds.outHeight) / 64) }
            val thumbnail = activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, sample) }
                ?: return@handleActivityResult
            val coverSize = "${bounds.outWidth}x${bounds.outHeight}"
            val blurhash = BlurHash.encode(thumbnail)
            val isUploadStep = requestCode == REQUEST_STEP_PICTURE
            val input = Data.Builder()
                .putInt("recipeId", recipeId)
                .putBoolean("isUploadStep", isUploadStep)
                .putInt("stepPosition", stepPosition ?: -1)
                .putInt("stepId", stepId ?: -1)
                .putString("pictureUri", uri.toString())
                .putString("coverSize", coverSize)
                .putString("blurhash", blurhash)
                .build()
            val request = OneTimeWorkRequest.Builder(UploadRecipePictureWorker::class.java)
                .setInputData(input)
                .addTag("editorUploadPicture")
                .build()
            GlobalContext.get().get<WorkManager>().enqueue(request)
        }
    }

    /** The same as [onActivityResult], as the main screen calls it. */
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?, recipeId: Int?) =
        onActivityResult(requestCode, resultCode, data, recipeId)

    companion object {
        const val REQUEST_PICK_IMAGE = 2001
        const val REQUEST_CHOOSE_IMAGE = 102
        const val REQUEST_STEP_PICTURE = 4
        const val REQUEST_DISH_PICTURE = 5
    }
}
