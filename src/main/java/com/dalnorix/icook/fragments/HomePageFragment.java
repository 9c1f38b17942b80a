/*
 * Home feed screen: a pull-to-refresh list whose items come from a HomePageController.
 * Dependencies are injected in onCreateView before the view is bound, and onViewCreated sets up
 * the list and records a home page view. The feed loads from onResume when the progress view is
 * still showing or a stored flag asks for it, and from pull-to-refresh with refresh set to true.
 * Errors stop the refresh spinner and post to EventBus.errorBus after a delay.
 */
package com.dalnorix.icook.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.HomePageActivity;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.network.ICookService;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.controllers.HomePageController;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class HomePageFragment extends RxFragment {

    /**
     * Error reports are tagged with HomePageActivity's name, not this fragment's.
     */
    private static final String TAG = HomePageActivity.class.getSimpleName();

    @Inject
    AnalyticsDaemon analyticsDaemon;

    @Inject
    PrefDaemon prefDaemon;

    @Inject
    ICookService service;

    @BindView(R.id.recipe_recyclerView)
    SuperRecyclerView homeRecyclerView;

    private HomePageController controller;
    private LinearLayoutManager layoutManager;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ((ICook) getContext().getApplicationContext()).getComponent().inject(this);
        // The injection just above fills analyticsDaemon, prefDaemon and service, which
        // onViewCreated, onResume and loadHomePage all read, so it has to run first.
        View v = inflater.inflate(R.layout.fragment_home_page, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        layoutManager = new LinearLayoutManager(getActivity());

        homeRecyclerView.setLayoutManager(layoutManager);
        homeRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(R.color.primary_text));
        homeRecyclerView.setRefreshListener(this::refresh);
        controller = new HomePageController(getContext());
        homeRecyclerView.setAdapter(controller.getAdapter());

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads when the progress view is still visible or the stored flag is set; clearing the
        // flag before loading means the next resume does not reload again for the same request.
        if (homeRecyclerView.getProgressView().getVisibility() == View.VISIBLE || prefDaemon.shouldReloadHomePage()) {
            prefDaemon.setShouldReloadHomePage(false);
            loadHomePage(false);
        }
    }

    public void refresh() {

        loadData();

        // When not resumed, a pull-to-refresh only records the view; the feed then loads on the
        // next onResume if the progress view or flag calls for it.
        if (isResumed()) {
            loadHomePage(true);
        }
    }

    private void loadData() {
        analyticsDaemon.trackHomePage();
        homeRecyclerView.a();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        homeRecyclerView.setAdapter(null);
    }

    private void loadHomePage(boolean refresh) {
        // Bound until DETACH; a result goes to the controller and ends the refresh spinner.
        service.getHomePage(refresh).compose(bindUntilEvent(FragmentEvent.DETACH))
                .b(3L).b(Schedulers.io()).a(AndroidSchedulers.mainThread()).subscribe(result -> {
            controller.setData(result.getStories());
            homeRecyclerView.b();
            homeRecyclerView.setRefreshing(false);
        }, throwable -> {
            Timber.a(throwable);
            homeRecyclerView.setRefreshing(false);
            // The error post waits 2000 ms after the spinner has been stopped.
            homeRecyclerView.postDelayed(() -> {
                com.dalnorix.icook.error.Error error = new com.dalnorix.icook.error.Error(TAG, throwable.getMessage());
                EventBus.errorBus.post(error);
            }, 2000L);

        });
    }

    /**
     * Position 0 with offset 0 puts the first item flush at the top; layoutManager exists only
     * after onViewCreated.
     */
    public void scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0);
    }
}
