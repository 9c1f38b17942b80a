// Stands in for io.welverio.loader.AbstractLoader (renamed dotLottie loader, not served): reads a
// .lottie archive off the main thread, unpacks its animations/*.json entries and hands them to the
// result on the main thread; lottie (LottieAnimationView.setAnimation) plays each entry.
package io.welverio.loader

import android.os.Handler
import android.os.Looper
import io.welverio.loader.models.WelveRio
import io.welverio.loader.models.WelveRioResult
import java.util.zip.ZipInputStream

abstract class AbstractLoader {
    /** The archive's bytes. */
    abstract fun b(): ByteArray

    companion object {
        @JvmStatic
        fun a(loader: AbstractLoader, result: WelveRioResult) {
            val main = Handler(Looper.getMainLooper())
            Thread {
                try {
                    val entries = LinkedHashMap<String, ByteArray>()
                    ZipInputStream(loader.b().inputStream()).use { zip ->
                        generateSequence { zip.nextEntry }.forEach { e ->
                            if (e.name.startsWith("animations/") && e.name.endsWith(".json")) entries[e.name] = zip.readBytes()
                        }
                    }
                    main.post { result.a(WelveRio(entries)) }
                } catch (t: Throwable) {
                    main.post { result.onError(t) }
                }
            }.start()
        }
    }
}
