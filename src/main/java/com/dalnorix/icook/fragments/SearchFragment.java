/*
 * Shows a two-column grid whose adapter is seeded with strings read from a JSON store in the app's
 * files directory. onViewCreated sets up the grid layout and spacing decoration, builds the
 * SearchAdapter from loadSearchHistory, and gives the same span count to the adapter and the
 * layout manager. Nothing is fetched over the network here.
 */
package com.dalnorix.icook.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.item.decoration.SearchSpacingItemDecoration;
import com.dalnorix.icook.views.adapters.SearchAdapter;
import com.trello.rxlifecycle.components.support.RxFragment;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import org.welnedor.jsonstore.JSONArryFile;
import org.welnedor.jsonstore.JSONObjDir;

import timber.log.Timber;

public class SearchFragment extends RxFragment {
    @BindView(R.id.recipe_recyclerView)
    SuperRecyclerView searchRecyclerView;
    private SearchAdapter adapter;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131427584, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int spanCount = 2;
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        searchRecyclerView.setLayoutManager(layoutManager);
        searchRecyclerView.a(new SearchSpacingItemDecoration());
        adapter = new SearchAdapter(getContext(), loadSearchHistory());
        // The adapter gets the same spanCount as the GridLayoutManager, and its c() result becomes
        // the manager's span size lookup, so both start from the value 2.
        adapter.b(spanCount);
        searchRecyclerView.setAdapter(adapter);
        layoutManager.setSpanSizeLookup(adapter.c());
    }

    // Newest entries are stored last, so the history is read in reverse order
    private ArrayList<String> loadSearchHistory() {
        JSONObjDir file = new JSONObjDir(getActivity().getFilesDir());
        JSONArryFile searchHistory = file.a("searchHistory");
        ArrayList<String> results = new ArrayList<String>();
        // A null array leaves the list empty; if a JSONException is thrown midway, the entries
        // added before it are still returned.
        try {
            JSONArray jsonArray = searchHistory.a();
            if (null != jsonArray) {
                // Starts from a() - 1 and counts down to 0; for example, an a() of 3 adds c(2),
                // c(1) and c(0) in that order.
                int i = jsonArray.a() - 1;
                for (; i >= 0; i--) {
                    Timber.a("Search History = %s", jsonArray.c(i));
                    results.add(jsonArray.c(i));
                }
            }
        } catch (JSONException e) {
            Timber.a(e);
        }
        return results;
    }
}
