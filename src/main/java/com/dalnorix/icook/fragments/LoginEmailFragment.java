/*
 * Builds the email-and-password login screen. onCreateView binds the views and wires RxBinding
 * streams that check both fields as the user types, enable the login button only when both pass,
 * and send the login request on click. The request runs on an io thread and its result comes back
 * on the main thread. There handleLoginResult stores the user and finishes the activity with
 * RESULT_OK; otherwise a toast is shown and the button is enabled again. Every stream is bound
 * until DESTROY_VIEW, so none outlives the view it touches.
 */
package com.dalnorix.icook.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.google.android.gms.auth.api.credentials.Credential;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.ForgotPasswordActivity;
import com.dalnorix.icook.activities.LoginEmailActivity;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.network.LoginResult;
import com.dalnorix.icook.network.iCookClient;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LoginEmailFragment extends RxFragment {
    @BindView(R.id.edit_account)
    EditText editEmail;
    @BindView(R.id.edit_pwd)
    EditText editPassword;
    @BindView(R.id.edit_account_layout)
    TextInputLayout editEmailLayout;
    @BindView(R.id.edit_pwd_layout)
    TextInputLayout editPasswordLayout;
    @BindView(R.id.btn_login_fb)
    Button buttonFacebookLogin;
    @BindView(R.id.btn_forgot_pwd)
    Button buttonForgotPassword;
    @BindView(R.id.btn_login)
    Button buttonLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_email, container, false);
        // Must run before any stream below, since they all read the fields ButterKnife fills in
        // here.
        ButterKnife.bind(this, view);

        // Leaves the screen with a custom result code; see finishWithResult.
        RxView.clicks(buttonFacebookLogin)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finishWithResult);

        RxView.clicks(buttonForgotPassword)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openForgotPassword);

        // skip(1) drops the value textChanges emits for the current text on subscription, so no
        // error shows before the user types. distinctUntilChanged keeps setError from being called
        // again with the same message.
        Observable<String> emailErrorObservable = RxTextView
                .textChanges(editEmail)
                .skip(1)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .map(this::getEmailError)
                .distinctUntilChanged();

        emailErrorObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(editEmailLayout::setError);

        Observable<String> passwordErrorObservable = RxTextView
                .textChanges(editPassword)
                .skip(1)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .map(this::getPasswordError)
                .distinctUntilChanged();

        passwordErrorObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(editPasswordLayout::setError);

        // combineLatest emits only after both fields have changed at least once, so
        // startWith(false) keeps the button disabled until then. It emits true only when both
        // validators return null.
        Observable
                .combineLatest(emailErrorObservable, passwordErrorObservable, (emailError, passwordError) ->
                        bothNull(emailError, passwordError))
                .startWith(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxView.enabled(buttonLogin));

        // The button is disabled before the request goes out, so repeated taps cannot start
        // parallel logins. handleLoginError and handleLoginResult turn it back on.
        RxView
                .clicks(buttonLogin)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::disableLoginButton)
                .flatMap(this::performLogin)
                .subscribe(this::handleLoginResult, (throwable -> Timber.e(throwable)));

        return view;
    }

    void finishWithResult(Void aVoid) {
        // RESULT_FIRST_USER + 1 is 2, a code distinct from RESULT_OK and RESULT_CANCELED that the
        // caller can tell apart from an email login.
        getActivity().setResult(Activity.RESULT_FIRST_USER + 1);
        getActivity().finish();
    }

    void openForgotPassword(Void aVoid) {
        Intent intent = new Intent();
        // Passes whatever is typed so far, even empty or invalid text, as the "email" extra.
        intent.putExtra("email", editEmail.getText().toString());
        intent.setClass(getActivity(), ForgotPasswordActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Returns null when the email is valid. Empty text gives the no-email message, and anything
     * failing the platform address pattern gives the invalid message.
     */
    private String getEmailError(CharSequence email) {
        return TextUtils.isEmpty(email) ? getString(R.string.error_no_email) :
                !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches() ? getString(R.string.error_invalid_email) : null;
    }

    /**
     * Returns null for six or more characters; for example "abc" has length 3 and gets the
     * weak-password message, while "abcdef" passes.
     */
    private String getPasswordError(CharSequence password) {
        return TextUtils.isEmpty(password) ? getString(R.string.error_no_password_signup) :
                password.length() < 6 ? getString(R.string.error_weak_password_signup) : null;
    }

    /**
     * Boxed so it can serve as the combineLatest combiner whose true result enables the login
     * button.
     */
    static Boolean bothNull(String s1, String s2) {
        return s1 == null && s2 == null;
    }


    private void disableLoginButton(Void aVoid) {
        buttonLogin.setEnabled(false);
    }

    /**
     * Reads both fields at click time; the email is sent untrimmed, unlike in buildCredential.
     */
    private Observable<LoginResult> performLogin(Void aVoid) {
        String email = editEmail.getText().toString();
        String password = editPassword.getText().toString();

        // doOnError shows the error and re-enables the button. onErrorResumeNext then completes
        // this inner stream empty, so the failure never reaches the outer click stream and later
        // taps still start logins.
        return iCookClient.createClient()
                .login(email, password, Build.MODEL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((throwable) -> handleLoginError(throwable))
                .onErrorResumeNext(Observable.<LoginResult>empty());
    }

    private void handleLoginError(Throwable throwable) {
        // Only a 403 or 404 with a response shows the server's own text, read from the "error"
        // field of the JSON error body. Any other HTTP code, and any non-HTTP failure, shows the
        // generic message.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            if (httpException.response() != null &&
                    (httpException.code() == 403 || httpException.code() == 404)) {
                try {
                    JSONObject message = new JSONObject(httpException.response().errorBody().string());
                    Toast.makeText(
                            getActivity(),
                            message.getString("error"),
                            Toast.LENGTH_SHORT)
                            .show();

                } catch (JSONException | IOException e) {

                }
            } else {
                Toast.makeText(getActivity(),
                        getString(R.string.error_generic_message),
                        Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            Toast.makeText(getActivity(),
                    getString(R.string.error_generic_message),
                    Toast.LENGTH_SHORT)
                    .show();
        }

        // Runs on every branch, including when the error body could not be read or parsed.
        buttonLogin.setEnabled(true);
    }

    /**
     * Sends the page view for every result, successful or not.
     */
    private void handleLoginResult(LoginResult loginResult) {
        ((iCook)getActivity().getApplication()).sendView("/email_login");
        // Code "106" marks a successful login
        if (loginResult.getCode().equals("106")) {
            ((iCook) getActivity().getApplication()).clearTrackingSet();
            ((iCook) getActivity().getApplication()).setMe(loginResult.buildMeJSONObject());
            ((LoginEmailActivity)getActivity()).saveCredential(buildCredential());
            ((LoginEmailActivity)getActivity()).refreshShortcuts();
            // Reached only after the casts above succeed, which requires the hosting activity to
            // be a LoginEmailActivity.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(),
                    getString(R.string.error_generic_message),
                    Toast.LENGTH_SHORT)
                    .show();
            // A non-success code leaves the user on the screen with the button usable again.
            buttonLogin.setEnabled(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the cursor in the email field once the view exists.
        editEmail.requestFocus();
    }

    /**
     * Trims surrounding whitespace from the email; the password is kept exactly as performLogin sends it.
     */
    @NonNull
    private Credential buildCredential() {
        String email = editEmail.getText().toString().trim();
        String password = editPassword.getText().toString();
        return new Credential.Builder(email)
                .setPassword(password)
                .build();
    }

    public static LoginEmailFragment newInstance() {
        // The arguments bundle is empty; it only gives the fragment a non-null getArguments().
        LoginEmailFragment fragment = new LoginEmailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
