/*
 * Dialog button listener whose behavior is fixed by the kind given at construction. Kinds 1 and 4
 * dismiss the dialog, and every other kind, including unknown values, returns without acting. The
 * button index argument is ignored in every case.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    public final int kind;

    public DialogDismissListener(int kind) {
        this.kind = kind;
    }

    private final void onDialogButton(DialogInterface dialogInterface, int i) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                dialogInterface.dismiss();
                return;
            case 5:
                return;
            case 6:
                return;
            default:
                return;
        }
    }
}
