/*
 * Shows search results for a recipe query and an optional ingredients query as two tabs, newest
 * and popular, with an AdFragment and a VIP menu item. onCreate reads the queries from the
 * arguments, onCreateView injects dependencies and binds views, and onViewCreated builds the
 * toolbar, titles and tabs. For users who are not VIP, the popular tab is a VIPGatingFragment.
 * When a count emitted by the newest tab reaches a threshold from remote config, a rewarded video
 * is loaded, and tapping watch shows it. A granted reward unlocks VIP, and when the ad closes the
 * gate is swapped for a real popular results tab.
 */
package com.dalnorix.icook.search;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.h6ah4i.android.tablayouthelper.TabLayoutHelper;
import com.jakewharton.rxbinding2.view.RxMenuItem;
import com.dalnorix.icook.Constants;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.ad.AdFragment;
import com.dalnorix.icook.ad.RewardedVideoAdLoader;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.analytic.TrackScreenView;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.views.adapters.TabsAdapter;
import com.dalnorix.icook.vip.VIPGatingFragment;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

public class SearchResultPagerFragment extends RxFragment implements TrackScreenView {

    private static final String TAG = SearchResultPagerFragment.class.getSimpleName();

    @Inject PrefDaemon prefDaemon;
    @Inject AnalyticsDaemon analyticsDaemon;
    @Inject FirebaseRemoteConfig firebaseRemoteConfig;
    @Inject RewardedVideoAdLoader rewardedVideoAdLoader;

    /**
     * Captured in onCreate; later used to reach the application's component and to build the VIP
     * dialog.
     */
    private Context context;

    private TabsAdapter tabsAdapter;

