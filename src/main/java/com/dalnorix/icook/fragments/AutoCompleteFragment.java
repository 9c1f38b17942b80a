/*
 * Fragment that fetches autocomplete suggestions for a query of a given type and lists them. When
 * there are no suggestions, or the request fails, it shows an empty-state layout instead. Query
 * and type come from the arguments bundle written by newInstance and are read in onCreate.
 * onViewCreated starts the request only when the query is non-empty. Taps on a suggestion, on its
 * append button or on the empty layout are forwarded to the hosting SearchActivity. Type "recipe"
 * starts a recipe search; any other type resets the search and then starts an ingredient search.
 */
package com.dalnorix.icook.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.SearchActivity;
import com.dalnorix.icook.network.ICookClient;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class AutoCompleteFragment extends RxFragment {

    @BindView(R.id.search_recyclerView)
    SuperRecyclerView optionRecyclerView;
    @BindView(R.id.layout_empty)
    RelativeLayout emptyLayout;
    @BindView(R.id.text_message)
    TextView emptyTextView;

    private AutoCompleteOptionAdapter optionAdapter;
    private Unbinder unbinder;

    /**
     * This "recipe" default is always overwritten in onCreate by the "type" argument.
     */
    private String type = "recipe";
    private String query;

    /**
     * Query and type go into the arguments bundle, which Android restores when it recreates the
     * fragment, so they survive recreation.
     */
    public static AutoCompleteFragment newInstance(String query, String type) {
        AutoCompleteFragment fragment = new AutoCompleteFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires creation through newInstance; a fragment created without arguments gets null
        // from getArguments() here.
        query = getArguments().getString("query");
        type = getArguments().getString("type");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty or null query sends no request, so the list and the empty layout keep the
        // visibility the layout file gives them.
        if (!TextUtils.isEmpty(query)) {
            loadOptions();
        }
        // This is set on every view creation because each new view hierarchy has a new recycler
        // view.
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        optionRecyclerView.setLayoutManager(linearLayout);
    }

    /**
     * The empty state searches for the raw typed query. A recipe search keeps the activity's
     * current append mode.
     */
    @OnClick(R.id.layout_empty)
    void onClickEmpty(View view) {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        SearchActivity activity = (SearchActivity) getActivity();
        if (type.equals("recipe")) {
            activity.searchRecipe(query, activity.isAppendMode());
        } else {
            activity.resetSearch();
            activity.searchIngredient(query);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View binding = inflater.inflate(R.layout.fragment_auto_complete, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, binding);
        return binding;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the three view fields are null, so the result handlers in loadOptions must
        // not touch them after this point.
        unbinder.unbind();
    }

    private void loadOptions() {
        ICookClient client = ICookClient.createClient();
        // Bound to the fragment's DESTROY_VIEW event, with results handled on the main thread so views
        // can be touched directly.
        client.getAutoCompleteOption(query, type).a(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).b(3L).b(Schedulers.io()).a(AndroidSchedulers.mainThread()).a(result -> {
            // A new adapter is built for each result and attached even when the result list is
            // empty.
            optionAdapter = new AutoCompleteOptionAdapter(getContext(), result.getResults(), type);
            optionRecyclerView.setAdapter(optionAdapter);
            if (!result.getResults().isEmpty()) {
                emptyLayout.setVisibility(View.GONE);
                optionRecyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                optionRecyclerView.setVisibility(View.GONE);
                if (type.equals("recipe")) {
                    // String.format inserts the query into the placeholder of the chosen message
                    // string, which is the recipe or the ingredient empty-search message depending
                    // on type.
                    emptyTextView.setText(String.format(getString(R.string.message_tag_search_empty), query));
                } else {
                    emptyTextView.setText(String.format(getString(R.string.message_ingredient_search_empty), query));
                }
            }
        }, e -> {
            Timber.a(e);
            // On failure the empty layout is shown but its message text is left as it was, unlike
            // the empty-result branch.
            emptyLayout.setVisibility(View.VISIBLE);
            optionRecyclerView.setVisibility(View.GONE);
        });
    }

    /**
     * Inner adapter that keeps its own copy of the type and stores the list reference it receives
     * instead of a copy.
     */
    class AutoCompleteOptionAdapter extends
            RecyclerView.Adapter {

        private Context context;
        private ArrayList<String> options;
        private LayoutInflater inflater;
        private String type;

        public AutoCompleteOptionAdapter(Context context, ArrayList<String> options, String type) {
            this.context = context;
            this.options = options;
            this.type = type;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public AutoCompleteOptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = inflater.inflate(R.layout.search_auto_complete_options_item, viewGroup, false);
            return new AutoCompleteOptionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            AutoCompleteOptionViewHolder holder = (AutoCompleteOptionViewHolder) viewHolder;
            // Each row gets the adapter's context, which the holder casts to SearchActivity.
            holder.bind(context, options.get(i), type);
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        class AutoCompleteOptionViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.text_option)
            TextView optionText;
            @BindView(R.id.button_append)
            ImageView buttonAppend;

            private String option;
            private String type;
            private SearchActivity activity;

            public AutoCompleteOptionViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * The append button is shown only for recipe options because its handler always runs a
             * recipe search. The context cast throws if the context is not a SearchActivity.
             */
            public void bind(Context context, String s, String type) {
                option = s;
                this.type = type;
                this.activity = (SearchActivity) context;
                optionText.setText(s);
                if (type.equals("recipe")) {
                    buttonAppend.setVisibility(View.VISIBLE);
                } else {
                    buttonAppend.setVisibility(View.GONE);
                }
            }

            /**
             * Works like onClickEmpty but uses the option's text instead of the typed query.
             */
            @OnClick(R.id.layout_option)
            void onClickItem(View v) {
                if (type.equals("recipe")) {
                    activity.searchRecipe(option, activity.isAppendMode());
                } else {
                    activity.resetSearch();
                    activity.searchIngredient(option);
                }
            }

            /**
             * Always passes true for append mode, whatever the activity's current mode is.
             */
            @OnClick(R.id.button_append)
            void onClickAppend(View v) {
                activity.searchRecipe(option, true);
            }
        }
    }
}
