/*
 * Shows the recipe tips EditText and forwards each edit to an OnRecipeTipsChangeListener through
 * an RxBinding subscription kept in disposables. The subscription is disposed on detach and, if a
 * listener is stored, rebuilt on re-attach. binding must exist, after onFinishInflate, before any
 * listener is set.
 */
package com.dalnorix.icook.editor.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.databinding.ModelEditorRecipeTipsBinding
import com.dalnorix.icook.editor.listener.OnRecipeTipsChangeListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class EditorRecipeTipsView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelEditorRecipeTipsBinding
    val disposables = mutableListOf<Disposable>()
    private var tipsChangeListener: OnRecipeTipsChangeListener? = null
    var tips: String? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelEditorRecipeTipsBinding.bind(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // disposables is empty only after a detach or before any listener was set. Resubscribing
        // with the stored listener restores edit callbacks that the detach disposed.
        if (disposables.isEmpty() && tipsChangeListener != null) {
            setOnRecipeTipsChangeListener(tipsChangeListener)
        }
    }

    override fun onDetachedFromWindow() {
        disposables.forEach {
            it.dispose()
        }
        disposables.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Each call replaces the subscription held in disposables. tips is updated before the listener
     * fires, so the listener can read it.
     */
    fun setOnRecipeTipsChangeListener(listener: OnRecipeTipsChangeListener?) {
        disposables.forEach { it.dispose() }
        disposables.clear()
        tipsChangeListener = listener
        // textChanges emits the current text on subscribe; skip(1) drops it, so the listener hears
        // only edits.
        disposables.add(
            binding.editTextRecipeTips.textChanges()
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tips = it.toString(); listener?.onRecipeTipsChange(it) }
        )
    }

    fun setOnRecipeTipsFocusChangeListener(listener: View.OnFocusChangeListener?) {
        binding.editTextRecipeTips.onFocusChangeListener = listener
    }
}
