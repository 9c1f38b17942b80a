/*
 * Takes a loaded WelveRio result and sets the bytes of its first entry as the like Lottie
 * animation. Load errors are ignored, so the view keeps whatever animation it had.
 */
package com.dalnorix.icook.recipe

import io.welverio.loader.models.WelveRio
import io.welverio.loader.models.WelveRioResult
import java.io.ByteArrayInputStream
import java.io.InputStream

class RecipeDetailActivityLikeAnimationResult(
    private val activity: RecipeDetailActivity,
) : WelveRioResult {
    override fun a(result: WelveRio) {
        // first() throws if the result holds no entries.
        val animationContent = result.b.entries.first().value
        val stream: InputStream = ByteArrayInputStream(animationContent)
        activity.binding.lottieAnimation.setAnimation(stream, null)
    }

    override fun onError(throwable: Throwable) {
    }

}
