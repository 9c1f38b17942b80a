/*
 * Checks the ingredient quantity keypad inflated from the shopping-list adder layout. Its digit,
 * point and delete keys edit an EditText through an input connection the test hands it, and its
 * IME key fires the switch listener and drops that connection. The keypad needs its click
 * listeners and a connection before any key is pressed. Otherwise there is nothing to click
 * through, or nothing to type into.
 */
package com.dalnorix.icook.editor.view

import android.view.LayoutInflater
import android.widget.EditText
import com.dalnorix.icook.R
import com.dalnorix.icook.editor.listener.EditorSwitchToSystemImeListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ingredient quantity keypad types into the connection it is given, deletes, and hands back to the system IME. */
@RunWith(RobolectricTestRunner::class)
class EditorIngredientQuantityKeyboardTest {

    @Test
    fun keysTypeDeleteAndSwitchToSystemIme() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        context.setTheme(R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.layout_shopping_list_ingredient_adder, null)
        val keyboard = findKeyboard(root)
        val edit = EditText(context)
        keyboard.setOnClickListeners()
        // An empty EditorInfo is enough for the EditText to create a connection that commits into
        // its own text, which the assertions read back.
        keyboard.setInputConnection(edit.onCreateInputConnection(android.view.inputmethod.EditorInfo()))
        var switched = false
        keyboard.setSwitchToSystemImeListener(object : EditorSwitchToSystemImeListener {
            override fun onSwitchToSystemIme() { switched = true }
        })

        for (id in intArrayOf(R.id.btn1, R.id.btn_point, R.id.btn5, R.id.btn0)) keyboard.findViewById<android.view.View>(id)!!.performClick()
        // Four clicks give one character each, in order. The point key types a dot and the
        // trailing zero stays, so the result is "1.50", not a normalised number.
        assertEquals("1.50", edit.text.toString())
        keyboard.findViewById<android.view.View>(R.id.btn_delete)!!.performClick()
        // Delete removes exactly one character, the last one typed.
        assertEquals("1.5", edit.text.toString())

        // After the switch the keypad has no connection: keys type nothing until a new one is set.
        keyboard.findViewById<android.view.View>(R.id.btn_ime)!!.performClick()
        assertTrue(switched)
        keyboard.findViewById<android.view.View>(R.id.btn7)!!.performClick()
        assertEquals("1.5", edit.text.toString())
    }

    /**
     * Searches the inflated tree depth first. A branch without the keypad throws
     * NoSuchElementException, and the loop catches it to try the next child. Only the top-level
     * call lets it escape, when the keypad is nowhere in the tree.
     */
    private fun findKeyboard(v: android.view.View): EditorIngredientQuantityKeyboard {
        if (v is EditorIngredientQuantityKeyboard) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) {
            try { return findKeyboard(v.getChildAt(i)) } catch (_: NoSuchElementException) {}
        }
        throw NoSuchElementException()
    }
}
