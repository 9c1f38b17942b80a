/*
 * Pairs a weakly held View with an integer area value.
 */
package pelvarix

import android.view.View
import java.lang.ref.WeakReference

data class CoverInfo(
    val weakReference: WeakReference<View>,
    val area: Int
)
