/*
 * Loads the user's subscription through the network client, shows it in a list, and sets a caption
 * and a manage button according to the subscription's store label. onCreateView injects
 * dependencies, binds the views, starts the fetch and then wires the listeners. The fetch result
 * is kept in the subscription field, which both updateSubscriptionViews and the button handler
 * read, so button clicks do nothing until a result has arrived. Tapping the first list row opens
 * VIPLandingActivity, and each onResume reports the screen name to the analytics daemon.
 */
package com.dalnorix.icook.vip;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.analytic.TrackScreenView;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.util.Subscription;
import com.dalnorix.icook.views.adapters.SubscriptionListAdapter;
import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SubscriptionFragment extends RxFragment implements TrackScreenView {

  @BindView(R.id.vip_subscription_listview)
  ListView listView;
  @BindView(R.id.vip_subscription_textview)
  TextView textView;
  @BindView(R.id.vip_subscription_button)
  Button button;
  /**
   * Set by the app component in onCreateView, which runs before onResume reads it.
   */
  @Inject AnalyticsDaemon analyticsDaemon;

  private SubscriptionListAdapter subscriptionAdapter;
  private Subscription subscription;

  public static SubscriptionFragment newInstance() {
    return new SubscriptionFragment();
  }

  /**
   * Each successful call replaces both the subscription and the list adapter. Errors are handed to
   * Timber::a and leave the current views unchanged.
   */
  public void fetchSubscription() {
    Timber.a("fetchSubscription");
    ICookClient.createClient()
        .getSubscription()
        .a(AndroidSchedulers.mainThread())
        .b(Schedulers.io())
        .b(3L)
        .a(g())
        .a(subscriptionResult -> {
          // Only price and VIP channel are copied from the result; the store label read later
          // comes from this Subscription.
          subscription = new Subscription(subscriptionResult.getPrice(), subscriptionResult.getVipChannel());
          Timber.a("subscriptionResult = %s", subscriptionResult);
          // The adapter gets the application context rather than the activity.
          subscriptionAdapter = new SubscriptionListAdapter(getActivity().getApplicationContext(), subscription);
          listView.setAdapter(subscriptionAdapter);
          // Runs after the adapter is set, so the caption and button match the subscription just
          // stored.
          updateSubscriptionViews();
        }, (Action1<Throwable>) Timber::a);
  }

  /**
   * Handles four label ids. The first hides the button; the first and second build the caption
   * from a fixed prefix plus the label's own text. The third uses a fixed string after the prefix
   * instead. The fourth hides the button and empties the caption. Any other id leaves the views as
   * inflated.
   */
  private void updateSubscriptionViews() {
    if (subscription != null) {
      // The store label is a string resource id identifying the subscription channel
      switch (subscription.getStoreLabelRes()) {
        case 2131624555:
          button.setVisibility(View.INVISIBLE);
          textView.setText(getString(2131624592) + getString(subscription.getStoreLabelRes()));
          break;
        case 2131624556:
          button.setText(getString(2131624591));
          textView.setText(getString(2131624592) + getString(subscription.getStoreLabelRes()));
          break;
        case 2131624557:
          button.setText(getString(2131624593));
          textView.setText(getString(2131624592) + getString(2131624364));
          break;
        case 2131624295:
          button.setVisibility(View.INVISIBLE);
          textView.setText("");
          break;
        default:
          break;
      }
    }
  }

  /**
   * Only the second and third label ids get a VIEW intent with a web page; every other id returns
   * a bare Intent with no action or target.
   */
  private Intent createManageSubscriptionIntent() {
    Intent intent = new Intent();
    switch (subscription.getStoreLabelRes()) {
      case 2131624556:
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/"));
        break;
      case 2131624557:
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://recipes.example/settings/subscription"));
        break;
      default:
        break;
    }
    return intent;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Injection must come first because analyticsDaemon is used later in onResume.
    ICook app = (ICook) getContext().getApplicationContext();
    app.getAppComponent().inject(this);

    View view = inflater.inflate(2131427636, container, false);
    // Binding must finish before the fetch, whose callback writes to listView.
    ButterKnife.bind(this, view);

    fetchSubscription();

    listView.setOnItemClickListener((adapterView, view1, position, l) -> {
      // Only the row at position 0 reacts; other taps are ignored.
      if (position == 0) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Same item_name and item_category keys that VIPDialogFragment passes on to
        // VIPLandingActivity as extras.
        bundle.putString("item_name", "Subscription");
        bundle.putString("item_category", "Feature");
        intent.putExtras(bundle);

        startActivity(intent.setClass(getContext(), VIPLandingActivity.class));
      }
    });

    // Once the subscription has arrived, each button click opens the page that
    // createManageSubscriptionIntent picks for the current store label.
    RxView.a(button)
        .a(g())
        .a(AndroidSchedulers.mainThread())
        .c(v -> {
          // Covers clicks that arrive before the fetch result.
          if (subscription != null) {
            startActivity(createManageSubscriptionIntent());
          }
        });

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    analyticsDaemon.trackScreenView(this);
  }

  @Override
  public String getScreenName() {
    // Name passed to trackScreenView on each resume.
    return "vip_subscription_info";
  }
}
