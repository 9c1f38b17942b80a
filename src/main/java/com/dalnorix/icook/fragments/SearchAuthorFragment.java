/*
 * Searches authors by a query string and shows them in a paging, swipe-to-refresh list; tapping an
 * author opens UserPagerActivity. The query comes from the arguments that newInstance sets, and
 * onViewCreated wires up the list and SearchAuthorAdapter. Loads start from onResume, refresh or
 * onMoreAsked, and all of them go through loadUsers. page, the users list and the loading flag are
 * shared state: reset puts them back to page 1 and empty, and each successful response advances
 * page and appends to both users and the adapter.
 */
package com.dalnorix.icook.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.account.UserPagerActivity;
import com.dalnorix.icook.models.User;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.utils.EventBus;
import com.dalnorix.icook.utils.FrescoUtils;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class SearchAuthorFragment extends RxFragment implements OnMoreListener {
    @BindView(R.id.follower_recyclerView)
    SuperRecyclerView searchAuthorRecyclerView;
    private SearchAuthorAdapter adapter;
    private String query;
    private String activityName;
    private int page = 1;
    /**
     * Latch that lets only one search request run at a time; loadUsers sets it, and either the
     * callback passed to c or refresh clears it.
     */
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private Subscription subscription;
    /**
     * Holds everything the adapter has received, kept only to compare its size with the server's
     * user count.
     */
    private final ArrayList<User> users = new ArrayList<>();

    public static SearchAuthorFragment newInstance(String query) {
        SearchAuthorFragment fragment = new SearchAuthorFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = getArguments().getString("query");
        // The host activity's simple class name is captured once here and later tags errors posted
        // on the EventBus.
        activityName = getActivity().getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131427624, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        searchAuthorRecyclerView.setLayoutManager(layoutManager);
        searchAuthorRecyclerView.getSwipeToRefresh().setColorSchemeColors(getResources().getColor(2131099805));
        searchAuthorRecyclerView.setRefreshListener(() -> refresh());
        adapter = new SearchAuthorAdapter(getContext());
        searchAuthorRecyclerView.setAdapter(adapter);
        reset();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming starts a load only while the list's progress view is visible; otherwise nothing
        // is fetched again.
        if (searchAuthorRecyclerView.getProgressView().getVisibility() == View.VISIBLE) {
            loadUsers();
        }
    }

    private void refresh() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The flag is cleared here so the page-1 load below can pass compareAndSet; if the
        // fragment is not resumed, the load waits for onResume.
        loading.set(false);
        reset();
        if (isResumed()) {
            loadUsers();
        }
    }

    private void reset() {
        searchAuthorRecyclerView.e();
        users.clear();
        adapter.clear();
        searchAuthorRecyclerView.a();
        page = 1;
    }

    private void loadUsers() {
        // 這裡使用 request latch 模式, 來限流相同的 Request
        if (!loading.compareAndSet(false, true)) return;

        subscription = ICookClient.createClient()
            .searchAuthor(query, page)
            .compose(bindUntilEvent(FragmentEvent.DETACH))
            .b(3L)
            .b(Schedulers.io())
            .a(AndroidSchedulers.mainThread())
            .c(() -> {
                loading.set(false);
            })
            .subscribe(result -> {
                // page is advanced first, so after the first response it is 2 and the next load
                // asks for page 2.
                page += 1;
                users.addAll(result.getUsers());
                adapter.addItems(result.getUsers());
                searchAuthorRecyclerView.b();
                // With a user count of 45 and 20 users per response, sizes 20 and 40 stay below 45
                // and re-register this fragment through a(this, 4); at 45 the else branch calls
                // e().
                if (result.getUsersCount() > users.size()) {
                    searchAuthorRecyclerView.a(this, 4);
                } else {
                    searchAuthorRecyclerView.e();
                }
            }, e -> {
                Timber.a(e);
                // The error is posted after a 2000 ms delay on the list's handler, carrying the
                // activity name and the exception message.
                searchAuthorRecyclerView.postDelayed(() -> {
                    com.dalnorix.icook.error.Error error = new com.dalnorix.icook.error.Error(activityName, e.getMessage());
                    EventBus.INSTANCE.post(error);
                }, 2000);
            });
    }

    @Override
    public void onMoreAsked(int numberOfItems, int numberBeforeMore, int currentItemPos) {
        // Load-more requests are ignored while page is still 1, that is before any response has
        // succeeded, which leaves the first page to onResume or refresh.
        if (page != 1) {
            loadUsers();
        }
    }

    /**
     * Holds the authors shown in the list; addItems appends and clear empties, each followed by a
     * full notifyDataSetChanged.
     */
    class SearchAuthorAdapter extends RecyclerView.Adapter<SearchAuthorAdapter.SearchAuthorViewHolder> {
        private final ArrayList<User> items = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;

        SearchAuthorAdapter(Context context) {
            this.context = context;
            this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void addItems(ArrayList<User> users) {
            items.addAll(users);
            notifyDataSetChanged();
        }

        public void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        @Override
        public SearchAuthorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View elemView = inflater.inflate(2131427438, parent, false);
            return new SearchAuthorViewHolder(elemView);
        }

        @Override
        public void onBindViewHolder(SearchAuthorViewHolder holder, int index) {
            User user = items.get(index);
            holder.bind(context, user);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class SearchAuthorViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_user)
            SimpleDraweeView imgUser;
            @BindView(R.id.text_user)
            TextView textUser;
            private Context context;
            private User user;

            public SearchAuthorViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Keeps the context and user for onClickAuthor, then loads the avatar through
             * FrescoUtils and shows the trimmed nickname.
             */
            public void bind(Context context, User user) {
                this.context = context;
                this.user = user;
                FrescoUtils.INSTANCE.loadImage(imgUser, user.getAvatarImageUrl());
                textUser.setText(user.getNickname().trim());
            }

            @OnClick(R.id.follower_item)
            void onClickAuthor() {
                // Opens UserPagerActivity with the author's trimmed avatar URL, username and
                // nickname as extras, using the holder's stored context and no transition
                // animation.
                Intent intent = new Intent()
                    .setClass(context, UserPagerActivity.class)
                    .putExtra("imageUrl", user.getAvatarImageUrl().trim())
                    .putExtra("username", user.getUsername().trim())
                    .putExtra("nickname", user.getNickname().trim());
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
            }
        }
    }
}
