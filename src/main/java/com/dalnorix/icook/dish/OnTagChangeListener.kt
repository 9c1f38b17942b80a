package com.dalnorix.icook.dish

/**
 * Told when TagContainerLayout gains a tag through its input tag or loses one through a tag's
 * delete cross.
 */
interface OnTagChangeListener {
    fun onTagAdded(tag: String)

    fun onTagDeleted(tag: String)
}
