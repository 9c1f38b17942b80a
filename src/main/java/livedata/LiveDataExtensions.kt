package livedata

import com.dalnorix.icook.mvvm.SingleLiveEvent

/** Posts a payload-less event (any thread), as [app.livedata.ObjectUtils.postEmptyEvent] does. */
fun SingleLiveEvent<Any>.postEmptyEvent() {
    postValue(Any())
}
