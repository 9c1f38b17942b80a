/*
 * Calls the fragment's refreshTracking whenever the dialog this listener is attached to reports
 * being shown.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.dalnorix.icook.fragments.BaseDialogFragment;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final BaseDialogFragment dialogFragment;

    public DialogShowListener(BaseDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        this.dialogFragment.refreshTracking();
    }
}
