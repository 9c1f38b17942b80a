/*
 * Releases a registration when disposed, with the action picked by caseIndex. Case 0 passes the
 * HandlerContext and Runnable to HandlerContext.f. Any other index removes a callback from the
 * shared MulticastFileObserver entry for a file path. When that entry has no callbacks left, it
 * deletes the entry from the map and stops watching. All of this runs while holding the
 * MulticastFileObserver.b monitor, so the emptiness check, the map removal and stopWatching happen
 * as one step for any other code that locks the same object.
 */
package observer

import androidx.datastore.core.MulticastFileObserver
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.android.HandlerContext

class ObserverDisposable(
    private val caseIndex: Int,
    private val owner: Any?,
    private val payload: Any?,
) : DisposableHandle {
    override fun dispose() {
        when (caseIndex) {
            0 -> {
                val context = owner as HandlerContext
                val block = payload as Runnable
                HandlerContext.f(context, block)
            }
            else -> {
                val filePath = owner as String
                val trigger = payload as (Any?) -> Unit
                synchronized(MulticastFileObserver.b) {
                    val multicast = MulticastFileObserver.c[filePath]
                    // If there is no entry for the path, for example because it was already
                    // disposed, nothing happens.
                    if (multicast != null) {
                        multicast.a.remove(trigger)
                        if (multicast.a.isEmpty()) {
                            MulticastFileObserver.c.remove(filePath)
                            multicast.stopWatching()
                        }
                    }
                }
            }
        }
    }
}
