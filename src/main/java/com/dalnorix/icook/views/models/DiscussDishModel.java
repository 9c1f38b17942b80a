/*
 * Shows one dish as an image tile in a grid and opens that dish's screen when it is tapped. The
 * model keeps the context and dish it was built with. The holder from j() has its views bound by
 * ButterKnife in a(View), and a(holder) passes the model's context and dish to bindDish, which
 * loads the dish's square photo URL through FrescoUtils. The holder keeps its own copies of both,
 * so the click handler can build an intent later.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.dish.DishActivity;
import com.dalnorix.icook.models.Dish;
import com.dalnorix.icook.utils.FrescoUtils;

public class DiscussDishModel extends EpoxyModelWithHolder<DiscussDishModel.DiscussDishViewHolder> {

    Dish dish;
    Context context;

    public DiscussDishModel(Context context, Dish dish) {
        this.context = context;
        this.dish = dish;
    }

    @Override
    protected DiscussDishViewHolder j() {
        return new DiscussDishViewHolder();
    }

    // Layout resource of this model.
    @Override
    protected int d() {
        return 2131427630;
    }

    @Override
    public void a(DiscussDishViewHolder holder) {
        holder.bindDish(context, dish);
    }

    class DiscussDishViewHolder extends EpoxyHolder {
        @BindView(R.id.image_dish)
        SimpleDraweeView imageDish;

        private Context context;
        private Dish dish;

        @Override
        protected void a(View view) {
            ButterKnife.bind(this, view);
        }

        void bindDish(Context context, Dish dish){
            this.context = context;
            this.dish = dish;

            // Requires the dish to have a non-null photos object, because getPhotos() is
            // dereferenced directly.
            FrescoUtils.Companion.loadImage((DraweeView) imageDish, dish.getPhotos().getSquareURL());
        }

        @OnClick(R.id.image_dish)
        void onClickDish(View view){
            // Only the dish id is sent, under the extra key "id". The activity is started from the
            // holder's stored context, so bindDish must run before any click.
            Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("id", dish.getId()).setClass(context, DishActivity.class);
            context.startActivity(intent);

        }

    }

    // Span size of this item in the grid.
    @Override
    public int a(int i, int i1, int i2) {
        // Always one span whatever the arguments, a third of the three spans the empty-state and
        // header models take.
        return 1;
    }
}
