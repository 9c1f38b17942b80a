/*
 * Lists favourite categories, one row each, with a checkbox showing the category name and whether
 * the current recipe is already in it, plus the category's recipe count. Rows are recycled through
 * a ViewHolder stored as the view's tag. Each shown field is set on every getView call, so a
 * reused row keeps nothing from its previous category.
 */
package com.dalnorix.icook.fav;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.icook.R;

import java.util.List;

public class FavCategoryAdapter extends BaseAdapter {

    final String tag = FavCategoryAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept as given; getCount and getItem read it directly.
     */
    private List<com.dalnorix.icook.models.List> categories;

    public FavCategoryAdapter(Context context, List<com.dalnorix.icook.models.List> categories) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public com.dalnorix.icook.models.List getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        com.dalnorix.icook.models.List category = getItem(position);
        ViewHolder holder;

        if(category != null){
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.fav_category_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.chk_name.setText(category.getName().trim());
            // For example, a category with 12 recipes shows 12, a space, then the
            // fav_category_unit string.
            holder.text_count.setText(category.getRecipesCount() + " " + context.getString(R.string.fav_category_unit));
            holder.text_count.setVisibility(View.VISIBLE);
            holder.chk_name.setVisibility(View.VISIBLE);
            // The checked state comes from the model, not from user taps, so it is applied again
            // on each bind.
            holder.chk_name.setChecked(category.getRecipeInList());

        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.text_section) TextView text_section;
        @BindView(R.id.chk_name) CheckBox chk_name;
        @BindView(R.id.text_count) TextView text_count;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
