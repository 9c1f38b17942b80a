/*
 * Holds a Builder that assembles a tips dialog from the item_dialog_tips layout. Its constructor
 * inflates and binds the views and hides the OK button, setTitle and setContent write text
 * straight into the bound views, withPositiveButton reveals the button, and create builds the
 * dialog. The setters return the Builder so calls can be chained, and they change the same view
 * the dialog is built around.
 */
package com.dalnorix.icook.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.R;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import timber.log.Timber;

/**
 * A simple {@link RxDialogFragment} subclass to show info dialog. Use the {@link TipsDialogFragment.Builder} to
 * customize title, content and add a dismiss button.
 */
public class TipsDialogFragment extends RxDialogFragment {
    public TipsDialogFragment() {}

    /**
     * Builder to create the {@link Dialog} we wanted.
     */
    public static class Builder {
        @BindView(R.id.dialog_title) TextView dialogTitleTextView;
        @BindView(R.id.dialog_content) TextView dialogContentTextView;
        @BindView(R.id.btn_ok) TextView positiveButtonTextView;

        private Context context;
        private AlertDialog.Builder dialogBuilder;
        /**
         * Last dialog returned by create; the OK button dismisses this one, so a click before
         * create does nothing.
         */
        private Dialog dialog;

        private String title;
        private String content;

        public Builder(Context context) {
            this.context = context;
            dialogBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);

            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            View view = inflater.inflate(R.layout.item_dialog_tips, null);
            ButterKnife.bind(this, view);
            dialogBuilder.setView(view);
            // The button starts hidden and appears only after withPositiveButton.
            positiveButtonTextView.setVisibility(View.GONE);
        }

        public Builder setTitle(String title) {
            this.title = title;
            dialogTitleTextView.setText(this.title);
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            dialogContentTextView.setText(this.content);
            return this;
        }

        public Builder withPositiveButton() {
            positiveButtonTextView.setVisibility(View.VISIBLE);
            RxView.a(positiveButtonTextView)
                    .a(AndroidSchedulers.mainThread())
                    .a(aVoid -> {
                        if (dialog != null) { dialog.dismiss(); }
                    }, (Action1<Throwable>) Timber::a);
            return this;
        }

        public Dialog create() {
            // Each call builds a new dialog from the same builder and view, and replaces the
            // stored one the OK button dismisses.
            dialog = dialogBuilder.create();
            return dialog;
        }
    }
}
