/*
 * Shows a list of dishes in a RecyclerView. The adapter keeps a mutable list, inflates
 * R.layout.adapter_dish for each row and hands the dish at each position to that row's ViewHolder.
 * The holder then fills in the author name, description, dish photo, avatar and reply icon.
 * Tapping the dish photo opens DishActivity with the dish id as the "id" extra, using the context
 * and dish saved by the latest bindDish on that holder. clearDishes and addDishes each refresh the
 * whole list after changing it.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.dish.DishActivity;
import com.dalnorix.icook.models.Dish;
import com.dalnorix.icook.utils.FrescoUtils;

import java.util.ArrayList;

public class DishesAdapter extends RecyclerView.Adapter<DishesAdapter.ViewHolder>{
    private Context context;
    /**
     * Public and mutable; getItemCount and onBindViewHolder read it directly, so changes made from
     * outside appear only after a notify call.
     */
    public ArrayList<Dish> dishes = new ArrayList<>();

    public DishesAdapter(Context context) {
        this.context = context;
    }

    public void clearDishes() {
        this.dishes.clear();
        notifyDataSetChanged();
    }

    public void addDishes(ArrayList<Dish> dishes) {
        this.dishes.addAll(dishes);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                               .inflate(R.layout.adapter_dish, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The adapter's context is passed on every bind, so recycled holders always have a context
        // for onClickImage to start the activity with.
        holder.bindDish(dishes.get(position), context);
    }

    @Override
    public int getItemCount() {
        return dishes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image) SimpleDraweeView img_dishes;
        @BindView(R.id.dish_img_user) SimpleDraweeView img_user;
        @BindView(R.id.text_username) TextView text_username;
        @BindView(R.id.text_message) TextView text_message;
        @BindView(R.id.icon_with_reply) View icon_with_reply;

        private Context context;
        private Dish dish;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Depends on bindDish having run first, because context and dish are set only there.
         */
        @OnClick(R.id.image) void onClickImage(View view) {
            Intent intent = new Intent(context, DishActivity.class);
            intent.putExtra("id", dish.getId());
            context.startActivity(intent);
        }

        void bindDish(Dish dish, Context context) {
            this.context = context;
            // A null dish returns after only the context is stored, so every view and the dish
            // field stay as the previous bind left them.
            if (dish == null) {
                return;
            }
            this.dish = dish;
            text_username.setText(dish.getUser().getNickname());
            text_message.setText(dish.getDescription());
            // Both URLs are trimmed before loading, so whitespace around them in the data never
            // reaches the image loader.
            String mediumUrl = dish.getPhotos().getMediumURL().trim();
            String avatarImageUrl = dish.getUser().getAvatarImageUrl().trim();
            FrescoUtils.Companion.loadImage(img_dishes, mediumUrl);
            FrescoUtils.Companion.loadImage(img_user, avatarImageUrl);
            // Checks the text actually set on the view. INVISIBLE rather than GONE keeps the space
            // the message takes in the layout.
            if (TextUtils.isEmpty(text_message.getText())) {
                text_message.setVisibility(View.INVISIBLE);
            } else {
                text_message.setVisibility(View.VISIBLE);
            }

            // Any non-null reply shows the icon. GONE removes it from the layout entirely, unlike
            // the message above.
            if (dish.getReply() != null) {
                icon_with_reply.setVisibility(View.VISIBLE);
            } else {
                icon_with_reply.setVisibility(View.GONE);
            }
        }
    }
}
