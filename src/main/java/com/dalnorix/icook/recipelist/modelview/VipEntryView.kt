/*
 * A LinearLayout that binds its generated view binding right after XML inflation and does not keep
 * the result.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.databinding.ModelVipEntryViewBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VipEntryView(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs, 0), KoinComponent {

    /**
     * Koin injects this lazily, so the instance is resolved only on first access.
     */
    val firebaseRemoteConfig: FirebaseRemoteConfig by inject()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // fails fast if a required child view is missing
        ModelVipEntryViewBinding.bind(this)
    }
}
