package com.dalnorix.icook.dish

/**
 * InputTagView's listener: a tag typed or picked is appended; the append button follows whether
 * the text makes a valid tag (a listener without such a button ignores it).
 */
interface OnTagAppendInnerListener {
    fun onTagAppend(tag: String)

    fun onAppendBtnVisible(visible: Boolean) {}
}
