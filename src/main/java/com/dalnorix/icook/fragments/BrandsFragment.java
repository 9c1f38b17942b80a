/*
 * Fragment that loads brands page by page from the network into a pull-to-refresh list and tracks
 * a screen view on every resume. Each successful page is appended both to the local brands list
 * and to the adapter, and page then advances. The response's total count decides whether the
 * more-listener is registered again. resetList clears everything and goes back to page 1. refresh
 * loads right away only while the fragment is resumed; otherwise onResume loads when the progress
 * view is visible. A failure posts an Error on EventBus, tagged with the host activity's class
 * name, after a two-second delay.
 */
package com.dalnorix.icook.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.analytic.TrackScreenView;
import com.dalnorix.icook.models.Brand;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.adapters.BrandsAdapter;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class BrandsFragment extends RxFragment implements OnMoreListener, TrackScreenView {
    @Inject
    AnalyticsDaemon analyticsDaemon;
    @BindView(R.id.brands_recycler_view)
    SuperRecyclerView brandsRecyclerView;

    private LinearLayoutManager layoutManager;
    private BrandsAdapter adapter;
    /**
     * Every brand loaded since the last reset. Its size is compared with the server's total to
     * decide when paging stops.
     */
    private final ArrayList<Brand> brands = new ArrayList<>();
    private String screenName;
    /**
     * The next page to request. A value of 1 means nothing has loaded since the last reset.
     */
    private int page = 1;

    public static BrandsFragment newInstance() {
        return new BrandsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brands, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before onResume first uses analyticsDaemon.
        ICook application = (ICook) getContext().getApplicationContext();
        application.getComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        brandsRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.theme_green));
        brandsRecyclerView.setRefreshListener(() -> refresh());
        // Errors are tagged with the host activity's simple class name, not with the "brands"
        // value that getScreenName returns.
        screenName = getActivity().getClass().getSimpleName();
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        brandsRecyclerView.setLayoutManager(layoutManager);
        adapter = new BrandsAdapter(getActivity());
        brandsRecyclerView.setAdapter(adapter);
        // This reset sends no request; the first load comes from onResume or from a refresh.
        resetList();
    }

    private void resetList() {
        brandsRecyclerView.e();
        brands.clear();
        adapter.clearBrands();
        brandsRecyclerView.a();
        page = 1;
    }

    private void refresh() {
        resetList();
        if (isResumed()) {
            loadBrands();
        }
    }

    void loadBrands() {
        ICookClient client = ICookClient.createClient();
        client.getBrands(page)
                .a(bindUntilEvent(FragmentEvent.DETACH))
                .b(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(3L)
                .a(result -> {
                    // Worked example with an assumed total of 45 and 20 brands per page: after
                    // pages 1 and 2 the list holds 40, which is less than 45, so the more-listener
                    // is registered again. Page 3 raises the count to 45 and paging stops.
                    brands.addAll(result.getBrands());
                    // page advances only on success, so after a failure the same page is requested
                    // again.
                    page++;
                    adapter.addBrands(result.getBrands());
                    brandsRecyclerView.b();
                    // Using <= also stops paging when the server reports a total smaller than the
                    // number already loaded.
                    if (result.getBrandsCount() <= brands.size()) {
                        brandsRecyclerView.e();
                    } else {
                        brandsRecyclerView.setupMoreListener(this, 4);
                    }
                }, e -> {
                    Timber.a(e);
                    // Stopping the refresh indicator and posting the error both wait 2000 ms.
                    brandsRecyclerView.postDelayed(
                            () -> {
                                brandsRecyclerView.setRefreshing(false);
                                com.dalnorix.icook.error.Error error = new com.dalnorix.icook.error.Error(screenName, e.getMessage());
                                EventBus.INSTANCE.post(error);
                            }, 2000);
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        analyticsDaemon.trackScreenView(this);
        // A load starts only while the progress view is visible; otherwise resuming fetches
        // nothing.
        if (brandsRecyclerView.getProgressView().getVisibility() == View.VISIBLE) {
            loadBrands();
        }
    }

    /**
     * Does nothing until onViewCreated has created the layout manager.
     */
    public void scrollToTop() {
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    public String getScreenName() {
        return "brands";
    }

    /**
     * Ignored while page is 1, so a more-request that arrives before the first page or just after
     * a reset does not start a second load of page 1.
     */
    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        if (page != 1)
            loadBrands();
    }
}
