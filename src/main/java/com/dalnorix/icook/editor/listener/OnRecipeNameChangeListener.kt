/*
 * Single text callback; not a fun interface, so implementers need a class or object expression.
 */
package com.dalnorix.icook.editor.listener

interface OnRecipeNameChangeListener {
    fun onRecipeNameChange(text: CharSequence)
}
