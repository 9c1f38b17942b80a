// Stands in for io.welverio.loader.WelveRioLoader, the app's renamed dotLottie loader (not served):
// holds the application context its loaders read from.
package io.welverio.loader

import android.content.Context

class WelveRioLoader private constructor(@JvmField val a: Context) {
    companion object {
        @JvmStatic
        fun a(context: Context) = WelveRioLoader(context.applicationContext)
    }
}
