/*
 * Fills a device card's child views: a name line, a status line with its color, an optional image
 * and an optional action button. Each setter looks up its child by id on every call and asserts it
 * with !!, so the layout holding those ids must already be inflated into this view. Otherwise the
 * setter throws a NullPointerException.
 */
package com.dalnorix.icook.mijia

import android.content.Context
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.views.CustomDraweeView

class MiDeviceModelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun setTitle(sequence: CharSequence?) {
        findViewById<TextView>(R.id.mi_device_name_text)!!.text = sequence
    }

    fun setDescription(sequence: CharSequence?) {
        findViewById<TextView>(R.id.mi_device_status_text)!!.text = sequence
    }

    /**
     * A color of 0 means no resource, so the call is skipped and the text keeps its current color.
     */
    fun setDescriptionColor(@ColorRes color: Int) {
        if (color != 0) findViewById<TextView>(R.id.mi_device_status_text)!!.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * A null URL hides the image entirely. Any other value starts a load through FrescoUtils and
     * makes the image visible again, so a card reused after a null can still show a picture.
     */
    fun setRecipeImage(url: String?) {
        if (url == null) {
            findViewById<CustomDraweeView>(R.id.mi_device_img)!!.visibility = View.GONE
        } else {
            FrescoUtils.loadImage(findViewById<CustomDraweeView>(R.id.mi_device_img)!!, url)
            findViewById<CustomDraweeView>(R.id.mi_device_img)!!.visibility = View.VISIBLE
        }
    }

    fun setClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }

    /**
     * The listener and the visibility move together: null removes the click handler and hides the
     * button, and a listener shows it. The button therefore appears only when tapping it does
     * something.
     */
    fun setBtnClickListener(listener: View.OnClickListener?) {
        findViewById<TextView>(R.id.mi_device_btn)!!.setOnClickListener(listener)
        if (listener == null) {
            findViewById<TextView>(R.id.mi_device_btn)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.mi_device_btn)!!.visibility = View.VISIBLE
        }
    }

}
