/*
 * Drives the login screen: buttons open email login or signup for a result, a help link opens
 * UserVoice, and skip or close finishes the host activity. Facebook login starts only when a child
 * screen returns result code 2. Its token is then exchanged with the app's server, and the reply
 * either completes login or hands off to signup. onActivityResult handles request codes 15 and 16
 * itself and forwards every other code to the Facebook CallbackManager built in onViewCreated, so
 * that manager must exist before any result arrives.
 */
package com.dalnorix.icook.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.LoginActivity;
import com.dalnorix.icook.activities.LoginEmailActivity;
import com.dalnorix.icook.activities.SignupActivity;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.network.iCookClient;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.uservoice.uservoicesdk.UserVoice;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Extends RxFragment so click subscriptions can be tied to the fragment's lifecycle events.
 */
public class LoginFragment extends RxFragment {

    @BindView(R.id.text_signup)
    Button buttonSignup;
    @BindView(R.id.btn_login_email)
    Button buttonLoginEmail;
    @BindView(R.id.text_skip)
    TextView textSkip;
    @BindView(R.id.text_uservoice)
    TextView textUserVoice;
    @BindView(R.id.button_close)
    Button buttonClose;

    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;

    /**
     * Created in onViewCreated; receives the activity results that onActivityResult does not
     * handle itself.
     */
    CallbackManager callbackManager;

    /**
     * Attaches an empty arguments bundle, so getArguments() is non-null but holds no values.
     */
    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstancState) {
        View view = inflator.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);


        // Each click stream is bound until DESTROY_VIEW, so a recreated view does not keep
        // subscriptions from the old one.
        RxView.clicks(buttonSignup).compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openSignup);

        RxView.clicks(buttonLoginEmail).compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openEmailLogin);

        RxView.clicks(textUserVoice).compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::launchUserVoice);

        // Skip and close share one subscription: either click finishes the host activity without
        // setting a result.
        Observable.merge(RxView.clicks(textSkip), RxView.clicks(buttonClose))
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::closeScreen);

        return view;
    }

    void openSignup(Void v) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), SignupActivity.class);
        // Request code 16 sends the signup outcome back through onActivityResult.
        startActivityForResult(intent, 16);
    }

    void openEmailLogin(Void v) {

        Timber.d("onclick btn_login_email");
        Intent intent = new Intent();
        intent.setClass(getActivity(), LoginEmailActivity.class);
        startActivityForResult(intent, 15);
    }

    void launchUserVoice(Void v) {
        UserVoice.launchUserVoice(getActivity());
    }

    private void closeScreen(Void v) {
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstancState) {
        super.onViewCreated(view, savedInstancState);

        // A new manager is built each time the view is created, and the callback is registered on
        // the shared LoginManager against it.
        callbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        onLoginSuccess(loginResult);
                    }

                    public void onLoginSuccess(LoginResult loginResult) {
                        // Only the token string goes on to loginWithFacebook, which sends it with
                        // the device model.
                        String accessToken = loginResult.getAccessToken().getToken();
                        loginWithFacebook(accessToken);
                    }

                    @Override
                    public void onCancel() {
                        hideLoading();
                    }

                    @Override
                    public void onError(FacebookException Exception) {
                        hideLoading();
                        Toast.makeText(getActivity(), Exception.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 15: email login, 16: signup; anything else belongs to the Facebook SDK
        if (requestCode == 15 || requestCode == 16) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Success in either child screen is passed up as the host's own RESULT_OK
                    // before it closes.
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                    break;
                // Result code 2 shows the progress bar and starts Facebook login, whose reply
                // returns through the else branch below; any other result code leaves the screen
                // unchanged.
                case 2:
                    progressBar1.setVisibility(View.VISIBLE);
                    LoginManager.getInstance().logInWithReadPermissions(
                            this,
                            Arrays.asList("public_profile", "user_friends", "email"));
                    break;

            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    private void loginWithFacebook(@NonNull String accessToken) {
        showLoading();
        // retry(3) resubscribes up to three times, so up to four requests are made. doOnError sits
        // after it, so it runs only for the final failure and shows a toast before the error
        // handler hides the loader and logs.
        iCookClient.createClient().facebookLogin(accessToken, Build.MODEL)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::handleLoginError)
                .subscribe(
                        result -> onFacebookLoginResult(accessToken, result),
                        throwable -> {
                            hideLoading();
                            Timber.e(throwable);
                        }
                );
    }

    /**
     * Only an HttpException produces a toast. A 500 with a response shows the body's "error"
     * string, while any other status or a missing response shows the generic message. Other
     * throwables show nothing, and a 500 body that cannot be read or parsed also shows nothing.
     */
    private void handleLoginError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.response() == null || httpException.code() != 500) {
                Toast.makeText(getActivity(), getString(R.string.error_generic_message), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(httpException.response().errorBody().string());
                    Toast.makeText(getActivity(), jsonObject.getString("error"), Toast.LENGTH_SHORT).show();
                } catch (IOException ignored) {
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /**
     * Only code "131" leads anywhere; any other code just hides the loader. A non-empty auth token
     * resets app-wide state and fills it from the result, then the host, which must be a
     * LoginActivity, refreshes its shortcuts and closes. An empty token opens signup with the
     * serialized result and the token under request code 16.
     */
    final void onFacebookLoginResult(@NonNull String accessToken, com.dalnorix.icook.network.LoginResult result) {
        String code = result.getCode();
        hideLoading();
        if (code.equals("131")) {
            if (!TextUtils.isEmpty(result.getAuthToken())) {
                ((iCook) getActivity().getApplication()).clearTrackingSet();
                ((iCook) getActivity().getApplication()).setMe(result.buildMeJSONObject());
                Toast.makeText(getActivity().getApplicationContext(), "您已登入", Toast.LENGTH_SHORT).show();
                ((LoginActivity) getActivity()).refreshShortcuts();
                ((iCook) getActivity().getApplication()).sendView("/fb_login");
                getActivity().finish();
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SignupActivity.class);
                intent.putExtra("loginResult", new Gson().toJson(result));
                intent.putExtra("accessToken", accessToken);
                startActivityForResult(intent, 16);
            }
        }
    }

    /**
     * Both loading helpers do nothing while the fragment is not visible. Only the email-login
     * button's clickability changes; the other buttons stay active.
     */
    void showLoading() {
        if (!isVisible()) return;
        progressBar1.setVisibility(View.VISIBLE);
        buttonLoginEmail.setClickable(false);

    }

    void hideLoading() {
        if (!isVisible()) return;
        progressBar1.setVisibility(View.INVISIBLE);
        buttonLoginEmail.setClickable(true);
    }
}
