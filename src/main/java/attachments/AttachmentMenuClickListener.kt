/*
 * Routes a click on a bottom-sheet attachment menu item to one of three actions on the shared
 * action object, then dismisses the menu in every branch.
 */
package attachments

import android.view.View

import zendesk.commonui.BottomSheetAttachmentAction
import zendesk.commonui.BottomSheetAttachmentViewMenu

// kind selects which attachment action the click triggers before the menu closes.
class AttachmentMenuClickListener(
    val action: BottomSheetAttachmentAction,
    val menu: BottomSheetAttachmentViewMenu,
    val kind: Int
) : View.OnClickListener {
  override fun onClick(view: View) = when (kind) {
    0 -> {
      action.onTakePhotoClicked()
      menu.dismiss()
    }
    1 -> {
      action.onSelectMediaClicked()
      menu.dismiss()
    }
    else -> {
      action.onSelectDocumentClicked()
      menu.dismiss()
    }
  }
}
