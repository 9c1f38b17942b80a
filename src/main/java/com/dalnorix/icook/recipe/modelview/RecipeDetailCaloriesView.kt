/*
 * Holds the calories row's state and its view binding, so the calories Epoxy model can write
 * values through setters and read them back in handlePostBind. The binding is created in
 * onFinishInflate, so calling setBtnCaloriesClick before inflation finishes would touch the
 * uninitialized lateinit binding.
 */
package com.dalnorix.icook.recipe.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.ModelRecipeCaloriesBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecipeDetailCaloriesView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), KoinComponent {

	/**
	 * Injected lazily through Koin. The model reads its isVip flag to decide whether to render.
	 */
	val prefDaemon: PrefDaemon by inject()
	lateinit var binding: ModelRecipeCaloriesBinding
	var isNeedClick: Boolean = false
	@JvmField
	var calories: Int? = 0
	var isCaloriesClicked: Boolean = false


	override fun onFinishInflate() {
		super.onFinishInflate()
		binding = ModelRecipeCaloriesBinding.bind(this)
	}

	fun setBtnCaloriesClick(click: View.OnClickListener?) {
		binding.textView.setOnClickListener(click)
	}

	fun setIsCaloriesClicked(isCaloriesClicked: Boolean) {
		this.isCaloriesClicked = isCaloriesClicked
	}

	fun setIsNeedClick(isNeedClick: Boolean) {
		this.isNeedClick = isNeedClick
	}

	/**
	 * A null keeps the old value. After setCalories(300), a call to setCalories(null) leaves 300,
	 * and a fresh view keeps 0.
	 */
	fun setCalories(calories: Int?) {
		calories ?: return
		this.calories = calories
	}
}
