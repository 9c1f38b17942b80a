/*
 * Wraps an inflated dish-information layout: the view binding is created once the children are
 * inflated, dish, author and campaign details are held in public properties, and each setOn method
 * attaches a listener to one child view. The setOn methods depend on that order of calls: they
 * work only after onFinishInflate has run.
 */
package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelDishInformationBinding
import com.dalnorix.icook.models.Campaign
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.User
import java.util.Date

class DishInformationView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet, 0) {
    /**
     * Assigned in onFinishInflate; every setOn method reads it, so calling one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : ModelDishInformationBinding
    /**
     * Kotlin would name this setter setDishAuthor; the annotation makes the JVM name
     * setIsDishAuthor.
     */
    @set:JvmName("setIsDishAuthor")
    var isDishAuthor : Boolean = false
    var appliedCampaign : Boolean = false
    var dishFavoriteCount : Int? = 0
    var dishCommentCount : Int = 0
    var referencedRecipeCount : Int = 0
    var recipe: Recipe? = null
    /**
     * Like createdAt, reading this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user : User
    lateinit var createdAt : Date
    var description: String? = null
    var campaign: Campaign? = null
    @set:JvmName("setIsShowTargetRecipe")
    var isShowTargetRecipe : Boolean = false

    fun setOnMoreClick(clickListener: OnClickListener?) {
        binding.btnMore.setOnClickListener(clickListener)
    }

    fun setOnCampaignClick(listener: OnClickListener?){
        binding.btnCampaignStatus.setOnClickListener(listener)
    }

    fun setOnItemClick(listener : OnClickListener?){
        // The binding was made from this view, so root is the whole view and the listener covers
        // the entire item.
        binding.root.setOnClickListener(listener)
    }

    fun setOnAvatarClick(listener: OnClickListener?){
        binding.imgAuthor.setOnClickListener(listener)
    }

    fun setOnTargetRecipeClick(listener: OnClickListener?){
        binding.layoutTargetRecipe.setOnClickListener (listener)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The children exist only once inflation finishes, so the binding is made here rather than
        // in the constructor.
        binding = ModelDishInformationBinding.bind(this)
    }
}
