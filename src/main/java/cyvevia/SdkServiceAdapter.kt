/*
 * Implements several unrelated SDK callback interfaces in one class: Firebase registrar
 * processing, deferred-provider handling, logging of consent-form and sign-in failures, and bottom
 * padding from window insets. The companion object holds static helpers that return platform
 * manager classes or cast an untyped instance to a platform type.
 */
package cyvevia

import android.adservices.measurement.MeasurementManager
import android.app.ApplicationExitInfo
import android.util.Log
import android.view.View
import android.view.autofill.AutofillId
import android.view.autofill.AutofillManager
import android.view.contentcapture.ContentCaptureSession
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.ComponentRegistrarProcessor
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import timber.log.Timber

/*
 * Shared implementation of several SDK callbacks; [kind] selects the behaviour.
 */
class SdkServiceAdapter(val kind: Int)
    : ComponentRegistrarProcessor, Deferred.DeferredHandler<Any>,
    UserMessagingPlatform.OnConsentFormLoadFailureListener, OnApplyWindowInsetsListener, OnFailureListener {
  override fun processRegistrar(registrar: ComponentRegistrar): List<Component<*>> {
    // Returns the registrar's components as they are, with no filtering or wrapping.
    return registrar.getComponents()
  }

  override fun handle(provider: Provider<Any>) { }

  override fun onConsentFormLoadFailure(formError: FormError) {
    Timber.e(formError.toString())
  }

  override fun onFailure(e: Exception) {
    // Logs at error level with the exception attached, so its stack trace is included.
    Log.e("AuthMethodPickerActivity", "Failed to sign in with Google ID token", e)
  }

  /**
   * Keeps the view's bottom edge clear of the keyboard or system bars, whichever reaches higher.
   */
  override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
    // type mask of the system bars
    var type = 519
    val navigationBarInsets: Insets = insets.getInsets(type)
    type = WindowInsetsCompat.Type.ime()
    val imeInsets: Insets = insets.getInsets(type)
    // For example, an IME bottom of 800 and a bar bottom of 48 give 800; with the keyboard hidden
    // the IME bottom is 0 and the padding becomes 48.
    val bottomPadding = Math.max(imeInsets.bottom, navigationBarInsets.bottom)

    // The bottom padding is replaced rather than added to, so repeated inset passes don't
    // accumulate; the other three paddings stay unchanged.
    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomPadding)
    // The insets are returned as received, so other listeners and children still see them.
    return insets
  }

  companion object {
    @JvmStatic
    fun autofillManagerClass(): Class<*> {
      return AutofillManager::class.java
    }

    @JvmStatic
    fun measurementManagerClass(): Class<*> {
      return MeasurementManager::class.java
    }

    @JvmStatic
    fun toApplicationExitInfo(instance: Any?): ApplicationExitInfo? {
      return instance as ApplicationExitInfo?
    }

    @JvmStatic
    fun toAutofillId(instance: Any?): AutofillId? {
      return instance as AutofillId?
    }

    @JvmStatic
    fun toAutofillManager(instance: Any?): AutofillManager? {
      return instance as AutofillManager?
    }

    @JvmStatic
    fun toContentCaptureSession(instance: Any?): ContentCaptureSession? {
      return instance as ContentCaptureSession?
    }

    @JvmStatic
    fun toMeasurementManager(instance: Any?): MeasurementManager? {
      return instance as MeasurementManager?
    }
  }
}
