package com.dalnorix.icook.editor.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelEditorRecipeIngredientGroupBinding
import com.dalnorix.icook.editor.listener.OnIngredientGroupChangeListener
import com.dalnorix.icook.views.IconTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class EditorRecipeIngredientGroupView(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Grows by one subscription per setOnIngredientGroupChangeListener call. The list is emptied
     * of work only by disposal on detach.
     */
    val disposables = arrayListOf<Disposable>()
    lateinit var binding: ModelEditorRecipeIngredientGroupBinding
    /**
     * Set by the model; the model's a copies it into the edit text. Writing it does not change the
     * edit text by itself.
     */
    var ingredientGroup: String? = null

    override fun onDetachedFromWindow() {
        disposables.forEach { it.dispose() }
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelEditorRecipeIngredientGroupBinding.bind(this)
    }

    fun setOnBtnDeleteClickListener(listener: View.OnClickListener?) =
            binding.btnDelete.setOnClickListener(listener)

    fun setOnIngredientGroupChangeListener(listener: OnIngredientGroupChangeListener?) {
        // The first emitted value is skipped. Later values reach the listener on the main thread.
        val disposable = binding.editTextIngredientGroup.textChanges()
                .skip(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { s -> listener?.onIngredientGroupChange(s?.toString()?:"") }
        disposables.add(disposable)
    }

    fun setOnIngredientGroupFocusChangeListener(listener: View.OnFocusChangeListener?) {
        binding.editTextIngredientGroup.onFocusChangeListener = listener
    }
}
