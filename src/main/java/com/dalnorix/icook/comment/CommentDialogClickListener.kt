/*
 * A click listener for a CommentDialogFragment. Index 0 only dismisses the dialog. Any other index
 * submits it: it may log an analytics event, pushes the typed message into the dialog's relay,
 * then dismisses.
 */
package com.dalnorix.icook.comment

import android.os.Bundle
import android.view.View
import com.dalnorix.icook.analytic.AnalyticDaemonImp

class CommentDialogClickListener(
  private val dialog: CommentDialogFragment,
  private val caseIndex: Int,
) : View.OnClickListener {

  override fun onClick(it: View) {
    when (caseIndex) {
      0 -> {
        dialog.dismiss()
        return
      }
      else -> {
        // Tracking needs a non-blank recipe id and a type of "new" or "reply"; the message is
        // relayed either way.
        if (!dialog.recipeId.isBlank() && (dialog.type == "new" || dialog.type == "reply")) {
          val analytics = dialog.analyticsDaemon as AnalyticDaemonImp
          val bundle = Bundle()
          bundle.putString("type", dialog.type)
          bundle.putString("recipe_id", dialog.recipeId)
          analytics.trackEvent(bundle, "comment_click_add")
        }
        dialog.relay.accept(dialog.binding!!.editCommentMessage.text.toString())
        dialog.dismiss()
        return
      }
    }
  }
}
