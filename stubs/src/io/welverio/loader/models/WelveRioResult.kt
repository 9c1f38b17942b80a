// Stands in for io.welverio.loader.models.WelveRioResult (renamed dotLottie loader callback, not served).
package io.welverio.loader.models

interface WelveRioResult {
    fun a(welveRio: WelveRio)
    fun onError(throwable: Throwable)
}
