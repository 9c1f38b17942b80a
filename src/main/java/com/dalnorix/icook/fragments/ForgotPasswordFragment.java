/*
 * Password-reset form that takes an optional prefilled email through arguments, validates the
 * typed address as it changes, and sends a reset request when OK is pressed. Each text change
 * becomes an error string or null, and that one stream both sets the layout's error and enables
 * the button only on null. A click disables the button, calls forgotPassword on a new client on
 * the io scheduler, and handles the result or error on the main thread. The button is enabled
 * again after an error, or after a result other than code "151" while the fragment is visible;
 * "151" instead finishes the activity.
 */
package com.dalnorix.icook.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.network.SimpleResult;
import com.dalnorix.icook.network.iCookClient;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ForgotPasswordFragment extends RxFragment {
    static final String TAG = ForgotPasswordFragment.class.getSimpleName();

    /**
     * Null when no email was given; copied into editEmail in onViewCreated.
     */
    private String email;
    @BindView(R.id.layout_input) TextInputLayout editEmailLayout;
    @BindView(R.id.edit_account) EditText editEmail;
    @BindView(R.id.btn_ok) Button buttonOK;

    public static ForgotPasswordFragment newInstance(@Nullable String email) {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        Bundle args = new Bundle();
        // A null or empty email leaves the key out, so onCreate's getString yields null.
        if (!TextUtils.isEmpty(email)) {
            args.putString("email", email);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        email = getArguments().getString("email");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_email, container, false);
        ButterKnife.bind(this, view);

        final Observable<String> emails = RxTextView.textChanges(editEmail)
                .map(this::validateEmail).distinctUntilChanged();
        emails.subscribe(editEmailLayout::setError);
        // A null error maps to true and enables the button; an empty field gives error_no_email,
        // which maps to false and disables it.
        emails.map(ForgotPasswordFragment::isNull).subscribe(RxView.enabled(buttonOK));

        // The button is disabled before flatMap starts the request, so no second click arrives
        // while a request is pending; the stream ends at DESTROY_VIEW.
        RxView.clicks(buttonOK)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::disableSubmit)
                .flatMap(this::requestPasswordReset)
                .subscribe(this::onResetResult, Timber::e);

        return view;
    }

    /**
     * Emptiness is checked first, so a blank field shows the no-email message rather than the
     * invalid-format one.
     */
    private String validateEmail(CharSequence email) {
        if (TextUtils.isEmpty(email))
            return getString(R.string.error_no_email);
        else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
            return getString(R.string.error_invalid_email);
        else
            return null;
    }

    private static Boolean isNull(String object) {
        return object == null;
    }

    private void disableSubmit(Void v) {
        buttonOK.setEnabled(false);
    }

    /**
     * Reads the field at click time. retry(3) resubscribes up to three times, four attempts in
     * all; the final error is shown, then replaced by an empty stream so the outer click stream
     * never receives onError and keeps handling later clicks.
     */
    private Observable<SimpleResult> requestPasswordReset(Void v) {
        String email = editEmail.getText().toString();
        return iCookClient.createClient().forgotPassword(email)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::onResetError)
                .onErrorResumeNext(Observable.<SimpleResult>empty());
    }

    private void onResetError(Throwable throwable) {
        if (throwable instanceof HttpException) {
            // Status 404 shows the user-not-found message; every other status, and any non-HTTP
            // error, shows the generic one.
            int errCode = ((HttpException) throwable).code();
            switch (errCode) {
                case 404:
                    Toast.makeText(getActivity(), getString(R.string.error_user_not_found), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(getActivity(), getString(R.string.error_generic_message), Toast.LENGTH_SHORT).show();
                    break;
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.error_generic_message), Toast.LENGTH_SHORT).show();
        }
        buttonOK.setEnabled(true);
    }

    private void onResetResult(final SimpleResult result) {
        // When the fragment is not visible, nothing below runs, including re-enabling the button.
        if (isVisible()) {
            iCook app = (iCook) getActivity().getApplicationContext();
            app.sendView("/email_login_forgot");
            // "007" shows a toast and keeps the form; "151" shows a toast and closes the activity;
            // any other code only re-enables the button.
            if (result.getCode().equals("007")) {
                Toast.makeText(getActivity(), "沒有這位使用者，請重新輸入", Toast.LENGTH_SHORT).show();
            } else if (result.getCode().equals("151")) {
                Toast.makeText(getActivity(), "已寄出協助郵件至您的 Email", Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
            if (!result.getCode().equals("151")) {
                buttonOK.setEnabled(true);
            }
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setting the text fires a text change, so the prefilled address is validated too.
        editEmail.setText(email);
    }
}
