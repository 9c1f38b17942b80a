package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.category.modelview.CategoryItemView;

public final class CategoryListItemBinding {
    public final CategoryItemView item;
    public final TextView description;
    public final TextView name;

    /**
     * Name comes before description. Both are TextViews, so swapped arguments still compile.
     */
    public CategoryListItemBinding(CategoryItemView item, TextView name, TextView desc) {
        this.item = item;
        this.name = name;
        this.description = desc;
    }
}
