/*
 * Ingredient group row with a delete button and a text field for the group name. onFinishInflate
 * builds the binding from three child views and fails on the first one that is missing; every
 * setter goes through that binding afterwards. Text edits reach the group listener through one
 * RxBinding subscription. That subscription is rebuilt on each listener change and on reattach,
 * and disposed on detach.
 */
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
     * Holds the subscription of the latest setOnIngredientGroupChangeListener call. Earlier ones
     * are disposed by each new call; it is disposed on detach and made again on reattach.
     */
    val disposables = arrayListOf<Disposable>()
    lateinit var binding: ModelEditorRecipeIngredientGroupBinding
    /**
     * Kept so onAttachedToWindow can rebuild the subscription after a detach.
     */
    private var groupChangeListener: OnIngredientGroupChangeListener? = null
    /**
     * Plain holder: setting it does not touch the text field. The Epoxy model copies it into the
     * field in handlePostBind.
     */
    var ingredientGroup: String? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs only when nothing is subscribed and a listener is remembered.
        if (disposables.isEmpty() && groupChangeListener != null) {
            setOnIngredientGroupChangeListener(groupChangeListener)
        }
    }

    override fun onDetachedFromWindow() {
        disposables.forEach { it.dispose() }
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Look up each child view and fail with the id of the first one missing
        var id = R.id.btn_delete
        val btnDelete = ViewBindings.findChildViewById(this, R.id.btn_delete) as IconTextView?
        if (btnDelete != null) {
            id = R.id.edit_text_ingredient_group
            val editTextIngredientGroup = ViewBindings.findChildViewById(this, R.id.edit_text_ingredient_group) as TextInputEditText?
            if (editTextIngredientGroup != null) {
                id = R.id.layout_text_input_ingredient_group
                val layoutTextInputIngredientGroup =
                        ViewBindings.findChildViewById(this, R.id.layout_text_input_ingredient_group) as TextInputLayout?
                if (layoutTextInputIngredientGroup != null) {
                    binding = ModelEditorRecipeIngredientGroupBinding(this, btnDelete, editTextIngredientGroup,
                            layoutTextInputIngredientGroup)
                    return
                }
            }
        }
        // id names the first view whose lookup returned null.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setOnBtnDeleteClickListener(listener: View.OnClickListener?) =
            binding.btnDelete.setOnClickListener(listener)

    fun setOnIngredientGroupChangeListener(listener: OnIngredientGroupChangeListener?) {
        // Disposes the previous subscription, so each edit is reported once.
        disposables.forEach { it.dispose() }
        disposables.clear()
        groupChangeListener = listener
        // skip(1) drops the text that textChanges emits on subscribe, so only real edits are
        // reported. A null listener still gets a subscription, and that subscription ignores every
        // event.
        val disposable = binding.editTextIngredientGroup.textChanges()
                .skip(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { s -> listener?.onIngredientGroupChange(s?.toString()?:"") }
        disposables.add(disposable)
    }

    fun setOnIngredientGroupFocusChangeListener(listener: View.OnFocusChangeListener?) {
        // Replaces the field's focus listener; null removes it.
        binding.editTextIngredientGroup.onFocusChangeListener = listener
    }
}
