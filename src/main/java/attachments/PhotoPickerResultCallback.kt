/*
 * Forwards a camera, media or document picker result to the observer's selection callback, casting
 * the untyped result according to kind before passing it on.
 */
package attachments

import android.net.Uri

import androidx.activity.result.ActivityResultCallback

import zendesk.commonui.PhotoPickerLifecycleObserver
import zendesk.commonui.PhotoPickerSelectionCallback

// kind selects how the activity result is passed on to the selection callback.
@Suppress("UNCHECKED_CAST")
public class PhotoPickerResultCallback(
    val observer: PhotoPickerLifecycleObserver,
    val kind: Int
) : ActivityResultCallback<Any?> {
  override fun onActivityResult(result: Any?) {
    when (kind) {
      0 -> {
        // This cast throws if the result is null or not a Boolean.
        val pictureTaken = result as Boolean
        // observer.g is overwritten with the value of observer.c() whether or not a photo was
        // taken; onPhotoTaken only fires when the result is true.
        observer.g = observer.c()
        if (pictureTaken) {
          (observer.b as PhotoPickerSelectionCallback).onPhotoTaken(observer.g)
        }
      }
      1 -> {
        val selectedMedia = result as List<Uri>
        (observer.b as PhotoPickerSelectionCallback).onMediaSelected(selectedMedia)
      }
      else -> {
        val documents = result as List<Uri>
        (observer.b as PhotoPickerSelectionCallback).onMediaSelected(documents)
      }
    }
  }
}
