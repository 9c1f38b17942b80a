/*
 * Shows paged recipe search results for the recipe query, ingredients query and sort filter taken
 * from the fragment's arguments. When the sort is "popular" and the user isn't VIP, it shows a VIP
 * landing panel instead. onViewCreated wires the list and the two panel buttons and clears the
 * list, onResume decides when to fetch, and loadPage requests the current pageNumber, appends the
 * results and advances the page. requestInFlight, pageSubscription, pageNumber and the recipes
 * list are shared by loadPage, reload, resetSearch and onMoreAsked. Swipe-to-refresh goes through
 * reload, which cancels any pending request before starting over at page 1.
 */
package com.dalnorix.icook.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.identity.LoginActivity;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.LoginDialogUtils;
import com.dalnorix.icook.views.adapters.RecipeAdapter;
import com.dalnorix.icook.vip.VIPLandingActivity;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SearchResultFragment
        extends RxFragment
        implements OnMoreListener {

    /**
     * Allows only one search request at a time. loadPage sets it, and the callback chained after
     * the network call, or a reload that cancels the call, clears it.
     */
    private final AtomicBoolean requestInFlight = new AtomicBoolean(false);
    /**
     * Handle to the latest page request, kept so reload can unsubscribe it; it is only ever
     * replaced, never set back to null, so it may refer to a request that has already finished.
     */
    private Subscription pageSubscription;
    /**
     * Every recipe loaded since the last resetSearch; its size is compared with the server's total
     * count to decide whether more pages exist.
     */
    private final ArrayList<Recipe> recipes = new ArrayList<>();

    @BindView(R.id.search_recyclerView)
    SuperRecyclerView searchRecyclerView;

    private RecipeAdapter recipeAdapter;
    /**
     * Number of the next page to request; starts at 1, returns to 1 in resetSearch and rises by
     * one only after a page arrives successfully, so a value of 1 also means nothing has loaded
     * yet.
     */
    private int pageNumber = 1;

    @BindView(R.id.layout_vip_landing)
    LinearLayout vipLandingLayout;

    @BindView(R.id.btn_vip_landing)
    TextView btnVipLanding;

    @BindView(R.id.btn_login)
    TextView btnLogin;

    private String recipeQuery;
    private String ingredientsQuery;
    private String sortFilter;
    private String activityName;
    /**
     * VIP status read in onCreate; onResume compares it with the current status to notice VIP
     * access gained while the fragment was away, then updates it so that switch happens only once.
     */
    private boolean vipAccess = false;

    @Inject
    AnalyticsDaemon analyticsDaemon;

    @Inject
    PrefDaemon prefDaemon;


    public SearchResultFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle must be non-null, because onCreate reads it without a null check; the keys read
     * are "recipeQuery", "ingredientsQuery" and "sortFilter".
     */
    public static SearchResultFragment newInstance(Bundle extras) {
        SearchResultFragment instance = new SearchResultFragment();
        instance.setArguments(extras);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((ICook) getContext().getApplicationContext()).getComponent().inject(this);

        // Both queries default to null and the sort to "date" when their keys are missing; all
        // three are sent unchanged with every page request.
        Bundle args = getArguments();
        recipeQuery = args.getString("recipeQuery", null);
        ingredientsQuery = args.getString("ingredientsQuery", null);
        sortFilter = args.getString("sortFilter", "date");

        // Simple class name of the host activity, attached to the errors that loadPage posts.
        activityName = getActivity().getClass().getSimpleName();
        recipeAdapter = new RecipeAdapter(getContext());
        vipAccess = prefDaemon.isVip();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        searchRecyclerView.setLayoutManager(layoutManager);
        searchRecyclerView.getSwipeToRefresh()
                .setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Pulling to refresh cancels any pending request and restarts from page 1.
        searchRecyclerView.setRefreshListener(() -> reload());

        searchRecyclerView.setAdapter(recipeAdapter);

        RxView.a(btnVipLanding)
                .a(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.mainThread())
                .c(aVoid -> {

                    // This empty bundle is logged with "add_to_cart" and then also put into the
                    // VIP landing intent as its extras.
                    Bundle analyticsData = new Bundle();
                    analyticsDaemon.logEvent("add_to_cart", analyticsData);

                    Bundle eventbundle = new Bundle();
                    eventbundle.putString("where", "vip_search_sort");
                    eventbundle.putString("label", "vip_cta");
                    analyticsDaemon.logEvent("member_feature_requirement_label_clicked", eventbundle);

                    Intent intent = new Intent(getActivity(), VIPLandingActivity.class);
                    intent.putExtras(analyticsData);
                    startActivity(intent);
                });

        RxView.a(btnLogin)
                .a(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .a(AndroidSchedulers.mainThread())
                .c(aVoid -> {

                    Bundle eventBundle = new Bundle();
                    eventBundle.putString("where", "vip_category_sort");
                    eventBundle.putString("label", "log_in");
                    analyticsDaemon.logEvent("member_feature_requirement_label_clicked", eventBundle);

                    startActivity(new Intent(getActivity(), LoginActivity.class));
                });

        // Only the "popular" sort is gated: non-VIP users get the landing panel and the list is
        // left untouched, while every other sort shows the list to everyone.
        if ("popular".equals(sortFilter)) {
            analyticsDaemon.logValue(0l);

            if (!prefDaemon.isVip()) {

                // no VIP access, show vip landing page
                searchRecyclerView.setVisibility(View.GONE);
                vipLandingLayout.setVisibility(View.VISIBLE);

            } else {

                // vip, reset search
                searchRecyclerView.setVisibility(View.VISIBLE);
                vipLandingLayout.setVisibility(View.GONE);
                resetSearch();
            }

        } else {
            // other sort filters are open to everyone
            searchRecyclerView.setVisibility(View.VISIBLE);
            vipLandingLayout.setVisibility(View.GONE);
            resetSearch();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The login button shows only for the "popular" sort when the user isn't logged in, and is
        // re-checked on each resume so it disappears after logging in.
        if ("popular".equals(sortFilter) && prefDaemon.isLoggedIn() == false) {
            btnLogin.setVisibility(View.VISIBLE);
        } else {
            btnLogin.setVisibility(View.GONE);
        }

        // VIP access was gained since onCreate, so show the results instead of the landing page
        if ("popular".equals(sortFilter) &&
                vipAccess == false &&
                prefDaemon.isVip() == true) {

            // Setting the flag here keeps later resumes from clearing the list again.
            vipAccess = true;

            searchRecyclerView.setVisibility(View.VISIBLE);
            vipLandingLayout.setVisibility(View.GONE);
            resetSearch();
        }

        // Neither onViewCreated nor resetSearch fetches anything, so the first page is requested
        // from here; if a request is already pending, loadPage's guard drops this call.
        if (searchRecyclerView.getProgressView().getVisibility() == View.VISIBLE) {
            // Progress view is showing, so load the next page
            loadPage();
        }
    }

    /**
     * After the unsubscribe, the pending request may never reach its clearing callback, so the
     * flag is cleared by hand before resetting; when the fragment isn't resumed, the fetch is left
     * to onResume.
     */
    private void reload() {
        if (pageSubscription != null) pageSubscription.unsubscribe();
        requestInFlight.set(false);
        resetSearch();
        if (isResumed()) {
            loadPage();
        }
    }

    /**
     * Clears both the local list and the adapter so they stay the same length, and rewinds to page
     * 1; it does not fetch.
     */
    private void resetSearch() {
        searchRecyclerView.e();
        recipes.clear();
        recipeAdapter.clear();
        searchRecyclerView.a();
        pageNumber = 1;
    }

    private void loadPage() {
        Timber.a("recipeQuery = %s, ingredientsQuery = %s", recipeQuery, ingredientsQuery);

        // Drops the call if another request is pending; compareAndSet checks and claims the flag
        // in one atomic step.
        if (!requestInFlight.compareAndSet(false, true)) {
            return;
        }

        pageSubscription = ICookClient.createClient().searchRecipes(recipeQuery, ingredientsQuery, sortFilter, pageNumber)
                .a(this.bindUntilEvent(FragmentEvent.DETACH))
                .b(3L)
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .c(() -> requestInFlight.set(false))
                .a(searchResult -> {
                    // Example: with a server count of 45 and 20 recipes per page, after page 1 the
                    // list holds 20, 45 > 20, so the more listener is set up and pageNumber
                    // becomes 2; once the third page brings the list to 45, the else branch runs.
                    pageNumber += 1;
                    recipes.addAll(searchResult.getRecipes());
                    recipeAdapter.addRecipes(searchResult.getRecipes());
                    searchRecyclerView.b();
                    if (searchResult.getRecipesCount() > recipes.size()) {
                        searchRecyclerView.setupMoreListener(this, 4);
                    } else {
                        searchRecyclerView.e();
                    }

                }, throwable ->     {
                    Timber.a(throwable);
                    // A message containing "HTTP 406" opens the login dialog; any other failure is
                    // posted on EventBus 2000 ms later as an Error carrying the activity name and
                    // the message.
                    if (throwable.getMessage() != null && throwable.getMessage().contains("HTTP 406" /* Not Acceptable */)) {
                        LoginDialogUtils.Companion.showLoginDialog(getContext(), "search_at_search_result_page_4", analyticsDaemon);
                    } else {
                        searchRecyclerView.postDelayed(() -> {
                            com.dalnorix.icook.error.Error error = new com.dalnorix.icook.error.Error(activityName, throwable.getMessage());
                            EventBus.INSTANCE.post(error);
                        }, 2000l);
                    }

                });
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // pageNumber 1 means no page has loaded yet, and the first page comes from onResume or
        // reload, so a load-more request at that point is ignored.
        if (pageNumber == 1) /* Skip first page */return;
        loadPage();
    }
}
