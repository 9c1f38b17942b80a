package livedata

import com.dalnorix.icook.mvvm.SingleLiveEvent

/** Posts a payload-less event (any thread), as [app.livedata.ObjectUtils.postEmptyEvent] does. */
@Suppress("UNCHECKED_CAST")
fun SingleLiveEvent<*>.postEmptyEvent() {
    (this as SingleLiveEvent<Any>).postValue(Unit)
}