    private SearchResultFragment searchResultFragment;
    /**
     * Set only for users who are not VIP and null otherwise; every reward-flow method that uses it
     * is reached only through the gate's lifecycle subscription.
     */
    private VIPGatingFragment vipGatingFragment;
    private AdFragment adFragment;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.title_text) TextView titleTextView;
    @BindView(R.id.text_subtitle) TextView subtitleTextView;
    @BindView(R.id.pager) ViewPager viewPager;


    /**
     * Either value may be null when its key is absent or there are no arguments at all.
     */
    private String recipeQuery;
    private String ingredientsQuery;
    /**
     * Set by onRewarded and read when the ad closes; this class never sets it back to false.
     */
    private boolean rewarded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        setHasOptionsMenu(true);
        context = getContext();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A deep link carries its queries under "q" and "ingredients". They are copied into
            // the regular keys, overwriting them, so the lines below read a single path. For
            // example, q=soup with no ingredients gives recipeQuery "soup" and ingredientsQuery
            // null.
            boolean isFromDeepLink = bundle.getBoolean("is_deep_link_flag", false);
            if (isFromDeepLink) {
                bundle.putString("recipeQuery", bundle.getString("q"));
                bundle.putString("ingredientsQuery", bundle.getString("ingredients"));
            }

            recipeQuery = bundle.getString("recipeQuery", null);
            ingredientsQuery = bundle.getString("ingredientsQuery", null);

            Timber.a("recipeQuery = %s, ingredientsQuery = %s", recipeQuery, ingredientsQuery);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen view is logged only when isVisible() is true, so a resume while the fragment
        // is hidden is not counted.
        if (isVisible()) {
            analyticsDaemon.trackScreenView(this);
        }
    }

    /**
     * Injection runs first, before inflation, because onViewCreated is the first place that reads
     * the injected fields; it repeats every time the view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((ICook) context.getApplicationContext()).getAppComponent().inject(this);

        View view = inflater.inflate(R.layout.fragment_search_result_pager, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fragment's toolbar becomes the activity's action bar. Its title is blanked because
        // titleTextView shows the query instead.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle("");
            }
            toolbar.setNavigationOnClickListener(this::onToolbarNavigationClick);
        }

        // With recipeQuery "soup", the title is the result-title format filled with "soup"; an
        // empty or null query uses the no-query title.
        if (!TextUtils.isEmpty(recipeQuery)) {
            titleTextView.setText(String.format(getString(R.string.modules_search_result_title), recipeQuery));
        } else {
            titleTextView.setText(getString(R.string.modules_search_result_title_none_query));
        }

        if (!TextUtils.isEmpty(ingredientsQuery)) {
            subtitleTextView.setText(String.format(getString(R.string.modules_search_result_subtitle), ingredientsQuery));
        } else {
            // Without ingredients, the subtitle is removed from the layout rather than left as an
            // empty line.
            subtitleTextView.setVisibility(View.GONE);
        }

        // The AdFragment receives whatever firebaseRemoteConfig.b returns for the search ad
        // setting key, and it is attached into R.id.ad_fragment under TAG.
        adFragment = new AdFragment(firebaseRemoteConfig.b(Constants.RemoteConfigKeys.searchAdSettingKey()));
        // The "search" argument is the two queries joined with no separator, with null treated as
        // empty: "soup" and "leek" give "soupleek", and two nulls give "".
        adFragment.getArguments().putString("search", (recipeQuery != null ? recipeQuery : "") + (ingredientsQuery != null ? ingredientsQuery : ""));
        adFragment.attachTo(this, R.id.ad_fragment, TAG);

        // Uses the child fragment manager, since the tab fragments live inside this fragment.
        tabsAdapter = new TabsAdapter(getChildFragmentManager());

        // Tab 0 lists the same queries sorted by "date"; tab 1 either sorts by "popular" or gates
        // that sort.
        Bundle bundle = new Bundle();
        bundle.putString("recipeQuery", recipeQuery);
        bundle.putString("ingredientsQuery", ingredientsQuery);
        bundle.putString("sortFilter", "date");
        searchResultFragment = SearchResultFragment.newInstance(bundle);
        tabsAdapter.addFragment(searchResultFragment, getString(R.string.newest));

        // The gate's observables are wired only once its view exists. Its lifecycle is filtered to
        // CREATE_VIEW, and each such event calls observeRewardFlow, so a recreated gate view adds
        // another pair of subscriptions. All of them end at this fragment's DESTROY.
        if (!prefDaemon.isVip()) {
            Bundle gatingBundle = new Bundle();
            gatingBundle.putString("where", "vip_search_sort");
            vipGatingFragment = VIPGatingFragment.Companion.newInstance(gatingBundle);

            vipGatingFragment.lifecycle().filter(SearchResultPagerFragment::isCreateViewEvent)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(this::observeRewardFlow);

            tabsAdapter.addFragment(vipGatingFragment, getString(R.string.popular));
        } else {
            tabsAdapter.addFragment(createPopularFragment(), getString(R.string.popular));
        }

        // The adapter is set before setupWithViewPager so the tabs take their titles from it.
        viewPager.setAdapter(tabsAdapter);
        tabs.setupWithViewPager(viewPager);

        // VIP users open on the popular tab, index 1.
        if (prefDaemon.isVip()) viewPager.setCurrentItem(1);

        TabLayoutHelper tabLayoutHelper = new TabLayoutHelper(tabs, viewPager);
        tabLayoutHelper.a(true);
    }

    private void onToolbarNavigationClick(View ignore) {
        getActivity().onBackPressed();
    }

    private static boolean isCreateViewEvent(FragmentEvent it) throws Exception {
        return it == FragmentEvent.CREATE_VIEW;
    }

    /**
     * The lifecycle argument is unused. This chain turns each qualifying newest-tab count into a
     * rewarded-ad load and feeds the result to the gate's observer; the next one turns watch-video
     * taps into showing an ad.
     */
    private void observeRewardFlow(FragmentEvent lifecycle) throws Exception {
        searchResultFragment.countObservable
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .filter(this::hasReachedThreshold)
                .flatMap(this::loadRewardedVideo)
                .subscribe(vipGatingFragment.rewardedAdObserver());

        // withLatestFrom pairs each tap with the loader's most recent ad and drops taps made
        // before that stream has emitted anything.
        vipGatingFragment.watchVideoClicks()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                // ignore repeated taps
                .throttleFirst(3, TimeUnit.SECONDS)
                .withLatestFrom(rewardedVideoAdLoader.getRewardedAdStream(),
                        (o, rewardedVideoAd) -> rewardedVideoAd)
                .subscribe(this::showRewardedVideo);
    }

    /**
     * Unboxing throws NullPointerException on a null count. The limit is whatever
     * firebaseRemoteConfig.a returns for the threshold key. For example, with a limit of 10,
     * counts 8, 12 and 20 let 12 and 20 through, and each passing count starts another
     * subscription to the loader stream.
     */
    private boolean hasReachedThreshold(Integer uiModel) throws Exception {
        return uiModel >= firebaseRemoteConfig.a(Constants.RemoteConfigKeys.rewardedVideoThresholdKey());
    }

    /**
     * The count itself is ignored; every passing count maps to the loader's non-sentinel stream.
     */
    private ObservableSource<RewardedVideoAd> loadRewardedVideo(Integer integer) throws Exception {
        return rewardedVideoAdLoader.getNotSentinelStream();
    }

    /**
     * The ad goes to the gate first, and the tap is logged with where "vip_search_sort". The
     * listener is attached before show so that no callback is missed.
     */
    private void showRewardedVideo(RewardedVideoAd ad) throws Exception {
        vipGatingFragment.setRewardedVideoAd(ad);

        Bundle bundle = new Bundle();
        bundle.putString("where", "vip_search_sort");
        analyticsDaemon.logEvent("rewarded_video_tapped", bundle);

        ad.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
            }

            @Override
            public void onRewardedVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdClosed() {
                // The tab is swapped only after the ad closes, not in onRewarded, and only if a
                // reward was granted. A new ad is requested from the loader in either case.
                if (rewarded) {
                    refreshPopularTab();
                }
                rewardedVideoAdLoader.requestAd();
            }

            @Override
            public void onRewarded(RewardItem reward) {
                // VIP is unlocked in preferences as soon as the reward fires, before the ad
                // closes.
                prefDaemon.unlockRewardedVip();
                rewarded = true;
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
            }

            @Override
            public void onRewardedVideoCompleted() {
            }
        });

        ad.show();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds a single VIP item; its clicks are observed on the main thread until DESTROY and
        // open the unlock dialog.
        RxMenuItem.a(menu.add(getString(R.string.vip_title)))
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showUnlockDialog, Timber::c);

        // Relies on the VIP item being the first item in the menu.
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_vip_dashboard_menu));
    }

    /**
     * The click event argument is ignored, and the dialog's only callback dismisses it.
     */
    private void showUnlockDialog(Object object) throws Exception {
        new MaterialDialog.Builder(context).theme(Theme.LIGHT)
                .a(R.string.vip_title)
                .b(R.string.vip_rewards_instruction)
                .f(R.string.vip_dialog_ok)
                .b((dialog, which) -> dismissDialog(dialog, which))
                .c();
    }

    private static void dismissDialog(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }

    /**
     * Uses the same queries as the newest tab with sortFilter "popular"; used directly for VIP
     * users and again after a reward.
     */
    private SearchResultFragment createPopularFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("recipeQuery", recipeQuery);
        bundle.putString("ingredientsQuery", ingredientsQuery);
        bundle.putString("sortFilter", "popular");
        return SearchResultFragment.newInstance(bundle);
    }

    /**
     * Replaces page 1, the gate, with a real popular tab and notifies the adapter so the pager can
     * redraw.
     */
    private void refreshPopularTab() {
        tabsAdapter.replaceFragment(createPopularFragment(), getString(R.string.popular), 1);
        tabsAdapter.notifyDataSetChanged();
    }

    /**
     * This name is what trackScreenView receives from onResume.
     */
    @Override
    public String getScreenName() {
        return "search_result";
    }
}
