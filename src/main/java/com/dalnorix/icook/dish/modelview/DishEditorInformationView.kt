package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelDishEditorInformationBinding
import com.dalnorix.icook.dish.OnDishDescriptionChangeListener
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.IconTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Editor header for a dish's cover and description. The binding is built in onFinishInflate, so
 * the setters throw if they are called before inflation ends.
 */
class DishEditorInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    lateinit var binding: ModelDishEditorInformationBinding
    /**
     * Holds subscriptions made by this view so they can be disposed on detach.
     */
    val disposables = ArrayList<Disposable>()

    override fun onDetachedFromWindow() {
        // Every stored subscription is disposed when the view leaves the window.
        disposables.forEach { it.dispose() }
        super.onDetachedFromWindow()
    }

    /**
     * The camera hint, cover image and default cover views must exist, but only the description
     * field, cover layout and input layout are kept in the binding.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelDishEditorInformationBinding.bind(this)
    }

    fun setCoverUrl(coverUrl: String?) {
    }

    fun setOnDishDescriptionChangeListener(listener: OnDishDescriptionChangeListener?) {
        // skip(1) drops the first emitted value. Every call adds one more subscription to
        // disposables.
        binding.editTextDishDescription.textChanges()
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
            .also { disposables.add(it) }
    }

    fun setDescription(description: String?) {
    }

    /**
     * The listener is set on the whole cover layout, not on the image alone.
     */
    fun setOnImageClickListener(listener: View.OnClickListener?) {
        binding.layoutDishCover.setOnClickListener(listener)
    }
}
