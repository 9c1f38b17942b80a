/*
 * Top-level helpers shared across the app: throttled click streams, a check for the story recipe
 * card Epoxy models, plain-text OkHttp request bodies, a factory for the fragment-backed recipe
 * item provider, a Wi-Fi check, and small View and EditText helpers. The JvmName annotation fixes
 * the Java-facing class name of these functions as ExtensionKt.
 */
@file:JvmName("ExtensionKt")

package com.dalnorix.icook

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.jakewharton.rxbinding3.view.clicks as rxClicks
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStylePrimary16x9ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStylePrimary1x1ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStylePrimary3x2ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStylePrimary8x10ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleSecondary16x9ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleSecondary1x1ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleSecondary3x2ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleSecondary8x10ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleTertiary16x9ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleTertiary1x1ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleTertiary3x2ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleTertiary8x10ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe16x9ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe1x1ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe3x2ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x3ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe4x5ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe5x4ViewModel_
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipeWithVideoViewModel_
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Keeps only the first click in each one-second window, so taps at 0 ms, 400 ms and 1200 ms emit
 * at 0 and 1200 only.
 */
fun View.clicks(): Observable<Unit> {
    // subscribeOn attaches the click listener on the main thread, where RxBinding requires view
    // observables to be subscribed.
    return rxClicks()
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
}

/**
 * True for any of the 19 listed story item models: primary, secondary and tertiary card styles in
 * 1x1, 3x2, 8x10 and 16x9, recipe items in six ratios, and the video recipe; any other model gives
 * false, so a new variant counts only once added here.
 */
fun EpoxyModel<*>.isStoryItemRecipeModel(): Boolean {
    return this is StoryItemCardStylePrimary1x1ViewModel_
        || this is StoryItemCardStylePrimary3x2ViewModel_
        || this is StoryItemCardStylePrimary8x10ViewModel_
        || this is StoryItemCardStylePrimary16x9ViewModel_
        || this is StoryItemCardStyleSecondary1x1ViewModel_
        || this is StoryItemCardStyleSecondary3x2ViewModel_
        || this is StoryItemCardStyleSecondary8x10ViewModel_
        || this is StoryItemCardStyleSecondary16x9ViewModel_
        || this is StoryItemCardStyleTertiary1x1ViewModel_
        || this is StoryItemCardStyleTertiary3x2ViewModel_
        || this is StoryItemCardStyleTertiary16x9ViewModel_
        || this is StoryItemCardStyleTertiary8x10ViewModel_
        || this is StoryItemRecipe1x1ViewModel_
        || this is StoryItemRecipe3x2ViewModel_
        || this is StoryItemRecipe4x3ViewModel_
        || this is StoryItemRecipe4x5ViewModel_
        || this is StoryItemRecipe5x4ViewModel_
        || this is StoryItemRecipe16x9ViewModel_
        || this is StoryItemRecipeWithVideoViewModel_
}

/**
 * OkHttp encodes the string as UTF-8 and adds that charset to the media type, since text/plain
 * names none.
 */
fun toPlainTextRequestBody(stringData: String): RequestBody {
    return stringData.toRequestBody("text/plain".toMediaTypeOrNull())
}

/**
 * Returns a new provider bound to the given fragment on each call; nothing is cached.
 */
fun getRecipeItemLiveDataHandlerProvider(fragment: BaseFragment) = FragmentRecipeItemProvider(fragment)


/**
 * A missing active network or missing capabilities both yield false; otherwise the result is true
 * only if that network has a Wi-Fi transport.
 */
fun Context.isWifiConnected(): Boolean {
    val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val activeNetwork = cm.activeNetwork ?: return false
    val networkCapabilities = cm.getNetworkCapabilities(activeNetwork) ?: return false
    return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
}


/**
 * Only Android 12 (API S) and later have scroll capture hints, so on older versions the call does
 * nothing.
 */
fun View.includeInScrollCapture() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        scrollCaptureHint = View.SCROLL_CAPTURE_HINT_INCLUDE
    }
}

/**
 * Sets the text only when it differs from the current text, which avoids re-triggering text
 * watchers and resetting the cursor when an unchanged value is pushed back.
 */
fun EditText.setTextIfChanged(s: String?) {
    var eq = s === text
    if (!eq) {
        // A null on either side or a length mismatch counts as changed, so passing null always
        // calls setText.
        eq = if (s == null || text == null || s.length != text.length) {
            false
        } else {
            if ((s as CharSequence) is Spanned) {
                (s as CharSequence) == text
            } else {
                // Character-by-character comparison ignores any spans; e.g. "abc" against "abd"
                // stops at index 2 and counts as changed.
                val len = s.length
                var identical = true
                for (i in 0 until len) {
                    if (s[i] != text[i]) {
                        identical = false
                        break
                    }
                }
                identical
            }
        }
    }
    if (!eq) {
        setText(s)
    }
    // The cursor moves to the end only after a real change, placing it after the last character of
    // the new text.
    if (!eq) {
        setSelection(text.length)
    }
}

/**
 * False uses GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

