/*
 * Single no-argument callback; as a fun interface, a lambda can implement it.
 */
package com.dalnorix.icook.editor.listener

fun interface EditorSwitchToSystemImeListener {
    fun onSwitchToSystemIme()
}
