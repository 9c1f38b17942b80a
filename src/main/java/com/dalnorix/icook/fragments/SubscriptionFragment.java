/*
 * Shows the user's VIP subscription and links out to where it is managed. onCreateView binds the
 * views, starts an asynchronous fetch, and attaches the list and button handlers. A successful
 * fetch becomes the shared subscription field. That field drives the list adapter and the
 * channel-specific button and text. The button handler reads the same field, so it does nothing
 * until a result has arrived.
 */
package com.dalnorix.icook.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.VIPLandingActivity;
import com.dalnorix.icook.network.SubscriptionResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.util.Subscription;
import com.dalnorix.icook.views.adapters.SubscriptionListAdapter;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SubscriptionFragment extends RxFragment {

    @BindView(R.id.vip_subscription_listview)
    ListView listView;
    @BindView(R.id.vip_subscription_textview)
    TextView textView;
    @BindView(R.id.vip_subscription_button)
    Button button;

    /**
     * Stays null until the first successful fetch, and stays null for good if every attempt fails.
     * updateViews() and onManageClicked() both check it for that reason.
     */
    private Subscription subscription;
    private SubscriptionListAdapter adapter;

    public static SubscriptionFragment newInstance() {
        return new SubscriptionFragment();
    }

    /**
     * The request runs on the io scheduler and delivers results on the main thread. retry(3)
     * resubscribes after up to three errors, so there are at most four attempts in total. A final
     * failure is only logged. bindToLifecycle() ends the request when the fragment's lifecycle
     * ends, so a late result is not applied to views that are gone.
     */
    public void fetchSubscription() {

        Timber.d("fetchSubscription");
        iCookClient
                .createClient()
                .getSubscription()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .retry(3)
                .compose(bindToLifecycle())
                .subscribe(
                        result -> showSubscription(result),
                        throwable -> Timber.e(throwable));
    }

    private void showSubscription(SubscriptionResult result) {

        // Only the price and the payment channel are kept from the network result.
        subscription = new Subscription(result.getPrice(), result.getVipChannel());

        Timber.d("subscriptionResult = %s", result);

        // The adapter is built on the application context rather than the activity. A new adapter
        // replaces any earlier one each time a result arrives.
        adapter = new SubscriptionListAdapter(getActivity().getApplicationContext(), subscription);
        listView.setAdapter(adapter);

        updateViews();
    }

    private void updateViews() {
        if (subscription != null) {
            // The switch compares strings with equals(), so the channel must match a case label
            // exactly. Any other channel falls to default and leaves the button and text as the
            // layout defines them.
            switch (subscription.getChannel()) {
                case "Google Play":
                    button.setText(getString(R.string.text_vip_subscription_playstore));
                    textView.setText(getString(R.string.text_vip_subscription_question) + subscription.getChannel() + "。");
                    break;
                case "信用卡":
                    button.setText(getString(R.string.text_vip_subscription_web));
                    textView.setText(getString(R.string.text_vip_subscription_question) + "範例廚房網站。");
                    break;
                case "App Store":
                    // INVISIBLE hides the button but keeps its space in the layout. A hidden
                    // button also receives no taps, so onManageClicked is not reached for this
                    // channel.
                    button.setVisibility(View.INVISIBLE);
                    textView.setText(getString(R.string.text_vip_subscription_question) + subscription.getChannel() + "。");
                    break;
                case "error":
                    button.setVisibility(View.INVISIBLE);
                    textView.setText("");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts from an empty Intent. It gets an action and a URL only for the 信用卡 and Google Play
     * channels, and for any other channel the Intent is returned with neither. Callers must ensure
     * subscription is non-null, because its channel is read directly here.
     */
    private Intent buildChannelIntent() {

        Intent intent = new Intent();

        switch (subscription.getChannel()) {
            case "信用卡":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://recipes.example/settings/subscription"));
                break;
            case "Google Play":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/"));
                break;
            default:
                break;
        }

        return intent;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.vip_fragment_subscription, container, false);

        ButterKnife.bind(this, view);

        // The fetch starts after ButterKnife.bind, so listView, textView and button are already
        // set when showSubscription runs.
        fetchSubscription();

        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            onSubscriptionItemClick(parent, itemView, position, id);
        });

        // Each tap on the button emits one item, which is passed on to onManageClicked.
        RxView
                .clicks(button)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> {
                    onManageClicked(aVoid);
                });

        return view;
    }

    /**
     * Only the first row acts. For example, a tap on position 0 opens VIPLandingActivity with
     * item_name "Subscription" and item_category "Feature" as extras. Taps on every other position
     * are ignored.
     */
    final void onSubscriptionItemClick(AdapterView parent, View v, int position, long id) {

        if (position == 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Subscription");
            bundle.putString("item_category", "Feature");
            intent.putExtras(bundle);
            startActivity(intent.setClass(getContext(), VIPLandingActivity.class));
        }
    }

    private void onManageClicked(Void v) {
        // The manage page depends on the channel, so taps before the subscription arrives do
        // nothing.
        if (subscription != null) {
            startActivity(buildChannelIntent());
        }
    }
}
