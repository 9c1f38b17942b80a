/*
 * Shows a dialog where the user edits a nickname of up to 16 characters and sends it to the
 * server. onCreateDialog injects prefDaemon, inflates and binds the layout, and fills the editor
 * from the arguments. It then wires text changes to the error state and the enter button, and
 * wires cancel, clear-all and enter clicks. Enter sends the text through
 * ICookClient.modifyNickname. A result with code "163" calls prefDaemon.onProfileUpdated, and a
 * failure shows a toast through the context field.
 */
package com.dalnorix.icook.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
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
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookClient;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ChangeNicknameDialogFragment extends RxDialogFragment {

    /**
     * Read only by the failure toast; it holds either the caller's context or the application
     * context.
     */
    private Context context;

    /**
     * Filled by ChangeNicknameDialogFragment_MembersInjector through the component's inject call
     * at the start of onCreateDialog, and null before that call.
     */
    @Inject
    PrefDaemon prefDaemon;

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
     * Only curNickname goes into the arguments; context is kept in a plain field, set here or,
     * after the system recreates the fragment, from the application context in onCreateDialog.
     */
    public static ChangeNicknameDialogFragment newInstance(String curNickname, Context context) {
        ChangeNicknameDialogFragment myFragment = new ChangeNicknameDialogFragment();
        Bundle args = new Bundle();
        myFragment.context = context;
        args.putString("curNickname", curNickname);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        ((ICook) getContext().getApplicationContext()).getComponent().inject(this);
        // prefDaemon is injected on the line above, so every handler wired below can read it.
        if (context == null) {
            context = getContext().getApplicationContext();
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent; the view reaches the dialog only through builder.setView at the
        // end.
        final View view = inflater.inflate(2131427451, null);
        // Fills every @BindView field from this view, and all code below reads those fields, so it
        // must come first.
        ButterKnife.bind(this, view);

        //Get argument value
        String curNickname = getArguments().getString("curNickname");

        // getArguments() is expected to be non-null here because newInstance always sets it.
        editorTitle.setText(getResources().getString(2131624078));
        editorContent.setText(curNickname);

        //setting the listener of edittext
        // Maps each change to the number of characters left before the 16 limit
        RxTextView.textChanges(editorContent).a(b()).a(1)
                .e(charSequence -> 16 - charSequence.length())
                .c(integer -> {
                    // Worked values: 20 characters give -4, so this branch shows the error and
                    // disables enter. An empty editor gives 16, so the next branch disables enter
                    // without an error. The 4-character "chef" gives 12, so the last branch
                    // enables enter. Exactly 16 characters give 0 and are accepted.
                    if (integer < 0) {
                        editorContent.setTextColor(getResources().getColor(2131099785));
                        editorEnter.setTextColor(getResources().getColor(2131099799));
                        editorEnter.setClickable(false);
                        editorContentLayout.setError(getResources().getString(2131624571));

                    } else if (integer == 16) {
                        editorEnter.setTextColor(getResources().getColor(2131099799));
                        editorEnter.setClickable(false);
                        editorContentLayout.setError(null);
                    } else {
                        editorContent.setTextColor(getResources().getColor(2131099788));
                        editorEnter.setTextColor(getResources().getColor(2131099805));
                        editorEnter.setClickable(true);
                        editorContentLayout.setError(null);
                    }
                });

        RxView.clicks(editorCancel)
                .a(b())
                .a(AndroidSchedulers.mainThread())
                .c(aVoid -> {
                    dismiss();
                });

        RxView.clicks(editorClearAll)
                .a(b())
                .a(AndroidSchedulers.mainThread())
                .c(aVoid -> {
                    // Clearing the text emits a change, which brings the count back to 16 and
                    // disables enter.
                    editorContent.setText("");
                });

        RxView.clicks(editorEnter)
                .a(b())
                .a(AndroidSchedulers.mainThread())
                .c(aVoid -> {

                    // The text is read at click time, after the counter stream has already checked
                    // its length.
                    String content = editorContent.getText().toString();
                    // The request keeps running after dismiss() below; the toast uses the context
                    // field, not the fragment's own.
                    ICookClient.createClient().modifyNickname(content)
                            .b(3L)
                            .b(Schedulers.io())
                            .a(AndroidSchedulers.mainThread())
                            .a(simpleResult -> {
                                if (simpleResult != null){
                                    Timber.a("code = %s", simpleResult.getCode());
                                    // Only the result code "163" leads to onProfileUpdated; a null
                                    // result or any other code leaves prefDaemon untouched.
                                    if(simpleResult.getCode().equals("163")){
                                        prefDaemon.onProfileUpdated();
                                    }
                                }

                            }, throwable -> {
                                Toast.makeText(context, 2131624079, Toast.LENGTH_SHORT).show();
                                Timber.a(throwable);
                            });
                    dismiss();
                });

        // The dialog gets no buttons of its own; cancel, clear-all and enter are the bound views.
        builder.setView(view);

        return builder.create();
    }
}
