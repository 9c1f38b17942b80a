package com.dalnorix.icook.editor.listener

/**
 * Declares one callback that takes no arguments and returns nothing.
 */
interface OnBtnNextClickListener{
    fun onBtnNextClick()
}
