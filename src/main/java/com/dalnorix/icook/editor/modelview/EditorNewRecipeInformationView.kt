/*
 * Form row that holds the recipe name field and a user-terms text. onFinishInflate looks up the
 * three child views and builds the binding that every other method uses, so none of those methods
 * may run before inflation finishes. setName writes the name into the field.
 * setOnRecipeNameChangeListener turns edits of that field into listener calls through one
 * RxBinding subscription. The attach and detach callbacks dispose that subscription and rebuild it
 * from the remembered listener.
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
import com.dalnorix.icook.databinding.ModelEditorNewRecipeInformationViewBinding
import com.dalnorix.icook.editor.listener.OnRecipeNameChangeListener
import com.dalnorix.icook.setTextIfChanged
import com.dalnorix.icook.views.HtmlTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class EditorNewRecipeInformationView(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Each call to setOnRecipeNameChangeListener replaces the subscription held here. It is
     * disposed when the view is detached and created again when the view is reattached.
     */
    val disposables = arrayListOf<Disposable>()
    lateinit var binding: ModelEditorNewRecipeInformationViewBinding
    /**
     * Remembered so onAttachedToWindow can subscribe again after a detach.
     */
    private var nameChangeListener: OnRecipeNameChangeListener? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resubscribes only when detach left no subscription and a listener is known; a null
        // listener is not restored.
        if (disposables.isEmpty() && nameChangeListener != null) {
            setOnRecipeNameChangeListener(nameChangeListener)
        }
    }

    override fun onDetachedFromWindow() {
        // Disposing stops text events from reaching the listener while the view is detached.
        disposables.forEach { it.dispose() }
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Look up each child view and fail with the id of the first one missing
        var id = R.id.edit_text_new_recipe
        val editTextNewRecipe = ViewBindings.findChildViewById(this, R.id.edit_text_new_recipe) as TextInputEditText?
        if (editTextNewRecipe != null) {
            id = R.id.editor_user_term
            val editorUserTerm = ViewBindings.findChildViewById(this, R.id.editor_user_term) as HtmlTextView?
            if (editorUserTerm != null) {
                id = R.id.layout_text_input_new_recipe
                val layoutTextInputNewRecipe = ViewBindings.findChildViewById(this, R.id.layout_text_input_new_recipe) as TextInputLayout?
                if (layoutTextInputNewRecipe != null) {
                    binding = ModelEditorNewRecipeInformationViewBinding(this, editTextNewRecipe, editorUserTerm,
                            layoutTextInputNewRecipe)
                    return
                }
            }
        }
        // id still holds the lookup that returned null, so the message names that view.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setName(name: String?) {
        binding.editTextNewRecipe.setTextIfChanged(name)
    }

    fun setOnRecipeNameChangeListener(listener: OnRecipeNameChangeListener?) {
        // Drops any earlier subscription, so at most one listener receives each edit.
        disposables.forEach { it.dispose() }
        disposables.clear()
        nameChangeListener = listener
        // textChanges emits the current text on subscribe. skip(1) drops that first value, so only
        // later edits reach the listener.
        val disposable = binding.editTextNewRecipe.textChanges()
                .skip(1L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { s -> listener?.onRecipeNameChange(s) }
        disposables.add(disposable)
    }

    fun setOnUserTermClickListener(listener: View.OnClickListener?) {
        // Clicks on the user-terms text go to this listener; null removes it.
        binding.editorUserTerm.setOnClickListener(listener)
    }
}
