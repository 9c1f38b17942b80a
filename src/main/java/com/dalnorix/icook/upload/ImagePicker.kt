package com.dalnorix.icook.upload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Picks an image from the device's gallery for [activity], or for [fragment] when one is given,
 * so that the result comes back to that fragment's onActivityResult; the host passes the result
 * on to [handleActivityResult], which hands the picked Uri to the callback.
 * (Missing class, written from its callers: SignupFragment; UserPageProfileEditorActivity, which
 * picks with [choseImage] (result under [REQUEST_CHOOSE_IMAGE]), hands that result to [cropImage]
 * (uCrop, result under UCrop.REQUEST_CROP) and then drops the crop file with [cleanCropFile].)
 */
class ImagePicker(val activity: Activity, val fragment: Fragment?) {

    var requestCode = REQUEST_PICK_IMAGE

    fun pick() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?, callback: ((Uri?) -> Unit)?) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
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
        cropFile = file
        val crop = UCrop.of(source, Uri.fromFile(file))
        aspectRatioXy?.let { crop.withAspectRatio(it[0], it[1]) }
        if (fragment != null) crop.start(activity, fragment) else crop.start(activity)
    }

    fun cleanCropFile() {
        cropFile?.delete()
        cropFile = null
    }

    companion object {
        const val REQUEST_PICK_IMAGE = 2001
        const val REQUEST_CHOOSE_IMAGE = 102
    }
}
