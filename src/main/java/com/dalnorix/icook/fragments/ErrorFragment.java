/*
 * Shows an error screen for an Error passed in through fragment arguments and lets the user retry
 * or open a contact form. newInstance stores the error's tag and message in the argument bundle,
 * and onCreate rebuilds an Error from them. onCreateView inflates and binds the views;
 * onViewCreated fills the technical text and wires both buttons. A refresh click sets the error's
 * refresh flag and sends it on EventBus.errorBus; a report click opens the UserVoice contact
 * screen.
 */
package com.dalnorix.icook.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Error;
import com.dalnorix.icook.util.ErrorState;
import com.dalnorix.icook.utils.EventBus;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.uservoice.uservoicesdk.UserVoice;

import rx.android.schedulers.AndroidSchedulers;

public class ErrorFragment extends RxFragment {
    /**
     * A new object built in onCreate, not the instance given to newInstance; the refresh click
     * changes and sends this copy.
     */
    private Error error;
    @BindView(R.id.refresh_button) Button refreshButton;
    @BindView(R.id.error_text) TextView errorText;
    @BindView(R.id.error_technical_text) TextView errorTechnicalText;
    @BindView(R.id.report_button) Button reportButton;

    /**
     * Keys shared by newInstance and onCreate; renaming one side alone makes onCreate read null.
     */
    private static final String KEY_TAG = "error_tag";
    private static final String KEY_MESSAGE = "error_message";

    /**
     * Only the tag and message are copied, so a refresh flag already set on the given Error is
     * lost; error must be non-null.
     */
    public static ErrorFragment newInstance(Error error) {
        ErrorFragment fragment = new ErrorFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TAG, error.getTAG());
        args.putString(KEY_MESSAGE, error.getErrorMessage());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read back from the arguments, which the system keeps when it rebuilds this fragment.
        error = new Error(getArguments().getString(KEY_TAG), getArguments().getString(KEY_MESSAGE));
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error, container, false);
        // Fills the @BindView fields through ErrorFragment_ViewBinding, which onViewCreated relies
        // on.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (error != null) {
            // The raw message goes through ErrorState.errorMessageTransform before display;
            // errorText is left as the layout defines it.
            errorTechnicalText.setText(ErrorState.errorMessageTransform(error.getErrorMessage()));
        }
        // Refresh clicks are delivered only until the fragment detaches.
        RxView.clicks(refreshButton).compose(this.<Void>bindUntilEvent(FragmentEvent.DETACH))
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onRefreshClick);
        RxView.clicks(reportButton).subscribeOn(AndroidSchedulers.mainThread()).subscribe(this::onReportClick);
    }

    final void onRefreshClick(Void v) {
        error.setRefreshFlag(true);
        EventBus.errorBus.send(error);
    }
    final void onReportClick(Void v) {
        UserVoice.launchContactUs(getActivity());
    }
}
