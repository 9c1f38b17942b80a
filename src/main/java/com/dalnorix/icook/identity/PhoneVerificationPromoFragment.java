/*
 * Shows a prompt offering phone verification, with one button that starts an Account Kit phone
 * login and another that records when the prompt was dismissed and closes the host activity. After
 * a successful login, the fragment reads the current account's raw phone number and the login's
 * access token. It puts both into a Profile and sends it as JSON through modifyProfile. The
 * daemons are injected in onCreate, which must come before onCreateView because the button
 * handlers use them. Results are reported as phone_verification_button_clicked and
 * phone_verification_completed analytics events.
 */
package com.dalnorix.icook.identity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.Account;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitCallback;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.models.Profile;
import com.dalnorix.icook.network.ICookClient;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rx_activity_result.RxActivityResult;

import timber.log.Timber;

public class PhoneVerificationPromoFragment extends RxFragment {

    /**
     * ButterKnife.bind in onCreateView assigns both buttons, and each id must exist in
     * fragment_phone_verification_promo for the binding to succeed.
     */
    @BindView(R.id.button_close)
    Button buttonClose;
    @BindView(R.id.btn_bind_now)
    TextView buttonBindNow;
    /**
     * Set by the application component's inject call in onCreate and used for every analytics
     * event in this fragment.
     */
    @Inject
    AnalyticsDaemon analyticsDaemon;
    /**
     * Holds the time the prompt was last dismissed.
     */
    @Inject
    PrefDaemon prefDaemon;

    /**
     * Attaches an empty argument bundle, so getArguments is non-null even though no parameters are
     * passed.
     */
    public static PhoneVerificationPromoFragment newInstance() {
        PhoneVerificationPromoFragment fragment = new PhoneVerificationPromoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes after super.onCreate and before onCreateView, so the daemons are set
        // before any handler built there can use them; the cast requires the application context
        // to be an ICook.
        super.onCreate(savedInstanceState);

        ((ICook) getContext().getApplicationContext()).getComponent()
                .inject(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_verification_promo, container, false);
        // Fills buttonClose and buttonBindNow, and must run before the RxView chains below read
        // those fields.
        ButterKnife.bind(this, view);

        // The chain is bound until DESTROY_VIEW, so it ends when the view is torn down and cannot
        // reach stale views; its lambda logs the bind_now label and then starts the login flow.
        RxView.a(buttonBindNow)
                .a(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.mainThread())
                .c(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("label", "bind_now");
                    analyticsDaemon.logEvent("phone_verification_button_clicked", bundle);
                    launchAccountKitLogin();
                });

        // This chain has the same lifetime binding; its lambda logs next_time, saves the current
        // time in milliseconds as the dismissal time, then closes the host activity.
        RxView.a(buttonClose)
                .a(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.mainThread())
                .c(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("label", "next_time");
                    analyticsDaemon.logEvent("phone_verification_button_clicked", bundle);
                    prefDaemon.setPhoneVerificationPromoDismissedTime(System.currentTimeMillis());
                    getActivity().finish();
                });

        return view;
    }

    /**
     * Configures a phone login with the TOKEN response type, so a successful result carries the
     * access token that submitAccountDetails needs.
     */
    private void launchAccountKitLogin() {
        Intent intent = new Intent(getActivity(), AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);

        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configurationBuilder.build());

        // The result lambda reads the AccountKitLoginResult extra and checks for an error first,
        // then for cancellation, and asks for the current account only when neither applies.
        RxActivityResult.on(this)
                .startIntent(intent)
                .c(result -> {
                    AccountKitLoginResult loginResult =
                            result.data().getParcelableExtra("account_kit_log_in_result");
                    // An error or a cancellation only shows a toast; no analytics event is logged
                    // and the activity stays open.
                    if (loginResult.getError() != null) {
                        Toast.makeText(
                                getContext(),
                                loginResult.getError().getErrorType().getMessage(),
                                Toast.LENGTH_LONG)
                                .show();
                    } else if (loginResult.wasCancelled()) {
                        Toast.makeText(getContext(),
                                R.string.verification_phone_cancelled_by_phone,
                                Toast.LENGTH_LONG)
                                .show();
                    } else {
                        // The account lookup answers through this callback: success goes to
                        // submitAccountDetails, while failure logs phone_verification_completed
                        // with status failed and the user-facing message, then closes the
                        // activity.
                        AccountKit.getCurrentAccount(new AccountKitCallback<Account>() {
                            @Override
                            public void onSuccess(Account account) {
                                submitAccountDetails(account);
                            }

                            @Override
                            public void onError(final AccountKitError error) {
                                Bundle bundle = new Bundle();
                                bundle.putString("status", "failed");
                                bundle.putString("message", error.getUserFacingMessage());
                                analyticsDaemon.logEvent("phone_verification_completed", bundle);
                                getActivity().finish();
                            }

                            // Takes the raw phone number from the account and the token from the
                            // enclosing loginResult; if the token is null, nothing is saved, no
                            // completion event is logged and the activity stays open.
                            public void submitAccountDetails(Account account) {
                                String phoneNumber = account.getPhoneNumber().getRawPhoneNumber();
                                AccessToken accessToken = loginResult.getAccessToken();
                                if (accessToken != null) {
                                    saveVerifiedPhone(phoneNumber, accessToken.getToken());
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Builds a Profile that holds only the verified phone and the Account Kit token. The bundle is
     * shared by the lambdas in the chain: the result and error lambdas write status and message
     * into it, and the parameterless lambda logs it as phone_verification_completed and closes the
     * activity.
     */
    private void saveVerifiedPhone(String phoneNumber, String accountKitAccessToken) {
        Bundle bundle = new Bundle();
        Profile profile = new Profile();

        profile.setVerifiedMobilePhone(phoneNumber);
        profile.setAccountKitAccessToken(accountKitAccessToken);
        Timber.a("modify profile = %s", profile);

        // Gson turns the profile into the request body, which is labelled as JSON encoded in
        // UTF-8.
        ICookClient.createClient().modifyProfile(
                RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"),
                        new Gson().toJson(profile)
                )
        )
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.io())
                .b(3L)
                .b(() -> {
                    analyticsDaemon.logEvent("phone_verification_completed", bundle);
                    getActivity().finish();
                })
                .a(result -> {
                    // Status is set to succeed only when the result is non-null.
                    if (result != null) {
                        bundle.putString("status", "succeed");
                    }
                }, err -> {
                    // Every error records status failed with the exception message, whatever type
                    // the error is.
                    Timber.a(err);
                    bundle.putString("status", "failed");
                    bundle.putString("message", err.getMessage());
                    // Only an HTTP error that has a response and status 406 has its error body
                    // read; that body must be a JSON object with an error string, which is shown
                    // in a short toast.
                    if (err instanceof HttpException) {
                        Response response = ((HttpException) err).response();
                        if (response != null) {
                            int code = ((HttpException) err).code();
                            if (code == 406) {
                                try {
                                    JSONObject body = new JSONObject(response.errorBody().string());

                                    Toast.makeText(getActivity(), body.getString("error"), Toast.LENGTH_SHORT).show();

                                } catch (IOException | JSONException e) {
                                    // If the body cannot be read or parsed, the exception is
                                    // passed to Timber and no toast appears.
                                    Timber.a(e);
                                }
                            }
                        }
                    }

                });
    }
}
