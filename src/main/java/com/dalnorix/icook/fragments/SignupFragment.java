/*
 * A sign-up screen that checks four text fields as the user types and sends them to the sign-up
 * service. Each field's text stream becomes an error string (null when valid); that string is
 * shown on the field's layout, and the four together decide whether the sign-up button is enabled.
 * A click passes the license check, disables the button and calls the service. Errors become
 * toasts and are swallowed, and a successful result stores the user on the application and
 * finishes the activity. An optional access token and login-result JSON, passed as arguments, make
 * the password optional and prefill the form.
 */
package com.dalnorix.icook.fragments;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.SignupActivity;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.network.LoginResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.network.iCookService;
import com.dalnorix.icook.utils.iCookUtils;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.IOException;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SignupFragment extends RxFragment {

    static final String logTag = SignupFragment.class.getSimpleName();

    @BindView(R.id.edit_account) EditText editEmail;
    @BindView(R.id.edit_username) EditText editUsername;
    @BindView(R.id.edit_nickname) EditText editNickname;
    @BindView(R.id.edit_pwd) EditText editPassword;
    @BindView(R.id.edit_account_layout) TextInputLayout editEmailLayout;
    @BindView(R.id.edit_username_layout) TextInputLayout editUsernameLayout;
    @BindView(R.id.edit_pwd_layout) TextInputLayout editPasswordLayout;
    @BindView(R.id.edit_nickname_layout) TextInputLayout editNicknameLayout;
    @BindView(R.id.btn_signup) Button buttonSignup;
    @BindView(R.id.btn_login_fb) Button signupWithFacebook;
    @BindView(R.id.signup_license_checkbox) CheckBox licenseCheck;
    @BindView(R.id.signup_license) TextView licenseTextView;
    @BindView(R.id.text_alt_login) TextView altLoginText;

    /**
     * Null unless newInstance received a non-empty token; null makes the password required and
     * makes each validation stream skip its first, empty emission.
     */
    private String accessToken;

    public SignupFragment() {

    }

    /**
     * Only non-empty values are stored, so newInstance("", null) yields an empty bundle and
     * onCreate reads a null token, the same as passing null.
     */
    public static SignupFragment newInstance(@Nullable String accessToken, @Nullable String loginResultJSONString) {
        SignupFragment fragment = new SignupFragment();
        Bundle args = new Bundle();
        if (!TextUtils.isEmpty(accessToken)) args.putString("accessToken", accessToken);
        if (!TextUtils.isEmpty(loginResultJSONString)) args.putString("loginResult", loginResultJSONString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Assumes the fragment was built through newInstance; a fragment made with the bare
        // constructor has no arguments bundle, so args would be null here.
        accessToken = args.getString("accessToken");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signup, container, false);
        ButterKnife.bind(this, view);

        // This button finishes the host with result code 2 instead of signing up.
        RxView.clicks(signupWithFacebook)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::finishWithResult);

        // Without an access token the initial empty text is skipped, so no error shows before typing
        Observable<String> validatedEmail = RxTextView.textChanges(editEmail)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .skip(accessToken == null ? 1 : 0)
                .map(this::validateEmail)
                .distinctUntilChanged();
        // setError(null) clears the message, so a field that becomes valid loses its error text.
        validatedEmail.observeOn(AndroidSchedulers.mainThread())
                .subscribe(editEmailLayout::setError);
        // Any characters are accepted for the nickname, from 1 to 16 of them.
        Observable<String> validatedNickname = RxTextView.textChanges(editNickname)
                .skip(accessToken == null ? 1 : 0)
                .map(this::validateNickname)
                .distinctUntilChanged();
        validatedNickname.observeOn(AndroidSchedulers.mainThread())
                .subscribe(editNicknameLayout::setError);
        // One or more ASCII letters or digits, so "chef01" passes and "chef_01" fails; the pattern
        // is compiled once per view creation and handed to validateUsername.
        Pattern usernameRegex_pre = Pattern.compile("^[0-9a-zA-Z]+$");
        Observable<String> validatedUsername = RxTextView.textChanges(editUsername)
                .skip(accessToken == null ? 1 : 0)
                .map(val -> validateUsername(usernameRegex_pre, val))
                .distinctUntilChanged();
        validatedUsername.observeOn(AndroidSchedulers.mainThread())
                .subscribe(editUsernameLayout::setError);
        // With an access token, validatePassword returns null for any input, so this stream never
        // blocks the form.
        Observable<String> validatedPassword = RxTextView.textChanges(editPassword)
                .skip(accessToken == null ? 1 : 0)
                .map(this::validatePassword)
                .distinctUntilChanged();
        validatedPassword.observeOn(AndroidSchedulers.mainThread())
                .subscribe(editPasswordLayout::setError);

        // combineLatest emits only after each of the four streams has emitted at least once, and
        // startWith(false) keeps the button disabled until then.
        Observable.combineLatest(validatedEmail, validatedNickname, validatedUsername, validatedPassword,
                SignupFragment::isFormValid)
                .startWith(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxView.enabled(buttonSignup));

        iCookService client = iCookClient.createClient();

        // The license filter runs first, so a rejected click only shows a toast and leaves the
        // button enabled. Because signUp turns failures into an empty stream, this click stream
        // keeps running after a failed request and later clicks still submit.
        RxView.clicks(buttonSignup)
                .filter(this::checkLicenseAccepted)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::disableSignupButton)
                .flatMap(aVoid ->
                        signUp(client, aVoid)
                )
                .subscribe(
                        this::handleSignupResult,
                        err -> Timber.e(err)
                );

        licenseTextView.setText(Html.fromHtml("我已閱讀並同意<u><font color='#F06354'>好食堂服務條款</font></u>關於個人資料蒐集與使用規定。"), TextView.BufferType.SPANNABLE);
        // Tapping anywhere on the license text opens the terms page.
        RxView.clicks(licenseTextView)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openTerms);

        return view;
    }

    /**
     * Result code 2 differs from the Activity.RESULT_OK (-1) set after a successful sign-up, so
     * the caller can tell the two outcomes apart.
     */
    final void finishWithResult(Void aVoid) {
        getActivity().setResult(2);
        getActivity().finish();
    }

    /**
     * Each validator returns null for valid input and a localized message otherwise, and
     * isFormValid depends on that null convention.
     */
    private String validateEmail(CharSequence email) {
        if (TextUtils.isEmpty(email))
            return getString(R.string.error_no_email);
        else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches())
            return getString(R.string.error_invalid_email);
        else
            return null;
    }

    private String validateNickname(CharSequence nickname) {
        if (TextUtils.isEmpty(nickname))
            return getString(R.string.error_no_nickname_signup);
        else if (nickname.length() > 16)
            return getString(R.string.error_long_nickname_signup);
        else
            return null;
    }

    /**
     * Length and pattern failures share one message, so "abc!" gets the same error as a
     * 17-character name.
     */
    private String validateUsername(Pattern regex, CharSequence username) {
        if (TextUtils.isEmpty(username))
            return getString(R.string.error_no_username_signup);
        else if (username.length() > 16 || !regex.matcher(username).matches())
            return getString(R.string.error_long_username_signup);
        else
            return null;
    }

    /**
     * With an access token present, every password, empty included, is accepted. Without one, at
     * least 6 characters are needed, so "12345" fails and "123456" passes.
     */
    private String validatePassword(CharSequence password) {
        if (TextUtils.isEmpty(accessToken)) {
            if (TextUtils.isEmpty(password))
                return getString(R.string.error_no_password_signup);
            else if (password.length() < 6)
                return getString(R.string.error_weak_password_signup);
            else
                return null;
        } else
            return null;
    }

    /**
     * True only when all four validators returned null.
     */
    static Boolean isFormValid(String ea, String nn, String un, String pw) {
        return ea == null && nn == null && un == null && pw == null;
    }

    private Boolean checkLicenseAccepted(Void aVoid) {
        if (licenseCheck.isChecked()) {
            return true;
        } else {
            Toast.makeText(getContext(), "尚未同意《好食堂服務條款》", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Prevents repeated submissions while a request is running; the error and non-success result
     * handlers turn the button back on.
     */
    private void disableSignupButton(Void aVoid) {
        buttonSignup.setEnabled(false);
    }

    /**
     * Field values are read at click time. An empty password is sent as null, which fits the token
     * flow where the password field is hidden. retry(3) resubscribes up to three more times, so up
     * to four attempts are made, and doOnError runs only once, after the last one fails.
     */
    private Observable<LoginResult> signUp(iCookService client, Void aVoid ) {
        String accountString = editEmail.getText().toString();
        String nicknameString = editNickname.getText().toString();
        String usernameString = editUsername.getText().toString();
        String passcodeString = editPassword.getText().toString();

        return client.signup(accountString, TextUtils.isEmpty(passcodeString) ? null : passcodeString,
                usernameString,
                nicknameString,
                accessToken,
                Build.MODEL)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(err -> handleSignupError((Throwable) err))
                .onErrorResumeNext(Observable.empty());
    }

    /**
     * Every branch re-enables the button. A 422 response shows the "error" field of its JSON body;
     * if the body can't be read or has no such key, the exception is ignored and no toast appears.
     * Any other failure shows the generic message.
     */
    private void handleSignupError(Throwable err) {
        if (err instanceof HttpException) {
            HttpException httpExcept = (HttpException) err;
            buttonSignup.setEnabled(true);
            if (httpExcept.response() != null && httpExcept.code() == 422) {
                try {
                    JSONObject message = new JSONObject(
                            httpExcept.response().errorBody().string());
                    Toast.makeText(getActivity(), message.getString("error"), Toast.LENGTH_SHORT).show();
                } catch (IOException | JSONException ignore) {
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.error_generic_message), Toast.LENGTH_SHORT).show();
            }
        } else {
            buttonSignup.setEnabled(true);
            Toast.makeText(getActivity(), getString(R.string.error_generic_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Assumes the application is an iCook and the host activity is a SignupActivity. The user data
     * is stored on the application before the shortcuts are refreshed and the activity finishes
     * with RESULT_OK. Any other code re-enables the button for another attempt.
     */
    private void handleSignupResult(LoginResult result) {
        // Code "158" marks a completed sign-up
        if (result.getCode().equals("158")) {
            ((iCook) getActivity().getApplication()).clearTrackingSet();
            ((iCook) getActivity().getApplication()).setMe(result.buildMeJSONObject());
            Toast.makeText(getActivity().getApplicationContext(),
                    getString(R.string.confirm_signup_success),
                    Toast.LENGTH_SHORT).show();
            ((SignupActivity)getActivity()).refreshShortcuts();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            buttonSignup.setEnabled(true);
            Toast.makeText(getActivity(), getString(R.string.error_generic_message), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the terms page through the shared custom-tab helper.
     */
    private void openTerms(Void aVoid) {
        iCookUtils.launchCustomTab(getActivity(), "https://newsroom.example/terms?ref=sign-up");
    }

    /**
     * This runs after the view and its saved state are restored, so the prefilled values replace
     * any restored input. Each setText also feeds the validation streams. Fields are filled only
     * when login-result JSON was passed, and the password and alternate-login views are hidden
     * only when an access token is also present.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Bundle args = getArguments();
        String loginResultJSONString = args.getString("loginResult");
        if (!TextUtils.isEmpty(loginResultJSONString)) {
            Gson gson = new Gson();
            LoginResult result = gson.fromJson(loginResultJSONString, LoginResult.class);

            editEmail.setText(result.getEmail());
            editUsername.setText(result.getUsername());
            editNickname.setText(result.getNickname());

            if (!TextUtils.isEmpty(accessToken)) {
                editPassword.setVisibility(View.GONE);
                editPasswordLayout.setVisibility(View.GONE);
                signupWithFacebook.setVisibility(View.GONE);
                altLoginText.setVisibility(View.GONE);
            }
        }
    }
}
