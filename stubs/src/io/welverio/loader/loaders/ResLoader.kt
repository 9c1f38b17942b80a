// Stands in for io.welverio.loader.loaders.ResLoader (renamed dotLottie loader, not served): a
// .lottie archive from a raw resource.
package io.welverio.loader.loaders

import android.content.Context
import io.welverio.loader.AbstractLoader

class ResLoader(private val context: Context, private val resId: Int) : AbstractLoader() {
    override fun b(): ByteArray = context.resources.openRawResource(resId).use { it.readBytes() }
}
