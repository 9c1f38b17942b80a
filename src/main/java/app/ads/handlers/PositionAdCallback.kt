/*
 * Adapts one Position to a single callable whose behaviour is fixed by mode. Mode 0 passes a
 * segment list to initAdRequest. Every other mode checks one ad for expiry and, if it has expired,
 * destroys it and forgets its load time, returning true or false.
 */
package app.ads.handlers

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAd
import com.dalnorix.icook.ad.Position
import com.dalnorix.icook.detachFromParent
import timber.log.Timber

class PositionAdCallback(val position: Position, val mode: Int) : (Any) -> Any {
  /**
   * Mode 0 returns Unit. The expiry modes return a Boolean, so the result type is Any.
   */
  override operator fun invoke(value: Any) = when (mode) {
    0 -> {
      @Suppress("UNCHECKED_CAST")
      position.initAdRequest(value as List<String>)
      Timber.d("Update segment")
    }
    1 -> {
      (value as NativeAd).run {
        // Native ads are checked with isNativeAdExpired.
        if (position.isNativeAdExpired(this)) {
          destroy()
          position.loadTimes.remove(this)
          true
        } else {
          false
        }
      }
    }
    2 -> {
      (value as NativeAd).run {
        if (position.isNativeAdExpired(this)) {
          destroy()
          position.loadTimes.remove(this)
          true
        } else {
          false
        }
      }
    }
    else -> {
      (value as AdManagerAdView).run {
        // Banner views are checked with isAdExpired and are detached from their parent before
        // being destroyed.
        if (position.isAdExpired(this)) {
          detachFromParent()
          destroy()
          position.loadTimes.remove(this)
          true
        } else {
          false
        }
      }
    }
  }
}
