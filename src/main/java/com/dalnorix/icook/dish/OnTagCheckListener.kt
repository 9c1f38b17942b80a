/*
 * Declares one callback that receives a tag and whether it is now checked.
 */
package com.dalnorix.icook.dish

interface OnTagCheckListener {
    fun onTagChecked(tag: String, checked: Boolean)
}
