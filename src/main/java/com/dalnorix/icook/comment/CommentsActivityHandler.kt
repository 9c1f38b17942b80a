/*
 * Rx callbacks for a CommentsActivity, chosen by caseIndex. Cases 0 and 2 are filters that keep
 * recipe events for this activity's recipeId and errors whose source equals its tag. Case 1 closes
 * the screen once the recipe has no comments, and the default case shows or removes an error page.
 */
package com.dalnorix.icook.comment

import com.dalnorix.icook.R
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.models.Recipe

class CommentsActivityHandler(
  private val activity: CommentsActivity,
  private val caseIndex: Int,
) : (Any?) -> Any? {

  override operator fun invoke(value: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val it = value as Recipe
        return it.id == activity.recipeId
      }
      1 -> {
        val it = value as Recipe
        // Only a count of exactly 0 finishes the activity; any other count keeps it open.
        if (it.commentsCount == 0) {
          activity.finish()
        }
        return Unit
      }
      2 -> {
        val it = value as ErrorWrap
        return it.from == activity.tag
      }
      else -> {
        val it = value as ErrorWrap
        if (it.handled) {
          // A handled error restores default back handling and pops the page pushed under
          // "comments" if the stack has an entry; an unhandled one disables it and pushes a new
          // ErrorFragment.
          activity.useDefaultBack = true
          if (activity.supportFragmentManager.backStackEntryCount > 0) {
            activity.supportFragmentManager.popBackStack()
          }
        } else {
          activity.useDefaultBack = false
          val transaction = activity.supportFragmentManager.beginTransaction()
          transaction.replace(R.id.simple_fragment, ErrorFragment.newInstance(it), null)
          transaction.addToBackStack("comments")
          transaction.commit()
        }
        return Unit
      }
    }
  }
}
