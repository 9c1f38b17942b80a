package events

import com.dalnorix.icook.mvvm.SingleLiveEvent
import livedata.postEmptyEvent

/**
 * Fires a payload-less [event] from any thread. It is posted like a value, so its observers run after
 * those of the values posted before it.
 */
fun trigger(event: SingleLiveEvent<*>) = event.postEmptyEvent()
