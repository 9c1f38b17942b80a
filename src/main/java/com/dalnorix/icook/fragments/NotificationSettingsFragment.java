/*
 * Shows the user's notification settings in a list. After view binding and injection,
 * onViewCreated records the host activity's name for error reports, sets up the list and fetches
 * the settings. The adapter is created only when the response code is "142", so any other code
 * leaves the list without an adapter. The subscription is kept so onDestroyView can cancel it
 * before the views are unbound, and failures are logged and posted to EventBus.errorBus.
 */
package com.dalnorix.icook.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.item.decoration.UserMenuSpacingItemDecoration;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.views.adapters.NotificationSettingsAdapter;
import com.trello.rxlifecycle.components.support.RxFragment;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NotificationSettingsFragment extends RxFragment {

    @Inject
    AnalyticsDaemon analyticsDaemon;

    @BindView(R.id.recipe_recyclerView)
    SuperRecyclerView recyclerView;

    private NotificationSettingsAdapter adapter;
    /**
     * Captured in onViewCreated so the error handler can tag its report without calling
     * getActivity later.
     */
    private String activityName;
    private Unbinder unbinder;
    private Subscription settingsSubscription;


    public static NotificationSettingsFragment newInstance() {

        return new NotificationSettingsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the home page layout, whose list carries the id bound to recyclerView.
        View v = inflater.inflate(R.layout.fragment_home_page,container,false);

        unbinder = ButterKnife.bind(this,v);
        ((ICook) getContext().getApplicationContext()).getComponent().inject(this);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activityName = getActivity().getClass().getSimpleName();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.a(new UserMenuSpacingItemDecoration());
        loadSettings();
    }

    @Override
    public void onDestroyView() {
        // Cancelled before unbinding, so a late result cannot reach recyclerView after it has been
        // cleared.
        settingsSubscription.unsubscribe();
        unbinder.unbind();
        super.onDestroyView();
    }

    private void loadSettings(){

        settingsSubscription = ICookClient.createClient().getNotificationSettings()
                .a(AndroidSchedulers.mainThread())
                .b(Schedulers.io())
                .b(3L)
                .subscribe(result -> {
                    if (result.getCode().equals("142")){
                        // A new adapter per successful response, built from the returned settings.
                        adapter = new NotificationSettingsAdapter(getContext(), result.getSettings());
                        recyclerView.setAdapter(adapter);
                    }
                }, throwable -> {
                    Timber.a(throwable);
                    com.dalnorix.icook.error.Error error = new com.dalnorix.icook.error.Error(activityName, throwable.getMessage());
                    EventBus.errorBus.post(error);
                });
    }
}
