package com.dalnorix.icook.upload

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Picks an image from the device's gallery for [activity], or for [fragment] when one is given,
 * so that the result comes back to that fragment's onActivityResult; the host passes the result
 * on to [handleActivityResult], which hands the picked Uri to the callback.
 * (Missing class, written from its callers: SignupFragment; other callers may need more members.)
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

    companion object {
        const val REQUEST_PICK_IMAGE = 2001
    }
}
