/*
 * A function object that picks its behaviour by caseIndex. With 0 it reacts to an ErrorWrap on a
 * CommentActivity. With any other index it enables or disables a CommentDialogFragment's send
 * button from a Boolean. Both the target and the value are cast to the types the case needs, so
 * each index must come with the matching target and value or a ClassCastException follows.
 */
package com.dalnorix.icook.comment

import com.dalnorix.icook.R
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap

class CommentActionHandler(
  private val target: Any,
  private val caseIndex: Int,
) : (Any?) -> Any? {

  override operator fun invoke(value: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val activity = target as CommentActivity
        val it = value as ErrorWrap
        if (it.handled) {
          activity.useDefaultBack = true
          // A handled error pops the ErrorFragment that the other branch pushed under "comment",
          // but only if an entry is on the stack.
          if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.supportFragmentManager.popBackStack()
          }
        } else {
          activity.useDefaultBack = false
          activity.supportFragmentManager.beginTransaction().replace(
            R.id.simple_fragment, ErrorFragment.newInstance(it), null
          ).addToBackStack("comment").commit()
        }
        return Unit
      }
      else -> {
        val fragment = target as CommentDialogFragment
        val it = value as Boolean
        // Clickable state and colour follow the same flag: true gives red, false gives light grey.
        fragment.binding!!.textEditorEnter.isClickable = it
        if (it) {
          fragment.binding!!.textEditorEnter.setTextColor(fragment.requireContext().getColor(R.color.ic_red_color))
        } else {
          fragment.binding!!.textEditorEnter.setTextColor(fragment.requireContext().getColor(R.color.ic_light_gray_color))
        }
        return Unit
      }
    }
  }
}
