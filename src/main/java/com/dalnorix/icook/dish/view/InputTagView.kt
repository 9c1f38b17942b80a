/*
 * A tag input: an autocomplete EditText inside an inflated layout, which sends the tags the user
 * enters to an OnTagAppendInnerListener. A tag is sent when the user picks from the dropdown, when
 * the field loses focus, when the field is touched, or when Enter or Done is pressed. Each of
 * these paths first checks enabled. Text changes report isValidTag through onAppendBtnVisible, and
 * resetInput and updateStyle set the enabled flag that the append paths read.
 */
package com.dalnorix.icook.dish.view

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelInputTagViewBinding
import com.dalnorix.icook.dish.OnTagAppendInnerListener
import com.dalnorix.icook.dish.data.TagAutoCompleteAdapter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * isSpecial is passed on as the adapter's isShowCount flag.
 */
class InputTagView(context: Context, isSpecial: Boolean) : ConstraintLayout(context) {

    internal lateinit var binding: ModelInputTagViewBinding
    internal var tagAppendListener: OnTagAppendInnerListener? = null
    /**
     * Read by every append path; only resetInput and updateStyle change it.
     */
    internal var enabled = true

    init {
        // The layout is inflated without being attached, then added as the single child, and the
        // binding is made from that child.
        val root = LayoutInflater.from(context).inflate(R.layout.model_input_tag_view, this, false)
        addView(root)
        binding = ModelInputTagViewBinding.bind(root)
        setView(isSpecial)
    }

    private fun setView(isShowCount: Boolean) {
        val adapter = TagAutoCompleteAdapter(context, isShowCount)
        val filter = adapter.filter
        // Runs the adapter's filter once with the field's current text, before any typing.
        filter.filter(binding.editTextTag.text)
        binding.editTextTag.setAdapter(adapter)
        // dropDownHeight is in pixels, so the list height does not scale with screen density.
        binding.editTextTag.dropDownHeight = 500

        // With a null row view the text is cleared without appending; otherwise the row's text is
        // appended when enabled, and the field is cleared only if it was appended.
        binding.editTextTag.setOnItemClickListener { _, view, _, _ ->
            if (view == null || appendTagToDishWithEnableCheck(view as TextView)) {
                binding.editTextTag.setText(null)
            }
        }

        binding.editTextTag.onFocusChangeListener = View.OnFocusChangeListener { _, infocus ->
            if (!infocus) {
                val text = binding.editTextTag.text.toString()
                // On focus loss, text is appended only if it is non-blank and at most 20
                // characters; unlike isValidTag, this does not test \W, so "a b" passes here, and
                // the field is not cleared afterwards.
                if (text.isNotBlank() && text.length <= 20) {
                    appendTagToDishWithEnableCheck(binding.editTextTag)
                }
            }
        }

        // On touch-up, any non-empty text is appended as is, and an empty field opens the
        // suggestion list instead; returning false lets the EditText still handle the touch.
        binding.editTextTag.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && enabled) {
                val text = binding.editTextTag.text.toString()
                if (text.isNotEmpty()) {
                    tagAppendListener?.onTagAppend(text)
                } else {
                    binding.editTextTag.showDropDown()
                }
            }
            false
        }

        binding.editTextTag.setOnEditorActionListener { view, action, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER || action == EditorInfo.IME_ACTION_DONE) {
                // A hardware Enter key sends both down and up events, so every event except
                // ACTION_DOWN is consumed without action, and one key press appends once; the IME
                // Done action comes with a null event and always goes through.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) {
                    return@setOnEditorActionListener true
                }
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, InputMethodManager.RESULT_UNCHANGED_SHOWN)
                binding.editTextTag.requestFocus()
                // view here is editTextTag itself, so its text is appended and then cleared.
                if (view == null || appendTagToDishWithEnableCheck(view)) {
                    binding.editTextTag.setText(null)
                }
                return@setOnEditorActionListener true
            }
            false
        }

        // textChanges emits the current text on subscribe, and distinctUntilChanged compares by
        // string content, so the listener hears the initial validity and then only real text
        // changes.
        binding.editTextTag.textChanges()
            .distinctUntilChanged { text -> text.toString() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // For example, "pasta" gives true, "my tag" gives false because of the space,
                    // and a 21-letter word gives false.
                    tagAppendListener?.onAppendBtnVisible(
                        isValidTag()
                    )
                },
                { it.printStackTrace() }
            )
    }

    /**
     * The text is cleared before focus is dropped, so the focus-loss handler sees blank text and
     * appends nothing.
     */
    fun resetInput(newState: Boolean) {
        this.enabled = newState
        binding.editTextTag.setText(null)
        binding.editTextTag.clearFocus()
    }

    /**
     * Besides the colours, disabling also makes the field non-focusable, so it cannot be edited;
     * there are three styles: enabled light, enabled dark, and disabled.
     */
    fun updateStyle(enabled: Boolean, isLight: Boolean) {
        this.enabled = enabled
        binding.editTextTag.isEnabled = enabled
        binding.editTextTag.isFocusable = enabled
        binding.editTextTag.isFocusableInTouchMode = enabled
        if (enabled) {
            if (isLight) {
                binding.root.setBackgroundResource(
                    R.drawable
                        .background_light_brown_2_rounded_corner_16dp
                )
                binding.textFlag.setTextColor(context.getColor(R.color.ic_black_color))
                binding.editTextTag.setHintTextColor(context.getColor(R.color.ic_transparent_color))
            } else {
                binding.root.setBackgroundResource(
                    R.drawable
                        .background_black_rounded_corner_16dp
                )
                binding.textFlag.setTextColor(context.getColor(R.color.ic_white_color))
                binding.editTextTag.setHintTextColor(context.getColor(R.color.ic_white_color))
            }
        } else {
            binding.root.setBackgroundResource(
                R.drawable
                    .background_light_brown_3_rounded_corner_16dp
            )
            binding.textFlag.setTextColor(context.getColor(R.color.ic_white_color))
            binding.editTextTag.setHintTextColor(context.getColor(R.color.ic_white_color))
        }
    }

    /**
     * \W matches any character that is not a letter, digit or underscore, so "bbq_2" is valid and
     * "bbq!" is not.
     */
    fun isValidTag(): Boolean {
        val text = binding.editTextTag.text.toString()
        return !(text.isBlank() || text.length > 20 || text.contains("\\W".toRegex()))
    }

    /**
     * Returns true whenever enabled, even if no listener is set, because callers use the result to
     * decide whether to clear the field.
     */
    private fun appendTagToDishWithEnableCheck(radioButton: TextView): Boolean {
        if (enabled) {
            tagAppendListener?.onTagAppend(radioButton.text.toString())
            return true
        }
        return false
    }

    /**
     * Passing null detaches the listener, so later appends and visibility reports are dropped.
     */
    fun setOnTagAppendListener(listener: OnTagAppendInnerListener?) {
        tagAppendListener = listener
    }
}
