package com.dalnorix.icook.databinding;

import androidx.recyclerview.widget.RecyclerView;

public final class DevToolsContainerBinding {
    public final RecyclerView recyclerView;

    /**
     * Takes two RecyclerViews; the field holds the second argument.
     */
    public DevToolsContainerBinding(RecyclerView root, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
