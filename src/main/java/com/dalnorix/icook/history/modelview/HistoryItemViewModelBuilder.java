/*
 * Declares chained setters for a history item row in two families: set-prefixed setters, and
 * bare-named ones such as title, author, listCount and cover. Ids, title and click listener appear
 * in both families under different names.
 */
package com.dalnorix.icook.history.modelview;

import android.view.View;

import com.fernandocejas.arrow.optional.Optional;

public interface HistoryItemViewModelBuilder {
    /**
     * Takes a raw Optional, so the type of the badge value is not checked at compile time.
     */
    HistoryItemViewModelBuilder setOptionalBadge(Optional badge);

    HistoryItemViewModelBuilder setClickListener(View.OnClickListener listener);

    HistoryItemViewModelBuilder setIds(Number... ids);

    HistoryItemViewModelBuilder setTitle(CharSequence title);

    HistoryItemViewModelBuilder setSubtitle(CharSequence subtitle);

    HistoryItemViewModelBuilder setOptionalNote(Optional note);

    HistoryItemViewModelBuilder setLabel(String label);

    HistoryItemViewModelBuilder id(Number... ids);
    HistoryItemViewModelBuilder type(String type);
    HistoryItemViewModelBuilder title(CharSequence title);
    HistoryItemViewModelBuilder author(CharSequence authorString);
    HistoryItemViewModelBuilder listCount(Optional<Integer> listCount);
    HistoryItemViewModelBuilder cover(Optional<String> cover);
    HistoryItemViewModelBuilder itemClickListener(View.OnClickListener listener);
}
