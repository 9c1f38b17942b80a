// Stand-in for com.airbnb:deeplinkdispatch (base classes of the generated DeepLinkDelegate and module
// registry), which no registry here serves.
// A module's entries; the generated registry of a module passes them in.
package com.airbnb.deeplinkdispatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseRegistry {
    private final List<DeepLinkEntry> entries;

    protected BaseRegistry(List<DeepLinkEntry> entries) {
        this.entries = Collections.unmodifiableList(new ArrayList<>(entries));
    }

    public List<DeepLinkEntry> getAllEntries() {
        return entries;
    }

    /** The most specific matching entry (fewest placeholders; the first of equals), or null. */
    public DeepLinkEntry idxMatch(String uri) {
        DeepLinkEntry best = null;
        for (DeepLinkEntry entry : entries) {
            if (entry.matches(uri) && (best == null || entry.placeholderCount() < best.placeholderCount())) {
                best = entry;
            }
        }
        return best;
    }

    public boolean supports(String uri) {
        return idxMatch(uri) != null;
    }
}
