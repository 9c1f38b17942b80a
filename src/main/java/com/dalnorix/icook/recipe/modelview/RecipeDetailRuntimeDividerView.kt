/*
 * Row view shown or hidden from an ad wrapper: setShouldShowChecker reads the wrapper's ad type
 * and shows the view for any type other than NO_AD, hiding it when the type is NO_AD.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.ad.AdWrapV3
import com.dalnorix.icook.hide
import com.dalnorix.icook.show

class RecipeDetailRuntimeDividerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    interface ShouldShowChecker {
        fun shouldShow(): Boolean
    }

    fun setShouldShowChecker(checker: ShouldShowChecker) {
        if ((checker as AdWrapV3).adType != AdWrapV3.AdType.NO_AD) {
            show()
        } else {
            hide()
        }
    }
}
