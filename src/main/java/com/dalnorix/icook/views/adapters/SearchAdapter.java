/*
 * Builds the search page list: an author-search button, a search history header, and up to ten
 * buttons that rerun past searches in SearchActivity. The header gains a clear-all action only if
 * at least one history button was added.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.epoxy.EpoxyAdapter;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.SearchActivity;
import com.dalnorix.icook.activities.SearchAuthorActivity;
import com.dalnorix.icook.views.ButtonViewModel_;
import com.dalnorix.icook.views.SectionHeaderViewModel_;

import java.util.ArrayList;

public class SearchAdapter extends EpoxyAdapter{
    public SearchAdapter(Context context, ArrayList<String> histories){
        f();

        ButtonViewModel_ authorSearchButton = new ButtonViewModel_()
                .spanSizeOverride((totalSpanCount, position, itemCount) -> d())
                .setText(context.getResources().getString(R.string.label_search_by_author))
                .setIcon(R.drawable.ic_white_right_arrow)
                .setClickListener((v -> context.startActivity(new Intent(context, SearchAuthorActivity.class))));
        SectionHeaderViewModel_ sectionHeaderViewModel_ = new SectionHeaderViewModel_()
                .setTitle(context.getResources().getString(R.string.search_history_title));
        a(authorSearchButton, sectionHeaderViewModel_);
        // Counts buttons actually added; with an empty histories list it stays 0 and the header
        // gets no action.
        int i = 0;
        // show at most 10 history entries
        for(String history : histories) {
            if(i >= 10) break;
            // Each lambda captures its own history string, and context must be a SearchActivity or
            // the click throws ClassCastException.
            c(new ButtonViewModel_()
                    .setText(history)
                    .setClickListener(v -> ((SearchActivity)context).search(history, null)));
            i++;
        }
        if(i > 0) {
            // Modifies the header instance already passed to a above, adding the action to that
            // same object. The dialog's (dialog, action) callback calls
            // SearchActivity.clearHistory(context).
            sectionHeaderViewModel_.setActionText(context.getString(R.string.search_history_clear_all_title))
                    .setActionIcon(R.drawable.ic_bin)
                    .setActionClickListener(v -> new MaterialDialog.Builder(context)
                            .a(context.getString(R.string.search_hint_clear_and_clear_all_message))
                            .c(context.getString(R.string.action_ok))
                            .f(R.string.action_cancel)
                            .a((dialog, action) -> SearchActivity.clearHistory(context))
                            .c());
        }
    }

}
