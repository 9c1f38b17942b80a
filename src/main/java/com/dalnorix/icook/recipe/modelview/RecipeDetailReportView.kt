package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelRecipeDetailReportBinding
import com.dalnorix.icook.network.ICookManager
import com.dalnorix.icook.views.IconTextView
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

/**
 * A custom view for the report icon button
 *
 * This view is used to show the report icon button to the user
 */
class RecipeDetailReportView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), KoinComponent {

    /**
     * Stays 0 until a caller assigns it.
     */
    var recipeId: Int = 0

    /**
     * Resolved from Koin on first access, then reused.
     */
    val iCookManager : ICookManager by lazy { getKoin().get<ICookManager>() }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind fails with the missing view's name when text_report is absent.
        binding = ModelRecipeDetailReportBinding.bind(this)
    }

    /**
     * Uses the global Koin context, so Koin must be started before iCookManager is first read, or
     * the lookup throws.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    lateinit var binding : ModelRecipeDetailReportBinding 

    // Asks the user to confirm a report of this recipe; the manager sends it and tells the outcome.
    fun openIssueReport() {
        iCookManager.reportRecipe(context, recipeId).subscribe()
    }


}
