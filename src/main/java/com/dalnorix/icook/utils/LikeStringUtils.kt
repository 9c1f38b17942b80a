package com.dalnorix.icook.utils

import android.content.Context

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.R

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class LikeStringUtils(
  val appContext: Context
) : KoinComponent {
  /**
   * The remote config instance is fetched from Koin only on first access.
   */
  private val remoteConfigLazy = lazy {
    get<FirebaseRemoteConfig>()
  }
  val remoteConfig: FirebaseRemoteConfig
    get() = remoteConfigLazy.value

  fun getLikedHintText(): String {
    val configValue = remoteConfig.getLong("LikeString")
    // A value of 0 selects the default text, and any other value selects the variant.
    return if (configValue.toInt() == 0) {
      appContext.getString(R.string.text_liked_hint)
    } else {
      appContext.getString(R.string.variant_text_liked_hint)
    }
  }

  fun getLikedText(): String {
        val configValue = remoteConfig.getLong("LikeString")
        // Same rule as getLikedHintText: 0 selects the default text, and anything else selects the
        // variant.
        return if (configValue.toInt() == 0) {
            appContext.getString(R.string.text_liked)
        } else {
            appContext.getString(R.string.variant_text_liked)
        }
    }

    /** The list items' like count: the count (a %s, bold) and the liked text of the same variant. */
    fun getLikeCountFormat(): String = "<b>%s</b> " + getLikedText()

    /** The like button's text before the user likes. */
    fun getLikeText(): String = appContext.getString(R.string.text_like)
}
