/*
 * Preference whose static onDisplayPreferenceDialog builds and shows a confirmation Dialog when a
 * PreferenceFragmentCompat passes it this preference. The dialog's cancel button only dismisses
 * it. The OK button clears search history through SearchActivity, shows a confirmation toast, then
 * dismisses. The created dialog is kept on the preference, so another request while it is still
 * showing opens nothing new.
 */
package com.dalnorix.icook.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.preference.DialogPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.SearchActivity;

import rx.android.schedulers.AndroidSchedulers;

public class ClearSearchHistoryDialog extends DialogPreference implements DialogInterface.OnClickListener {
    private static final String TAG_DIALOG = "ClearSearchHistoryDialog";

    private Dialog mDialog;


    public ClearSearchHistoryDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Not persistent because the preference stores no value; it only triggers an action.
        setPersistent(false);
        setDialogLayoutResource(R.layout.dialog_clear_history);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }

    /**
     * Returns true for any ClearSearchHistoryDialog, even when no new dialog is shown, and false
     * for every other preference.
     */
    public static boolean onDisplayPreferenceDialog(PreferenceFragmentCompat caller, Preference preference) {
        if (preference instanceof ClearSearchHistoryDialog) {
            // Shows a dialog only when no fragment tagged TAG_DIALOG is present and this
            // preference's own dialog is not already showing.
            ClearSearchHistoryDialog self = (ClearSearchHistoryDialog) preference;
            if (caller.getFragmentManager().findFragmentByTag(TAG_DIALOG) == null
                    && (self.mDialog == null || !self.mDialog.isShowing())) {
                Dialog dialog;
                // On Lollipop and later the dialog uses the platform Material light alert theme;
                // older versions use the default dialog theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog = new Dialog(caller.getContext(), android.R.style.Theme_Material_Light_Dialog_Alert);
                } else {
                    dialog = new Dialog(caller.getContext());
                }


                dialog.setContentView(R.layout.dialog_clear_history);

                dialog.setTitle(R.string.preferences_search_history_clear);
                // dialog is assigned in two branches, so it is not effectively final and the
                // lambdas below cannot capture it. This final copy is what they capture.
                Dialog lambdaDialog = dialog;
                self.mDialog = dialog;

                RxView.a((Button) dialog.findViewById(R.id.button_cancel)).a(AndroidSchedulers.mainThread()).c((view) -> {
                    lambdaDialog.dismiss();
                });

                RxView.a((Button) dialog.findViewById(R.id.button_ok)).a(AndroidSchedulers.mainThread()).c((view) -> {
                    // The history is cleared using the calling fragment's context before the toast
                    // and the dismissal.
                    SearchActivity.clearSearchHistory(caller.getContext());
                    Toast.makeText(caller.getContext(), R.string.message_clear_search_history_finish, Toast.LENGTH_SHORT).show();
                    lambdaDialog.dismiss();
                });

                dialog.show();
            }
            return true;
        }
        return false;
    }


    /**
     * Empty, because the buttons of the dialog built above have their own listeners.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
