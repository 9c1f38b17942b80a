/*
 * Collects a comment of 1 to 400 characters in an alert dialog and publishes the typed text
 * through messageObservable when OK is pressed. onCreateDialog inflates and binds the layout,
 * prefills the text box from arguments, and attaches a show listener. That listener calls
 * setupButtons, because the dialog's buttons exist only once it is shown. setupButtons then ties
 * the OK button's enabled state to the text's validity.
 */
package com.dalnorix.icook.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxrelay.BehaviorRelay;
import com.dalnorix.icook.R;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

import rx.android.schedulers.AndroidSchedulers;

public class CommentDialogFragment extends RxDialogFragment {

    public static CommentDialogFragment newInstance() {
        CommentDialogFragment fragment = new CommentDialogFragment();
        return fragment;
    }

    @BindView(R.id.edit_comment_message) EditText editTextCommentMessage;

    /**
     * Callers subscribe here to receive submitted text; a BehaviorRelay also replays the last
     * submitted message to any later subscriber.
     */
    public final BehaviorRelay<String> messageObservable = BehaviorRelay.create();

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        View dialogLayout =getActivity().getLayoutInflater().inflate(R.layout.fragment_dialog_comment, null);
        ButterKnife.bind(this, dialogLayout);
        builder.setTitle("請輸入留言");
        builder.setView(dialogLayout);

        // An empty bundle lets the lookups below return null instead of failing when the fragment
        // was created without arguments.
        Bundle args = new Bundle();

        if (getArguments() != null) {
            args = getArguments();
        }

        // The three keys are checked in order and each overwrites the text, so if several are set,
        // CommentReplyContent wins, then CommentContent, then ReplyContent.
        if ( args.getString("ReplyContent") != null) {
            editTextCommentMessage.setText(args.getString("ReplyContent"));
        }

        if ( args.getString("CommentContent") != null) {
            editTextCommentMessage.setText(args.getString("CommentContent"));
        }

        if ( args.getString("CommentReplyContent") != null) {
            editTextCommentMessage.setText(args.getString("CommentReplyContent"));
        }

        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> submitMessage(dialog, which));
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> ignoreClick(dialog, which));
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(dialogInterface -> setupButtons(dialog, dialogInterface));

        return dialog;
    }

    /**
     * Emits whatever the box holds at click time; the button is only enabled while isValidComment
     * holds, so this normally sends 1 to 400 characters.
     */
    final void submitMessage(DialogInterface dialog, int which) {
        messageObservable.call(editTextCommentMessage.getText().toString());
    }

    static void ignoreClick(DialogInterface dialog, int which) {

    }

    final void setupButtons(AlertDialog dialog, DialogInterface dialogInterface) {
        // Every keystroke maps to a validity flag, and distinctUntilChanged forwards only flips,
        // so the button is toggled just when validity changes; the stream ends when the view is
        // destroyed.
        RxTextView.textChanges(editTextCommentMessage)
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .map(CommentDialogFragment::isValidComment)
            .distinctUntilChanged()
            .subscribe(RxView.enabled(dialog.getButton(AlertDialog.BUTTON_POSITIVE)));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.ic_red_color));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.ic_red_color));
    }

    static Boolean isValidComment(CharSequence comment) {
        // For example, an empty string gives false, 400 characters gives true, and 401 gives
        // false.
        return comment.length() <= 400 && !TextUtils.isEmpty(comment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks for the soft keyboard to open as soon as the dialog window appears, so the user can
        // type right away.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }
}
