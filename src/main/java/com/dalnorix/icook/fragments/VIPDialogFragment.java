/*
 * Builds an alert dialog that prompts the user about a VIP feature. newInstance stores the entry
 * mode in the arguments bundle under "VIPEnterMode". onCreateDialog uses that mode to choose the
 * title. The positive button sends the whole arguments bundle as an "add_to_cart" event through
 * the application, then opens VIPLandingActivity with the same bundle as extras. Both buttons
 * dismiss the dialog.
 */
package com.dalnorix.icook.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.VIPLandingActivity;
import com.dalnorix.icook.iCook;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

public class VIPDialogFragment extends RxDialogFragment {

    /**
     * Entry-mode values read back in onCreateDialog. The three sequence modes share one title.
     */
    public static final int VIP_SEARCH_SEQUENCE = 0;
    public static final int VIP_SEARCH = 1;
    public static final int VIP_NOAD = 2;
    public static final int VIP_EXCLUSIVE = 3;
    public static final int VIP_FAV_SEQUENCE = 4;
    public static final int VIP_CATEGORY_SEQUENCE = 5;

    public static VIPDialogFragment newInstance(@NonNull int mode, @NonNull Bundle bundle) {
        VIPDialogFragment fragment = new VIPDialogFragment();
        // A non-null bundle is used as the arguments itself, so the caller's bundle also gains the
        // "VIPEnterMode" entry.
        Bundle args = (bundle != null) ? bundle : new Bundle();
        args.putInt("VIPEnterMode", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);

        // A mode that matches no case leaves the title unset.
        switch (getArguments().getInt("VIPEnterMode")) {
            case VIP_SEARCH:
                builder.setTitle(getString(R.string.dialog_vip_title_search));
                break;
            case VIP_NOAD:
                builder.setTitle(getString(R.string.dialog_vip_title_noAd));
                break;
            case VIP_EXCLUSIVE:
                builder.setTitle(getString(R.string.dialog_vip_title_exclusive));
                builder.setMessage(getString(R.string.dialog_vip_content_message));
                break;
            case VIP_FAV_SEQUENCE:
            case VIP_SEARCH_SEQUENCE:
            case VIP_CATEGORY_SEQUENCE:
                builder.setTitle(getString(R.string.dialog_vip_title_sequence));
                break;
        }

        // The lambda below captures this bundle, which holds the mode and any caller extras, so
        // the Firebase event and the landing activity receive the same data.
        Bundle bundle = getArguments();

        builder.setMessage(getString(R.string.dialog_vip_message))
                .setPositiveButton(getString(R.string.dialog_vip_btn_knowmore),
                        (dialog, which) -> onKnowMoreClicked(bundle, dialog, which))
                .setNegativeButton(getString(R.string.dialog_vip_btn_nexttime),
                        (dialog, which) -> onNotNowClicked(dialog, which));

        return builder.create();
    }

    final void onKnowMoreClicked(Bundle bundle, DialogInterface dialog, int which) {
        // The cast requires the host activity's Application to be an iCook instance.
        iCook global = (iCook)getActivity().getApplication();
        global.sendFirebase("add_to_cart", bundle);
        Intent intent = new Intent().setClass(getActivity(), VIPLandingActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        dismiss();
    }

    final void onNotNowClicked(DialogInterface dialog, int which) {
        dismiss();
    }
}
