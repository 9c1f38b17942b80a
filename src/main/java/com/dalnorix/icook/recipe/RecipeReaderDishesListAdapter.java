/*
 * Shows a list of Dish objects in a RecyclerView, inflating one row per dish from the layout id
 * given at construction. onCreateViewHolder and onBindViewHolder hand off to public helpers.
 * Binding fills the author name, description and two images, and sends taps on the option control
 * to the DishOptionCallback with the row's position. The constructor stores the caller's list
 * itself, so getItemCount reflects whatever that list holds.
 */
package com.dalnorix.icook.recipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalnorix.icook.R;
import com.dalnorix.icook.callbacks.DishOptionCallback;
import com.dalnorix.icook.models.Dish;
import com.squareup.a.ac;

import java.util.ArrayList;

public class RecipeReaderDishesListAdapter extends RecyclerView.Adapter {

    final String TAG = RecipeReaderDishesListAdapter.class.getSimpleName();

    private Context context;
    private ArrayList<Dish> dishes;
    private DishOptionCallback optionCallback;
    private int layoutId;

    public RecipeReaderDishesListAdapter(Context context, ArrayList<Dish> dishes, DishOptionCallback optionCallback, int layoutId) {
        this.context = context;
        this.dishes = dishes;
        this.layoutId = layoutId;
        this.optionCallback = optionCallback;
    }

    public ViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving RecyclerView to attach it.
        final View view = mInflater.inflate(layoutId, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        // A null entry leaves the reused row showing whatever it held before.
        final Dish dish = dishes.get(position);
        if (dish != null) {
            holder.text_username.setText(dish.getUser().getNickname());
            holder.text_message.setText(dish.getDescription());

            // Both URLs are trimmed, so one made only of spaces counts as empty here and in
            // loadImage.
            final String dishUrl = dish.getPhotos().getMediumURL().trim();
            final String avatarUrl = dish.getUser().getAvatarImageUrl().trim();

            loadImage(holder.img_user, avatarUrl, R.drawable.recipecard_default_author);

            // An empty dish URL skips the image request and shows the placeholder.
            if (!TextUtils.isEmpty(dishUrl)) {
                ImageView img_dishes = holder.img_dishes;
                loadImage(img_dishes, dishUrl, R.drawable.browse_card_default_2x);
            } else {
                holder.img_dishes.setImageResource(R.drawable.browse_card_default_2x);
            }

            // hide text message when it is empty
            if (TextUtils.isEmpty(holder.text_message.getText())) {
                // Visibility is set in both branches because rows are reused: a row hidden for one
                // dish must be shown again for the next.
                holder.text_message.setVisibility(View.GONE);
            }else{
                holder.text_message.setVisibility(View.VISIBLE);
            }

            // Set option button listener
            holder.option_button.setOnClickListener(v -> dispatchOptionClick(position, v));
        }
    }

    private void dispatchOptionClick(int position, View v) {
        optionCallback.onDishOptionClick(v, position);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return dishes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image) ImageView img_dishes;
        @Bind(R.id.img_user) ImageView img_user;
        @Bind(R.id.text_username) TextView text_username;
        @Bind(R.id.text_message) TextView text_message;
        @Bind(R.id.option_button) View option_button;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields through the matching ViewBinder, so they are null until this
            // call returns.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * An empty URL logs and shows the placeholder instead of requesting an image.
     */
    private void loadImage(ImageView imageView, String imageUrl, int PLACEHOLDER) {
        // For example, an avatar URL of "  " trims to "", is logged, and shows
        // recipecard_default_author.
        if (TextUtils.isEmpty(imageUrl)) {
            Log.d(TAG, "imageUrl.length = 0");
            imageView.setImageResource(PLACEHOLDER);
        } else {
            // A non-empty URL is passed through the ac call chain along with the placeholder
            // resource and the target view.
            ac.a(context)
                    .a(imageUrl)
                    .a(PLACEHOLDER)
                    .a()
                    .c()
                    .a(imageView);
        }
    }

}
