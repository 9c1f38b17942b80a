/*
 * Email login form. Each field is checked as it is typed and its error is shown on its input
 * layout. The two checks combine into one flag that is true only when neither field has an error,
 * and that flag is fed to the login button. Events from the login button disable it, log the
 * submission and call icookDaemon.login with the device model. An HTTP error shows the server's
 * "error" text or a generic failure, while a result with code "106" saves the login, stores the
 * credentials through the host, and finishes with RESULT_OK. The host activity must be a
 * LoginEmailActivity.
 */
package com.dalnorix.icook.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookDaemon;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class LoginEmailFragment extends RxFragment {

    @BindView(R.id.edit_account) EditText editEmail;
    @BindView(R.id.edit_pwd) EditText editPassword;
    @BindView(R.id.edit_account_layout) TextInputLayout editEmailLayout;
    @BindView(R.id.edit_pwd_layout) TextInputLayout editPasswordLayout;
    @BindView(R.id.btn_forgot_pwd) Button buttonForgotPassword;
    @BindView(R.id.btn_login) Button buttonLogin;

    /**
     * These are injected in onCreate, so they are set before onCreateView builds the subscriptions
     * that use them.
     */
    @Inject AnalyticsDaemon analyticsDaemon;
    @Inject ICookDaemon icookDaemon;
    @Inject PrefDaemon prefDaemon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ICook)getContext().getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_email, container, false);
        ButterKnife.bind(this, view);
        RxView.a(buttonForgotPassword)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.mainThread())
                .c(v -> {
                    // The typed text, empty or not, goes to ForgotPasswordActivity under the
                    // "email" extra.
                    Intent intent = new Intent();
                    intent.putExtra("email", editEmail.getText().toString());
                    intent.setClass(getActivity(), ForgotPasswordActivity.class);
                    getActivity().startActivity(intent);
        });

        /*
         * Input Validators
         */

        Observable<String> message1 = RxTextView.textChanges(editEmail)
                .a(1)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .e(e -> {
                    if (TextUtils.isEmpty(e)) {
                        return getString(R.string.signUp_emailEmpty);
                    } else if (!Patterns.EMAIL_ADDRESS.matcher(e).matches()) {
                        return getString(R.string.signUp_emailInvalid);
                    }
                    // Null stands for a valid field. setError(null) then clears the shown error,
                    // and the combiner below counts the field as passing.
                    return null;
                }).g();

        /* Setup email error*/
        message1.a(AndroidSchedulers.mainThread())
                .c(editEmailLayout::setError);

        Observable<String> message2 = RxTextView.textChanges(editPassword)
                .a(1)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .e(e -> {
                    // Empty text gives signUp_passwordEmpty and fewer than 6 characters gives
                    // signUp_passwordTooShort. For example, "abcde" (5 characters) fails and
                    // "abcdef" (6 characters) passes with null.
                    if (TextUtils.isEmpty(e)) {
                        return getString(R.string.signUp_passwordEmpty);
                    } else if (e.length() < 6) {
                        return getString(R.string.signUp_passwordTooShort);
                    }
                    return null;
                }).g();

        /* Setup password error*/
        message2.a(AndroidSchedulers.mainThread())
                .c(editPasswordLayout::setError);

        // The combiner returns true only when both messages are null. A valid email with a
        // 4-character password therefore gives false, and the resulting flag goes to
        // RxView.c(buttonLogin).
        Observable
                .a(message1, message2, (emailError, passwordError) -> (emailError == null && passwordError == null))
                .c(false)
                .a(AndroidSchedulers.mainThread())
                .c(RxView.c(buttonLogin));

        /*
         * Events
         */

        RxView.a(buttonLogin)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.mainThread())
                .b(v -> {
                    // The button is disabled as soon as a submission starts. Every failure path
                    // below enables it again.
                    buttonLogin.setEnabled(false);
                    analyticsDaemon.logEvent("sign_in_with_email_form_submitted", null);
                })
                .d(v -> {
                    String email = editEmail.getText().toString();
                    String password = editPassword.getText().toString();
                    // Build.MODEL, the device's model name, is sent along with the email and
                    // password.
                    return icookDaemon.login(email, password, Build.MODEL)
                            .f(e -> {
                                try {
                                    // An error that is not an HttpException, or whose body is not
                                    // JSON with an "error" string, ends up in the catch and shows
                                    // the generic LOGIN_FAILED text.
                                    HttpException httpException = (HttpException) e;
                                    // For example, a body of {"error":"Wrong password"} shows
                                    // "Wrong password" as the toast.
                                    JSONObject jonsString = new JSONObject(httpException.response().errorBody().string());
                                    Toast.makeText(getActivity(), jonsString.getString("error"), Toast.LENGTH_SHORT).show();
                                } catch (Exception ex) {
                                    Toast.makeText(getActivity(), getString(R.string.LOGIN_FAILED), Toast.LENGTH_SHORT).show();
                                }
                                // Re-enables the button after either toast so the user can try
                                // again.
                                buttonLogin.setEnabled(true);
                                return Observable.d();
                            });
                })
                .a(result -> {
                    // The page is tracked for every result, whatever its code.
                    analyticsDaemon.trackPage("/email_login");
                    // Only code "106" counts as success; any other code enables the login button again.
                    if (result.getCode().equals("106")) {
                        analyticsDaemon.logEvent("sign_in_with_email_succeeded", null);
                        analyticsDaemon.trackLogin();
                        // Order matters: the result is saved before the host hears of the login
                        // and before finish(). Both casts throw if the host is not a
                        // LoginEmailActivity.
                        prefDaemon.saveLoginResult(result);
                        ((LoginEmailActivity)getActivity()).saveCredential(buildCredential());
                        ((LoginEmailActivity)getActivity()).onLoggedIn();
                        // RESULT_OK tells the activity that started this screen that sign-in
                        // succeeded.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        buttonLogin.setEnabled(true);
                    }
                }, Timber::a);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Moves focus to the email field once the view exists.
        editEmail.requestFocus();
    }

    private Credential buildCredential() {
        String email = editEmail.getText().toString().trim();
        String psd = editPassword.getText().toString();
        return new Credential.Builder(email)
                .setPassword(psd)
                .build();
    }

    /**
     * Starts with an empty argument bundle; nothing in this class reads arguments.
     */
    public static LoginEmailFragment newInstance() {
        LoginEmailFragment fragment = new LoginEmailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

}
