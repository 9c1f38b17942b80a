/*
 * Feeds a grid from a JSON array of dishes, with one array index per position and item id. getView
 * inflates or reuses a cell and caches its holder in the view tag. It then fills the nickname,
 * description, avatar and dish photo from nested keys, and loadImage skips empty URLs. JSON errors
 * are printed and only stop the binding in progress.
 */
package com.dalnorix.icook.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalnorix.icook.R;
import com.squareup.a.ac;

import lib.json.JsonArray;
import lib.json.JsonException;
import lib.json.JsonObject;

public class UserDishesAdapter extends BaseAdapter {

    String logTag;
    private Context context;
    private JsonArray dishes;
    private LayoutInflater inflater;

    public UserDishesAdapter(Context context, JsonArray dishes) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dishes = dishes;
    }

    @Override
    public Object getItem(int position) {
        return getDish(position);
    }

    @Override
    public int getCount() {
        return dishes.length();
    }

    /**
     * Returns null when getJsonObject throws JsonException for this position, so callers must
     * check for null.
     */
    public JsonObject getDish(int position) {
        JsonObject dish = null;
        try {
            dish = dishes.getJsonObject(position);

        } catch (JsonException e) {
            e.printStackTrace();
        }
        return dish;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // When the dish cannot be read, nothing is bound and convertView is returned exactly as it
        // was passed in.
        final JsonObject recipe = getDish(position);
        if (recipe != null) {
            UserDishesAdapter$ViewHolder holder;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.dishes_grid_item, parent, false);
                holder = new UserDishesAdapter$ViewHolder(convertView);
                // The holder is stored in the tag so that a recycled cell reaches its views
                // through getTag instead of binding again.
                convertView.setTag(holder);
            } else {
                holder = (UserDishesAdapter$ViewHolder) convertView.getTag();
            }
            String imageUrl = "";
            try {
                // These steps run in order inside one try, so a missing key such as user.nickname
                // stops the description and both image lookups that follow it. The dish URL is
                // read from photos.medium.url.
                holder.textUsername.setText(recipe.getJsonObject("user").getString("nickname").trim());

                holder.textMessage.setText(recipe.getString("description").trim());
                imageUrl = recipe.getJsonObject("photos").getJsonObject("medium").getString("url").trim();
                String imageUrlUser = recipe.getJsonObject("user").getString("avatar_image_url").trim();
                loadImage(holder.imageUser, imageUrlUser, R.drawable.recipecard_default_author);

            } catch (JsonException e) {
                e.printStackTrace();
            }
            final ImageView imageView = holder.imageDishes;
            if (!TextUtils.isEmpty(imageUrl)) {
                loadImage(imageView, imageUrl, R.drawable.browse_card_default_2x);
            }
            // Visibility is set in both branches because a reused cell may still carry GONE from
            // an earlier row.
            if (TextUtils.isEmpty(holder.textMessage.getText())) {
                holder.textMessage.setVisibility(View.GONE);
            } else {
                holder.textMessage.setVisibility(View.VISIBLE);
            }

        }
        return convertView;
    }

    /**
     * An empty URL only logs and returns. Otherwise the URL and defaultId go through the ac chain
     * into imageView.
     */
    private void loadImage(ImageView imageView, String imageUrl, int defaultId) {
        if (TextUtils.isEmpty(imageUrl)) {
            Log.d(logTag, "imageUrl.length = 0");
            return;
        }

        ac.a(context)
                .a(imageUrl)
                .a(defaultId)
                .a()
                .c()
                .a(imageView);
    }
}
