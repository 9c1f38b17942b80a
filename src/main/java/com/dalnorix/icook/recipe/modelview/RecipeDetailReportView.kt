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
        // text_report is only checked to exist. The binding is built from the root alone.
        ViewBindings.findChildViewById<IconTextView>(this, R.id.text_report)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.text_report)}")
        binding = ModelRecipeDetailReportBinding(this)
    }

    /**
     * Uses the global Koin context, so Koin must be started before iCookManager is first read, or
     * the lookup throws.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    lateinit var binding : ModelRecipeDetailReportBinding 


}
