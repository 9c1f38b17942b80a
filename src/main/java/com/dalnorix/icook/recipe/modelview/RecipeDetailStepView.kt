/*
 * Displays one recipe step: a numbered title, the body text with its URLs made clickable, and an
 * optional cover image. The binding is created in onFinishInflate, so setStep may only run on an
 * inflated view. The image appears only when the step has a cover with a non-empty large URL. When
 * the cover size reads as width:height, the image is first sized to the screen width with a
 * matching height, and then Fresco loads it.
 */
package com.dalnorix.icook.recipe.modelview

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelRecipeStepBinding
import com.dalnorix.icook.models.Step
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils

class RecipeDetailStepView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelRecipeStepBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeStepBinding.bind(this)
    }

    fun setStep(step: Step) {
        binding.textStepTitle.text = context.getString(R.string.step_n, step.position)
        binding.textStepDescription.text = step.body
        // The cast requires the view's context to be an Activity.
        ICookUtils.linkifyUrls(binding.textStepDescription, context as Activity)

        if (step.cover != null) {
            // A null or empty largeURL hides the image.
            val coverUrl = step.cover?.largeURL ?: ""
            if (!TextUtils.isEmpty(coverUrl)) {
                binding.imgStep.visibility = View.VISIBLE

                val coverSizeStr = step.cover?.coverSize
                if (!coverSizeStr.isNullOrEmpty() && coverSizeStr.contains(":")) {
                    val ratioW = coverSizeStr.substringBefore(":").toIntOrNull()
                    // The whole string is the fallback here. If either side fails to parse, its
                    // value is null and the sizing is skipped, while the image still loads.
                    val ratioH = coverSizeStr.substringAfter(":", coverSizeStr).toIntOrNull()
                    // ratioW > 0 keeps the division below from using a zero width.
                    if (ratioW != null && ratioH != null && ratioW > 0) {
                        val screenWidth = resources.displayMetrics.widthPixels
                        val layoutParams = binding.imgStep.layoutParams
                        layoutParams.width = screenWidth
                        // Example: a screen width of 1080 and a ratio of 4:3 give a height of 1080
                        // * 3 / 4 = 810.
                        layoutParams.height = (screenWidth * ratioH.toFloat() / ratioW).toInt()
                        binding.imgStep.layoutParams = layoutParams
                    }
                }
                FrescoUtils.loadCover(binding.imgStep, coverUrl, step.cover?.blurhash, step.cover?.coverSize)
            } else {
                binding.imgStep.visibility = View.GONE
            }
        } else {
            binding.imgStep.visibility = View.GONE
        }
    }

}
