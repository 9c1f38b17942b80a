/*
 * A numeric keypad view for ingredient quantities that writes digits, a decimal point and
 * deletions straight into an InputConnection supplied by the host. The layout is inflated in init
 * and bound in onFinishInflate, and setOnClickListeners must run after that so taps reach onClick
 * with the digit map filled. A horizontal list shows the unit suggestions held by a controller's
 * adapter. The IME key drops the connection and hands control to one listener, and the next key
 * defers to another.
 */
package com.dalnorix.icook.editor.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.InputConnection
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutEditorIngredientQuantityKeyboardBinding
import com.dalnorix.icook.editor.EditorIngredientQuantityUnitSuggestionController
import com.dalnorix.icook.editor.listener.EditorSwitchToSystemImeListener
import com.dalnorix.icook.editor.listener.OnBtnNextClickListener

class EditorIngredientQuantityKeyboard(
  context: Context,
  var attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), View.OnClickListener {

  var defStyleAttr: Int = 0

  private lateinit var binding: LayoutEditorIngredientQuantityKeyboardBinding
  /**
   * Maps each character key's view id to the text it commits; delete, next and IME have no entry
   * because onClick handles them by id first.
   */
  private val keyValues = SparseArray<String>()
  /**
   * While null, onClick ignores every key, so the host must set a new connection after the IME key
   * clears it.
   */
  private var inputConnection: InputConnection? = null
  private var switchToSystemImeListener: EditorSwitchToSystemImeListener? = null
  private var btnNextClickListener: OnBtnNextClickListener? = null

  init {
    // Attaches the layout as this view's child; the binding is created later, in onFinishInflate.
    inflate(context, R.layout.layout_editor_ingredient_quantity_keyboard, this)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // The binding exists only after this runs, so the other methods must not be called before
    // inflation finishes.
    // The keypad layout's root (a LinearLayout) is this view's first child.
    binding = LayoutEditorIngredientQuantityKeyboardBinding.bind(getChildAt(0))
  }

  fun bindSuggestionAdapter(controller: EditorIngredientQuantityUnitSuggestionController) {
    binding.suggestionRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    binding.suggestionRecyclerView.adapter = controller.adapter
  }

  fun setUnitSuggestionsVisible(visible: Boolean) {
    // GONE also frees the row's space, so the keys fill the freed area.
    binding.suggestionRecyclerView.visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun scrollSuggestionsToStart() {
    binding.suggestionRecyclerView.scrollToPosition(0)
  }

  fun setPointVisible(visible: Boolean) {
    // The "." entry stays in keyValues, but a hidden button cannot be tapped, so no point is
    // committed.
    binding.btnPoint.visibility = if (visible) View.VISIBLE else View.GONE
  }

  fun setInputConnection(connection: InputConnection?) {
    this.inputConnection = connection
  }

  fun setSwitchToSystemImeListener(listener: EditorSwitchToSystemImeListener) {
    this.switchToSystemImeListener = listener
  }

  fun setOnBtnNextClickListener(listener: OnBtnNextClickListener) {
    this.btnNextClickListener = listener
  }

  /**
   * Uses the binding, so it must run after onFinishInflate; calling it twice only sets the same
   * listeners and values again.
   */
  fun setOnClickListeners() {
    binding.btn0.setOnClickListener(this)
    binding.btn1.setOnClickListener(this)
    binding.btn2.setOnClickListener(this)
    binding.btn3.setOnClickListener(this)
    binding.btn4.setOnClickListener(this)
    binding.btn5.setOnClickListener(this)
    binding.btn6.setOnClickListener(this)
    binding.btn7.setOnClickListener(this)
    binding.btn8.setOnClickListener(this)
    binding.btn9.setOnClickListener(this)
    binding.btnNext.setOnClickListener(this)
    binding.btnIme.setOnClickListener(this)
    binding.btnDelete.setOnClickListener(this)
    binding.btnPoint.setOnClickListener(this)

    keyValues.put(R.id.btn0, "0")
    keyValues.put(R.id.btn1, "1")
    keyValues.put(R.id.btn2, "2")
    keyValues.put(R.id.btn3, "3")
    keyValues.put(R.id.btn4, "4")
    keyValues.put(R.id.btn5, "5")
    keyValues.put(R.id.btn6, "6")
    keyValues.put(R.id.btn7, "7")
    keyValues.put(R.id.btn8, "8")
    keyValues.put(R.id.btn9, "9")
    keyValues.put(R.id.btn_point, ".")
  }

  override fun onClick(v: View) {
    if (inputConnection == null) return
    if (v.id == R.id.btn_delete) {
      // Removes the selection if there is one, otherwise the character before the cursor
      if (TextUtils.isEmpty(inputConnection?.getSelectedText(0))) {
        inputConnection?.deleteSurroundingText(1, 0)
      } else {
        inputConnection?.commitText("", 1)
      }
    } else if (v.id == R.id.btn_ime) {
      // Cleared before the callback, so taps that arrive before a new connection is set are
      // dropped.
      inputConnection = null
      switchToSystemImeListener?.onSwitchToSystemIme()
    } else if (v.id == R.id.btn_next) {
      btnNextClickListener?.onBtnNextClick()
    } else {
      // Tapping btn7 finds "7", and commitText with position 1 leaves the cursor after the
      // inserted text.
      val value = keyValues.get(v.id)
      inputConnection?.commitText(value, 1)
    }
  }
}
