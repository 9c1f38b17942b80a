/*
 * Runs the sign-in screen, offering email login, email sign-up, Facebook, Google and phone
 * (Account Kit) routes, each driven by a click stream that is dropped when the view is destroyed.
 * The social routes get a provider token and pass it, with the device model, to a submit method
 * that calls ICookClient. A reply with a non-empty auth token is saved through PrefDaemon, the
 * host LoginActivity is told, phone verification is checked and the activity finishes. An empty
 * token opens SignupActivity instead. onCreate injects dependencies and builds the Facebook and
 * Google clients before any view exists, and onActivityResult sends codes 15 and 16 to this class
 * and all other codes to Facebook's callback manager.
 */
package com.dalnorix.icook.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.utils.ICookUtils;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.IOException;
import java.util.Arrays;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.observers.Observers;
import rx.schedulers.Schedulers;

import rx_activity_result.RxActivityResult;

public class LoginFragment extends RxFragment {
    /**
     * Both are filled by the inject call in onCreate, so they are null until then. Every analytics
     * and preference call below depends on onCreate having run first.
     */
    @Inject AnalyticsDaemon analyticsDaemon;
    @Inject PrefDaemon prefDaemon;

    /**
     * ButterKnife assigns these in onCreateView. The click streams, updateButtonVisibility,
     * showProgress and hideProgress all read them after that point.
     */
    @BindView(R.id.progressBar1) ProgressBar progressBar1;
    @BindView(R.id.btn_login_email) Button buttonLoginEmail;
    @BindView(R.id.btn_google_sign_in_button) Button buttonLoginGoogle;
    @BindView(R.id.text_signup) Button buttonSignup;
    @BindView(R.id.button_close) Button buttonClose;
    @BindView(R.id.btn_facebook_login) Button buttonFacebookLogin;
    @BindView(R.id.btn_login_phone) Button buttonLoginPhone;
    @BindView(R.id.text_facebook_login) TextView textFacebookLogin;
    @BindView(R.id.text_login_email) TextView textLoginEmail;
    @BindView(R.id.text_tos) TextView textTos;

    /**
     * Created in initFacebookLogin. It receives every activity result whose request code is not 15
     * or 16, which is how Facebook login results reach the registered callback.
     */
    CallbackManager callbackManager;
    LoginManager loginManager;
    /**
     * Tracking starts only when the Facebook login screen is launched, and onDestroy stops it. Its
     * change callback has an empty body.
     */
    AccessTokenTracker accessTokenTracker;
    /**
     * Built once in onCreate with options that request an ID token for the web client id, plus the
     * email. loginWithGoogle takes its sign-in intent from this client.
     */
    private GoogleSignInClient googleSignInClient;

