/*
 * Shows a confirmation dialog for reporting a recipe, dish or comment, and sends the report when
 * the user confirms. newInstance stores the report type and target id as fragment arguments.
 * onCreateDialog reads them back to pick the texts and wire the buttons. A positive click calls
 * submitReport, which makes the network call off the main thread and hands the result to
 * showReportResult for a toast. onAttach must run first so the context used by that toast is set.
 */
package com.dalnorix.icook.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalnorix.icook.R;
import com.dalnorix.icook.network.SimpleResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.network.iCookService;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ReportDialogFragment extends RxDialogFragment {
    public static final int REPORT_TYPE_RECIPE = 0;
    public static final int REPORT_TYPE_DISH = 1;
    public static final int REPORT_TYPE_COMMENT = 2;
    /**
     * Application context taken in onAttach; the toast is shown when the network reply arrives,
     * after the dialog has already been dismissed.
     */
    private Context context;

    public ReportDialogFragment() {
    }

    /**
     * Type and id go into the arguments Bundle rather than fields so they survive the framework
     * recreating the fragment.
     */
    public static ReportDialogFragment newInstance(@ReportType int type, @NonNull int id) {

        ReportDialogFragment fragment = new ReportDialogFragment();

        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("id", id);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        context = activity.getApplicationContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final int id = getArguments().getInt("id");
        final int type = getArguments().getInt("type");

        int title;
        int message;

        // Any type other than recipe or dish, including an unknown value, gets the comment texts.
        if (type == REPORT_TYPE_RECIPE) {
            title = R.string.dialog_report_title_recipe;
            message = R.string.dialog_report_message_recipe;
        } else if (type == REPORT_TYPE_DISH) {
            title = R.string.dialog_report_title_dish;
            message = R.string.dialog_report_message_dish;
        } else {
            title = R.string.dialog_report_title_comment;
            message = R.string.dialog_report_message_coment;
        }

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, (dialogInterface, which) -> submitReport(type, id,
                                                                                          dialogInterface,
                                                                                          which))
                .setNegativeButton(android.R.string.no, (dialogInterface, which) -> onNoClick(dialogInterface,
                                                                                       which))
                .create();

        // Button colors are applied on show because AlertDialog creates its buttons only when
        // shown, so getButton returns null before that.
        dialog.setOnShowListener(dialogInterface -> colorDialogButtons(dialog, dialogInterface));

        return dialog;
    }

    /**
     * The second argument to each report call is always passed as null here.
     */
    final void submitReport(int type, int id, DialogInterface dialog, int which) {
        iCookService service = iCookClient.createClient();
        rx.Observable<SimpleResult> observable = null;
        switch (type) {
            case REPORT_TYPE_RECIPE:
                observable = service.reportRecipe(id, null);
                break;
            case REPORT_TYPE_DISH:
                observable = service.reportDish(id, null);
                break;
            case REPORT_TYPE_COMMENT:
                observable = service.reportComment(id, null);
                break;
        }
        // Reached only for a type outside the three constants: the dialog closes and no request is
        // sent.
        if (observable == null) return;
        // The request runs on the io scheduler and the result is delivered on the main thread for
        // the Toast. Network errors become a null result, so they show the failure message instead
        // of reaching the Timber handler.
        observable.subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .onErrorResumeNext(rx.Observable.just(null))
                  .subscribe(this::showReportResult, error -> Timber.e(error));
    }

    final void showReportResult(SimpleResult result) {
        // Success needs a non-null result whose error text is null or empty. A failed request
        // (null) or a result with an error string shows the second message.
        String msg = (result != null && TextUtils.isEmpty(result.getError())) ?
                "收到，我們會儘快處理" :
                "發生錯誤，請重新再試。";

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing; the dialog still closes on its own when the button is clicked.
     */
    static void onNoClick(DialogInterface dialog, int which) {
    }

    final void colorDialogButtons(AlertDialog alert, DialogInterface dialogInterface) {
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.ic_red_color));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.ic_red_color));
    }

    /**
     * Source-only IntDef that lets lint check the type passed to newInstance; it has no runtime
     * effect.
     */
    @IntDef({REPORT_TYPE_RECIPE, REPORT_TYPE_DISH, REPORT_TYPE_COMMENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportType {}
}
