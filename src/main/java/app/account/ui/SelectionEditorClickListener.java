/*
 * Click handler for the selection-editor screen, with type fixed at construction. Type 0 leaves
 * through onBackPressed, and 1 submits the sections through the view model. Any other type opens a
 * modal MaterialDialog with the "want more" alert title and description and one confirm button.
 */
package app.account.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnorix.icook.R;
import com.dalnorix.icook.account.UserPageSelectionEditorActivity;

public final class SelectionEditorClickListener
        implements View.OnClickListener {
    public final UserPageSelectionEditorActivity activity;
    public final int type;

    @Override
    public final void onClick(View view) {
        int type = this.type;
        switch (type) {
            default: {
                int mode = UserPageSelectionEditorActivity.defaultMode;
                // A new dialog is built on each click with the activity as its context. Each null
                // fills an optional text or callback argument, so the confirm button gets no click
                // action of its own.
                MaterialDialog materialDialog = new MaterialDialog(this.activity, com.afollestad.materialdialogs.ModalDialog.INSTANCE);
                materialDialog.title(R.string.text_user_page_selection_editor_section_want_more_alert_title, null);
                materialDialog.message(R.string.text_user_page_selection_editor_section_want_more_alert_description, null, null);
                materialDialog.positiveButton(R.string.enter, null, null);
                materialDialog.show();
                break;
            }

            case 1:{
                int mode = UserPageSelectionEditorActivity.defaultMode;
                // Submission is left to the view model; this listener does not leave the screen
                // afterwards.
                this.activity.getViewModel().submitSections();
                break;
            }



            case 0:{
                int mode = UserPageSelectionEditorActivity.defaultMode;
                this.activity.onBackPressed();
                break;
            }

        }
    }

    public SelectionEditorClickListener(UserPageSelectionEditorActivity userPageSelectionEditorActivity, int type) {
        this.type = type;
        this.activity = userPageSelectionEditorActivity;
    }
}
