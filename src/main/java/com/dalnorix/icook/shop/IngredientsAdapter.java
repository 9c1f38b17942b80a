/*
 * List adapter over a JSONArray of ingredient objects, showing each as a row with a checkbox for
 * its name, its quantity, an optional group header and a search icon. The selection array is the
 * same object that the ingredients fragment edits on clicks, so once that fragment calls
 * notifyDataSetChanged the checkboxes redraw from the current selection without any copying. Rows
 * are recycled through a tagged ViewHolder, so every property is set again on each bind.
 */
package com.dalnorix.icook.shop;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.SearchResultActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class IngredientsAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private JSONArray items;
    private JSONArray selectedItems;

    static class ViewHolder {
        @BindView(R.id.chk_name)
        CheckBox chk_name;
        @BindView(R.id.text_quantity)
        TextView  text_quantity;
        @BindView(R.id.text_group_name)
        TextView text_group_name;
        @BindView(R.id.img_search)
        ImageView img_search;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public IngredientsAdapter(Context context, JSONArray jsonArray, JSONArray selectedItems) {
        this.context = context;
        // The literal is the name of the layout inflater system service.
        inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        this.items = jsonArray;
        this.selectedItems = selectedItems;
    }

    @Override
    public int getCount() { return this.items.a(); }

    /**
     * Returns null instead of throwing when the entry can't be read as an object; getView then
     * skips the row.
     */
    public JSONObject getJsonItem(int position) {
        JSONObject object = null;
        try {
            object = this.items.b(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    @Override
    public Object getItem(int position) {
        return getJsonItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they don't follow an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final JSONObject item = getJsonItem(position);
        ViewHolder holder;

        // With a null item the given convertView is returned as is.
        if (item != null) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.row_ingredient, parent, false);
                holder = new ViewHolder(convertView);
                // The holder rides in the tag so a recycled row skips the view lookups.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Both outcomes set the checkbox, since a recycled row still shows the previous item's
            // state.
            int i = findSelectedIndex(item.i("name").trim());
            if (i >= 0) {
                Timber.a("true position = %d item = %s", position, item.i("name").trim());
                holder.chk_name.setChecked(true);
            } else {
                Timber.a("false position = %d item = %s", position, item.i("name").trim());

                holder.chk_name.setChecked(false);
            }

            holder.chk_name.setText(item.i("name").trim());
            holder.text_quantity.setText(item.i("quantity").trim());

            // The fragment sets showTitle only on the first item of each group, so each run gets
            // one header; GONE clears a header left on a recycled row.
            if (item.g("showTitle")) {
                holder.text_group_name.setVisibility(View.VISIBLE);
                holder.text_group_name.setText(item.i("group_name").trim());
            } else {
                holder.text_group_name.setVisibility(View.GONE);
            }

            // A new listener replaces the recycled row's on each bind, so the search always uses
            // this row's trimmed name.
            holder.img_search.setOnClickListener(v -> {
                Timber.a("onclick img_search %s", item.i("name").trim());
                context.startActivity(new Intent()
                        .setClass(this.context, SearchResultActivity.class)
                        .putExtra("ingredientsQuery", item.i("name").trim())
                );
            });
        }
        return convertView;
    }

    /**
     * Linear scan of the selection by exact name: if several entries match, the last index wins,
     * and -1 means none. A JSON error stops the scan and returns whatever was found before it.
     */
    public int findSelectedIndex(String name)  {
        int index = -1;
        try {
            for (int j = 0; j < this.selectedItems.a(); j++) {
                if(this.selectedItems.b(j).i("name").equals(name)) index = j;
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        Timber.a("index = %d", index);
        return index;
    }
}
