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

/**
 * Recipe tips input. It reports text edits through Rx and disposes its subscriptions on detach.
 */
class EditorRecipeTipsView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelEditorRecipeTipsBinding
    val disposables = mutableListOf<Disposable>()
    var tips: String? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding exists only after inflation. Setters called earlier throw on the
        // uninitialized lateinit.
        binding = ModelEditorRecipeTipsBinding.bind(this)
    }

    override fun onDetachedFromWindow() {
        disposables.forEach {
            it.dispose()
        }
        super.onDetachedFromWindow()
    }

    /**
     * Each call adds another subscription; earlier ones stay active until detach. tips is updated
     * before the listener fires, so the listener can read it.
     */
    fun setOnRecipeTipsChangeListener(listener: OnRecipeTipsChangeListener?) {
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
