/*
 * Builds the dish-information block of the editor, with a cover area and a description field.
 * onFinishInflate checks that six child views exist and builds the binding from them, so it must
 * finish before any setter touches binding. setOnImageClickListener forwards clicks on the cover
 * area. setOnDishDescriptionChangeListener subscribes to the description's text changes and keeps
 * the subscription in disposables, which onDetachedFromWindow disposes and empties.
 */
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

class DishEditorInformationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Set only in onFinishInflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ModelDishEditorInformationBinding
    /**
     * Holds the live subscriptions; the shown setter leaves at most one here, since it empties the
     * list before adding.
     */
    val disposables = ArrayList<Disposable>()

    /**
     * Disposing on detach stops text-change callbacks to a view that has left the window, and
     * clearing lets a later subscription start from an empty list.
     */
    override fun onDetachedFromWindow() {
        disposables.forEach { it.dispose() }
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Look up every required child view; the id of the first missing one is reported.
        var missingId = R.id.edit_text_dish_description
        val editTextDishDescription: TextInputEditText? = ViewBindings.findChildViewById(this, R.id.edit_text_dish_description)
        if (editTextDishDescription != null) {
            missingId = R.id.image_camera_hint
            if (ViewBindings.findChildViewById<IconTextView>(this, R.id.image_camera_hint) != null) {
                missingId = R.id.image_dish_cover
                // Example: if the cover image is absent, the chain stops at this check with
                // missingId already set to image_dish_cover, and that name is reported.
                if (ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.image_dish_cover) != null) {
                    missingId = R.id.layout_dish_cover
                    val layoutDishCover: ConstraintLayout? = ViewBindings.findChildViewById(this, R.id.layout_dish_cover)
                    if (layoutDishCover != null) {
                        missingId = R.id.layout_dish_cover_default
                        // The camera hint, cover image and default-cover views are checked for
                        // presence only; the binding does not keep them.
                        if (ViewBindings.findChildViewById<IconTextView>(this, R.id.layout_dish_cover_default) != null) {
                            missingId = R.id.layout_text_input_dish_description
                            val layoutTextInputDishDescription: TextInputLayout? =
                                ViewBindings.findChildViewById(this, R.id.layout_text_input_dish_description)
                            if (layoutTextInputDishDescription != null) {
                                // The binding gets this view as root plus the description field,
                                // cover layout and description input layout.
                                binding = ModelDishEditorInformationBinding(this,
                                    editTextDishDescription,
                                    layoutDishCover,
                                    layoutTextInputDishDescription
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id's full package:type/entry name, so a missing child fails
        // loudly at inflation instead of at a later binding access.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setCoverUrl(coverUrl: String?) {
    }

    fun setOnDishDescriptionChangeListener(listener: OnDishDescriptionChangeListener?) {
        // skip(1) drops the first emitted value. Each call replaces the previous subscription
        // in disposables.
        disposables.forEach { it.dispose() }
        disposables.clear()
        // Needs binding, so it can run only after onFinishInflate; observeOn delivers each text
        // value on the main thread, and onDetachedFromWindow ends the subscription.
        binding.editTextDishDescription.textChanges()
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { }
            .also { disposables.add(it) }
    }

    fun setDescription(description: String?) {
    }

    /**
     * Clicks register on the whole cover layout, not only the image inside it; null removes the
     * listener.
     */
    fun setOnImageClickListener(listener: View.OnClickListener?) {
        binding.layoutDishCover.setOnClickListener(listener)
    }
}