    /**
     * The argument bundle is empty, and the fragment reads no arguments.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ICook) getContext().getApplicationContext()).getAppComponent().inject(this);
        // These are set up in onCreate rather than onCreateView, so each fragment instance builds
        // them once and they outlive any recreation of the view.
        initFacebookLogin();
        initGoogleSignIn();
    }

    @Override
    public void onDestroy() {
        // The tracker always exists from onCreate on, so this call balances the startTracking in
        // loginWithFacebook even when that was never reached.
        accessTokenTracker.stopTracking();
        super.onDestroy();
    }

    private void initGoogleSignIn() {
        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(getContext(), gso);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding must come before the streams below, because they wrap the bound fields. Each
        // stream is composed with bindUntilEvent(DESTROY_VIEW), so a recreated view gets fresh
        // subscriptions instead of stacking old ones.
        ButterKnife.bind(this, view);

        RxView.a(buttonSignup)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.mainThread())
                .c(v -> {
                    analyticsDaemon.logEvent("sign_up_with_email_button_clicked", null);

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SignupActivity.class);
                    intent.putExtra("loginType", 1);
                    // Email sign-up uses loginType 1 and request code 16. A RESULT_OK coming back
                    // is handled in onActivityResult, which finishes the host activity.
                    startActivityForResult(intent, 16);
                });

        RxView.a(buttonLoginEmail)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.mainThread())
                .c(v -> {
                    analyticsDaemon.logEvent("sign_in_with_email_button_clicked", null);

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginEmailActivity.class);
                    // The text link below uses the same request code 15, so both email entry
                    // points end in the same branch of onActivityResult.
                    startActivityForResult(intent, 15);
                });

        // Does the same thing as buttonLoginEmail. updateButtonVisibility shows only one of the
        // two at a time.
        RxView.a(textLoginEmail)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.mainThread())
                .c(v -> {
                    analyticsDaemon.logEvent("sign_in_with_email_button_clicked", null);

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginEmailActivity.class);
                    startActivityForResult(intent, 15);
                });

        // Finishes the host activity without setting a result.
        RxView.a(buttonClose)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.mainThread())
                .c(v -> getActivity().finish());

        // Unlike the four streams above, the Google, Facebook, phone and terms streams add no
        // main-thread scheduling step.
        RxView.a(buttonLoginGoogle)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .c(v -> {
                    analyticsDaemon.logEvent("login_with_google_form_submitted", null);
                    loginWithGoogle();
                });

        RxView.a(buttonFacebookLogin)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .c(v -> {
                    analyticsDaemon.logEvent("login_with_facebook_form_submitted", null);
                    loginWithFacebook();
                });

        // A second Facebook entry point, made visible only in the zh-CN branch of
        // updateButtonVisibility.
        RxView.a(textFacebookLogin)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .c(v -> {
                    analyticsDaemon.logEvent("login_with_facebook_form_submitted", null);
                    loginWithFacebook();
                });


        RxView.a(buttonLoginPhone)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .c(v -> {
                    analyticsDaemon.logEvent("login_with_phone_button_clicked", null);
                    loginWithPhone();
                });

        // The terms link passes a fixed URL to ICookUtils.openUrl.
        RxView.a(textTos)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .c(v -> ICookUtils.openUrl(getContext(), "https://newsroom.example/terms?ref=sign-up"));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Visibility depends only on the locale, not on saved state, so it is reapplied each time
        // a view is created.
        updateButtonVisibility();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 15 and 16 belong to the email login and sign-up screens started here. For these
        // codes, any result other than RESULT_OK is ignored and the login screen stays open. Every
        // other code is passed on to the Facebook callback manager.
        if (requestCode == 15
                || requestCode == 16) {
            if (resultCode == Activity.RESULT_OK) {
                // The promo, if needed, is started before setResult and finish, while
                // getActivity() still returns the host.
                checkPhoneVerification();

                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
            return;
        }

        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void updateButtonVisibility() {
        // With language "zh" and country "CN", the Facebook and Google buttons and the email text
        // link are hidden, and the Facebook text link and email button are shown. Any other pair,
        // for example "zh" with "TW", shows the opposite set. The phone, sign-up, close and terms
        // controls keep their layout visibility.
        if (ICookUtils.getLanguage().equals("zh") && ICookUtils.getCountry().equals("CN")) {
            // Zh-CN locale, remove facebook/google social login buttons; add facebook ad-hoc link as copy
            buttonFacebookLogin.setVisibility(View.GONE);
            buttonLoginGoogle.setVisibility(View.GONE);
            textLoginEmail.setVisibility(View.GONE);
            textFacebookLogin.setVisibility(View.VISIBLE);
            buttonLoginEmail.setVisibility(View.VISIBLE);
        } else {
            buttonFacebookLogin.setVisibility(View.VISIBLE);
            buttonLoginGoogle.setVisibility(View.VISIBLE);
            textLoginEmail.setVisibility(View.VISIBLE);
            textFacebookLogin.setVisibility(View.GONE);
            buttonLoginEmail.setVisibility(View.GONE);
        }
    }

    private void initFacebookLogin() {
        // The change callback is empty, so the tracker is only ever started and stopped.
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken accessToken, AccessToken currentAccessToken) {

            }
        };

        // loginManager and LoginManager.getInstance() below are the same singleton, so the
        // callback registered here applies to logins started through loginManager.
        loginManager = com.facebook.login.LoginManager.getInstance();
        callbackManager = CallbackManager.Factory.create();

        // Callback registration
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    handleLoginResult(loginResult);
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException exception) {
                    Toast.makeText(getActivity(), exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                }

                public void handleLoginResult(LoginResult loginResult) {
                    // Only the token string is passed on. The permissions actually granted are not
                    // checked here.
                    submitFacebookToken(loginResult.getAccessToken().getToken());
                }
        });
    }

    private void loginWithFacebook() {
        // An existing Facebook token is reused without opening the Facebook screen. Otherwise read
        // permissions for profile, friends, email and mobile phone are requested, and the result
        // returns through callbackManager.
        if (AccessToken.getCurrentAccessToken() != null) {
            submitFacebookToken(AccessToken.getCurrentAccessToken().getToken());
        } else {
            // Start Facebook activity
            accessTokenTracker.startTracking();
            loginManager.logInWithReadPermissions(this, Arrays.asList("public_profile", "user_friends", "email", "user_mobile_phone"));
        }
    }

    private void loginWithGoogle() {
        // The lambda reads the account from the returned data whatever the resultCode is. A
        // cancelled or failed sign-in therefore surfaces as an ApiException and shows the generic
        // login-failed toast, while a successful account's ID token goes to submitGoogleToken.
        RxActivityResult.a(this)
                .a(googleSignInClient.getSignInIntent(), (resultCode, data) -> {
                    Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    try {
                        GoogleSignInAccount account = task.getResult(ApiException.class);
                        submitGoogleToken(account.getIdToken());

                    } catch (ApiException e) {
                        // Google Sign In failed
                        Toast.makeText(getActivity(), getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                    }
                    return Observable.d();
                })
                .a(Observers.empty());
    }

    private void loginWithPhone() {
        final Intent intent = new Intent(getActivity(), AccountKitActivity.class);
        // Account Kit is set up for phone login and is asked to return an access token.
        final AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        RxActivityResult.a(this)
                .a(intent)
                .c(result -> {
                        // The result is read from the "account_kit_log_in_result" extra. If it
                        // carries an error, the error type's message is shown. Otherwise the
                        // current account is fetched, and only when the result holds an access
                        // token is it submitted. A failed fetch or a missing token does nothing
                        // further.
                        final AccountKitLoginResult accountKitResult = result.a().getParcelableExtra("account_kit_log_in_result");
                        if (accountKitResult.getError() != null) {
                            Toast.makeText(getContext(), accountKitResult.getError().getErrorType().getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
                                @Override
                                public void onSuccess(final Account account) {
                                    if (accountKitResult.getAccessToken() != null) {
                                        submitAccountKitToken(accountKitResult.getAccessToken().getToken());
                                    }
                                }

                                @Override
                                public void onError(final AccountKitError error) {

                                }
                            });
                        }
                });
    }

    /**
     * Shows progress, sends the token and device model, and handles the reply on the main thread.
     * Only reply code "131" leads anywhere: with a non-empty auth token the user is signed in, and
     * otherwise SignupActivity opens with loginType 2, the reply and the token under request code
     * 16. Any other code just hides the progress bar.
     */
    private void submitFacebookToken(String accessToken) {
        showProgress();
        ICookClient.createClient()
                .facebookLogin(accessToken, android.os.Build.MODEL)
                .b(3L)
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .a(result -> {
                            String code = result.getCode();
                            hideProgress();
                            if (code.equals("131")) {
                                // check whether a user has signed up with this facebook account.
                                if(!TextUtils.isEmpty(result.getAuthToken())){
                                    analyticsDaemon.logEvent("sign_in_with_facebook_succeeded", null);
                                    analyticsDaemon.onUserSignedIn();
                                    // The reply is saved before LoginActivity is told and the
                                    // activity finishes. The cast requires this fragment to be
                                    // hosted by LoginActivity.
                                    prefDaemon.saveLoginResult(result);
                                    Toast.makeText(getActivity().getApplicationContext(), R.string.login_successful, Toast.LENGTH_SHORT).show();
                                    ((LoginActivity)getActivity()).onLoggedIn();
                                    analyticsDaemon.trackPage("/fb_login");
                                    checkPhoneVerification();
                                    getActivity().finish();
                                }else{
                                    Intent intent = new Intent();
                                    intent.setClass(getActivity(), SignupActivity.class);
                                    intent.putExtra("loginResult", result);
                                    intent.putExtra("accessToken", accessToken);
                                    intent.putExtra("loginType", 2);
                                    // The sign-up result returns with code 16, and
                                    // onActivityResult finishes the host on RESULT_OK.
                                    startActivityForResult(intent, 16);
                                }
                            }
                        }, throwable -> {
                            // An HTTP 500 that has a response shows the "error" string from its
                            // JSON body, and a body that cannot be read or parsed shows nothing.
                            // Other HTTP codes show login_failed. Throwables that are not HTTP
                            // errors only hide the progress bar.
                            hideProgress();
                            if (throwable instanceof HttpException) {
                                HttpException e = (HttpException) throwable;
                                if (e.response() != null && e.code() == 500) {
                                    try {
                                        JSONObject responseJson = new JSONObject(e.response().errorBody().string());
                                        Toast.makeText(getActivity(), responseJson.getString("error"), Toast.LENGTH_SHORT).show();
                                    } catch (IOException | JSONException ignored) {
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                );
    }

    /**
     * The flow matches submitFacebookToken, but there is no reply-code check. Any reply with a
     * non-empty auth token signs in, and an empty one opens sign-up with loginType 3 and the
     * token, without the reply.
     */
    private void submitAccountKitToken(String accessToken) {
        showProgress();
        ICookClient.createClient()
                .accountKitLogin(accessToken, android.os.Build.MODEL)
                .b(3L)
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .a(result -> {
                            hideProgress();
                            if(!TextUtils.isEmpty(result.getAuthToken())){
                                analyticsDaemon.logEvent("sign_in_with_phone_succeeded", null);
                                analyticsDaemon.onUserSignedIn();
                                prefDaemon.saveLoginResult(result);
                                Toast.makeText(getActivity().getApplicationContext(), R.string.login_successful, Toast.LENGTH_SHORT).show();
                                ((LoginActivity)getActivity()).onLoggedIn();
                                checkPhoneVerification();
                                getActivity().finish();
                            }else{
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), SignupActivity.class);
                                intent.putExtra("accessToken", accessToken);
                                intent.putExtra("loginType", 3);
                                startActivityForResult(intent, 16);
                            }
                        }, throwable -> {
                            hideProgress();
                            if (throwable instanceof HttpException) {
                                HttpException e = (HttpException) throwable;
                                // This path shows the JSON "error" message for HTTP 404. Every
                                // other HTTP code falls to the generic toast.
                                if (e.response() != null && e.code() == 404) {
                                    try {
                                        JSONObject responseJson = new JSONObject(e.response().errorBody().string());
                                        Toast.makeText(getActivity(), responseJson.getString("error"), Toast.LENGTH_SHORT).show();
                                    } catch (IOException | JSONException ignored) {
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                );
    }

    /**
     * The Google counterpart of submitAccountKitToken. It uses the "sign_in_with_google_succeeded"
     * event and loginType 4, and the same 404 handling.
     */
    private void submitGoogleToken(String accessToken) {
        showProgress();
        ICookClient.createClient()
                .googleLogin(accessToken, android.os.Build.MODEL)
                .b(3L)
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .a(result -> {
                            hideProgress();
                            if(!TextUtils.isEmpty(result.getAuthToken())){
                                analyticsDaemon.logEvent("sign_in_with_google_succeeded", null);
                                analyticsDaemon.onUserSignedIn();
                                prefDaemon.saveLoginResult(result);
                                Toast.makeText(getActivity().getApplicationContext(), R.string.login_successful, Toast.LENGTH_SHORT).show();
                                ((LoginActivity)getActivity()).onLoggedIn();
                                checkPhoneVerification();
                                getActivity().finish();
                            }else{
                                Intent intent = new Intent();
                                intent.setClass(getActivity(), SignupActivity.class);
                                intent.putExtra("accessToken", accessToken);
                                intent.putExtra("loginType", 4);
                                startActivityForResult(intent, 16);
                            }
                        }, throwable -> {
                            hideProgress();
                            if (throwable instanceof HttpException) {
                                HttpException e = (HttpException) throwable;
                                if (e.response() != null && e.code() == 404) {
                                    try {
                                        JSONObject responseJson = new JSONObject(e.response().errorBody().string());
                                        Toast.makeText(getActivity(), responseJson.getString("error"), Toast.LENGTH_SHORT).show();
                                    } catch (IOException | JSONException ignored) {
                                    }
                                } else {
                                    Toast.makeText(getActivity(), getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                );
    }

    /**
     * Acts only when verification is enabled and the phone is not yet verified. It then sets the
     * remind count to 193, logs "phone_verification_required" with when=login, and starts the
     * promo activity on top.
     */
    private void checkPhoneVerification() {
        if (prefDaemon.isPhoneVerificationEnabled() && !prefDaemon.isPhoneVerified()) {
            prefDaemon.setPhoneVerificationRemindCount(193);
            Bundle bundle = new Bundle();
            bundle.putString("when", "login");
            analyticsDaemon.logEvent("phone_verification_required", bundle);
            Intent intent = new Intent();
            intent.setClass(getActivity(), PhoneVerificationPromoActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Network callbacks can arrive after the fragment stops being visible, and this guard then
     * leaves the views untouched. Only the Facebook and email buttons are disabled, so Google,
     * phone and the other controls stay clickable while a request runs.
     */
    void showProgress() {
        if (!isVisible()) {
            return;
        }
        progressBar1.setVisibility(View.VISIBLE);
        buttonFacebookLogin.setClickable(false);
        buttonLoginEmail.setClickable(false);
    }

    /**
     * INVISIBLE keeps the progress bar's layout space, so showing and hiding it does not shift the
     * buttons. The isVisible guard matches showProgress, so a hidden fragment skips both.
     */
    void hideProgress() {
        if (!isVisible()) {
            return;
        }
        progressBar1.setVisibility(View.INVISIBLE);
        buttonFacebookLogin.setClickable(true);
        buttonLoginEmail.setClickable(true);
    }


}
