/*
 * Provides a dialog for editing the user's nickname with a 16-character limit. onCreateDialog
 * inflates and binds the views and fills in the current nickname. It then wires Rx streams: text
 * changes are turned into a remaining count that drives the enter button, and the cancel, clear
 * and enter clicks each get a handler. Submitting sends the text on an IO thread and dismisses at
 * once. The later result uses the stored context as both the application holder and a
 * UserPagerActivity.
 */
package com.dalnorix.icook.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.account.UserPagerActivity;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.network.SimpleResult;
import com.dalnorix.icook.network.iCookClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ChangeNicknameDialogFragment extends DialogFragment {

    @BindView(R.id.text_editor_title)
    TextView editorTitle;

    @BindView(R.id.text_editor_cancel)
    ImageView editorCancel;

    @BindView(R.id.text_editor_content)
    EditText editorContent;

    @BindView(R.id.text_editor_clearAll)
    TextView editorClearAll;

    @BindView(R.id.text_editor_enter)
    TextView editorEnter;

    @BindView(R.id.text_editor_content_layout)
    TextInputLayout editorContentLayout;

    /**
     * This is set only by newInstance and is lost when the fragment is recreated, which is why
     * onCreateDialog falls back to getActivity(). onModifyResult casts it to UserPagerActivity.
     */
    private Context context;

    public static ChangeNicknameDialogFragment newInstance(String nickname, Context context) {
        ChangeNicknameDialogFragment f = new ChangeNicknameDialogFragment();
        Bundle args = new Bundle();
        f.context = context;
        args.putString("curNickname", nickname);
        f.setArguments(args);
        return f;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (context == null) {
            context = getActivity();
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.fragment_dialog_change_nickname, null);

        ButterKnife.bind(this, dialogView);

        final String curNickname = getArguments().getString("curNickname");

        editorTitle.setText(getResources().getString(R.string.change_nickname));

        editorContent.setText(curNickname);

        // textChanges emits the current text on subscribe. skip(1) drops that first emission for
        // the prefilled nickname, so the counter logic runs only after the user edits.
        RxTextView.textChanges(editorContent)
                .skip(1)
                .map(ChangeNicknameDialogFragment::countRemaining)
                .subscribe(this::updateCounter);

        RxView.clicks(editorCancel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::dismissDialog);

        RxView.clicks(editorClearAll)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::clearContent);

        RxView.clicks(editorEnter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::submitNickname);

        builder.setView(dialogView);
        return builder.create();
    }

    /**
     * Remaining = 16 - length. For example, 20 characters give -4 (over the limit), and empty text
     * gives 16.
     */
    private static Integer countRemaining(CharSequence text) {
        int nMax = 16;
        int nLen = nMax - text.length();
        return nLen;
    }

    private void updateCounter(Integer remaining) {
        // There are three states. Over the limit, the text turns to the error color, enter is
        // disabled and an error is shown. Empty text (16 remaining) disables enter without an
        // error. Anything else enables enter.
        if (remaining < 0) {
            editorContent.setTextColor(getResources().getColor(R.color.ic_error_color));
            editorEnter.setTextColor(getResources().getColor(R.color.ic_light_gray_color));
            editorEnter.setClickable(false);
            editorContentLayout.setError(getResources().getString(R.string.text_counter_overflow));
        } else if (remaining == 16) {
            editorEnter.setTextColor(getResources().getColor(R.color.ic_light_gray_color));
            editorEnter.setClickable(false);
            editorContentLayout.setError(null);
        } else {
            editorContent.setTextColor(getResources().getColor(R.color.ic_gray_color));
            editorEnter.setTextColor(getResources().getColor(R.color.ic_red_color));
            editorEnter.setClickable(true);
            editorContentLayout.setError(null);
        }
    }

    final void dismissDialog(Void aVoid) {
        dismiss();
    }

    private void clearContent(Void aVoid) {
        editorContent.setText("");
    }

    private void submitNickname(Void v) {
        // The text is read at click time. retry(3) resubscribes up to three more times before
        // onModifyError runs.
        iCookClient.createClient().modifyNickname(editorContent.getText().toString())
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onModifyResult, this::onModifyError);
        // The dialog closes before any response arrives, so the callbacks below run after
        // dismissal and still read editorContent and context.
        dismiss();
    }

    private void onModifyResult(SimpleResult result) {
        if (result != null) {
            Timber.d("code = %s", result.getCode());
            // Only code "163" refreshes the app's user data and reloads the activity with the new
            // nickname. Any other code is just logged.
            if (result.getCode().equals("163")) {
                ((iCook)context.getApplicationContext()).refreshMe();
                ((UserPagerActivity)context).reloadUserData(editorContent.getText().toString());
            }
        }
    }

    private void onModifyError(Throwable throwable) {
        // Any failure shows a short toast, then logs the error.
        Toast.makeText(context,"暱稱更改失敗，請稍後再試",Toast.LENGTH_SHORT).show();
        Timber.e(throwable);
    }
}
