/*
 * A ConstraintLayout for one history row that binds its child views after inflation and sets the
 * title text, author text and row click listener. The type, cover and listCount fields only hold
 * values that an Epoxy model writes in, and that model reads them back to choose how the row
 * looks.
 */
package com.dalnorix.icook.history.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.databinding.ModelHistoryItemBinding
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

class HistoryItemView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet, 0), KoinComponent {

    lateinit var binding: ModelHistoryItemBinding

    lateinit var type: String

    lateinit var cover: Optional<String>

    lateinit var listCount: Optional<Int>

    override fun getKoin(): Koin = GlobalContext.get()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // binding is lateinit, so calling a setter or reading binding before inflation finishes
        // throws.
        binding = ModelHistoryItemBinding.bind(this)
    }

    fun setTitle(title: CharSequence?) {
        binding.textHistoryTitle.text = title
    }

    fun setAuthor(authorString: CharSequence?) {
        binding.textAuthor.text = authorString
    }

    fun setItemClickListener(listener: View.OnClickListener?) {
        setOnClickListener(listener)
    }
}
