/*
 * Lists recipes in the editor as cards. The adapter owns a recipe list, which addRecipes and
 * clearRecipes change before refreshing the whole view. onCreateViewHolder inflates a card and
 * attaches a handler to its trash button. That handler asks for confirmation, sends a delete
 * request for the card's recipe and removes the recipe from the list when the request succeeds.
 * onBindViewHolder gives each holder its recipe and context, so bindRecipe can fill the card and
 * onClickCard can open EditorTabsActivity for it. The context must be an RxAppCompatActivity,
 * which onCreateViewHolder casts it to, and its application must be ICook.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.editor.EditorTabsActivity;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.network.ICookClient;
import com.dalnorix.icook.utils.FrescoUtils;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class EditorRecipesAdapter extends RecyclerView.Adapter<EditorRecipesAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    private final ArrayList<Recipe> recipes = new ArrayList<>();
    /**
     * Filled through the ICook application component in the constructor.
     */
    @Inject AnalyticsDaemon analyticsDaemon;

    public EditorRecipesAdapter(Context context) {
        this.context = context;
        // The inflater is fetched once here and reused for every card.
        layoutInflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        ((ICook) context.getApplicationContext()).getComponent().inject(this);
    }

    public void addRecipes(ArrayList<Recipe> recipes) {
        this.recipes.addAll(recipes);
        notifyDataSetChanged();
    }

    public void clearRecipes() {
        this.recipes.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = layoutInflater.inflate(R.layout.card_recipe, parent, false);
        final ViewHolder holder = new ViewHolder(v, analyticsDaemon);

        // The handler is attached once, when the holder is created, not on each bind. It therefore
        // reads holder.recipe at tap time and picks up whatever recipe the holder was last bound
        // to. A context that is not an RxAppCompatActivity makes the cast below throw
        // ClassCastException.
        RxView.a(holder.buttonDelete)
              .a(((RxAppCompatActivity) context).a(ActivityEvent.DESTROY))
              .b(AndroidSchedulers.a())
              .c(aVoid -> {
                  // Captured when the button fires, so the confirmation and the later network
                  // callback keep this recipe even if the holder is rebound in the meantime.
                  final Recipe recipe = holder.recipe;
                  MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                          .a(R.string.editor_dialog_delete_title)
                          .d(R.string.editor_dialog_delete_description)
                          .f(R.string.dialog_delete)
                          .a((dialog, action) -> {
                              // Deletes by the id of the recipe shown when the button was tapped.
                              ICookClient.createClient()
                                         .deleteRecipe(recipe.getId())
                                         .b(3L)
                                         .b(Schedulers.io())
                                         .a(AndroidSchedulers.a())
                                         .a(result -> {
                                             // Only the code string "167" removes the recipe,
                                             // matched by object, and refreshes the whole list.
                                             // Any other code is logged at debug level and the
                                             // card stays.
                                             if (result.getCode().equals("167")) {
                                                 recipes.remove(recipe);
                                                 notifyDataSetChanged();
                                             } else {
                                                 Timber.d("error code = %s", result.getCode());
                                             }
                                         }, Timber::a);
                          });
                  builder.c();
              });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Recipe recipe = recipes.get(position);
        holder.bindRecipe(recipe, context);
    }

    @Override
    public long getItemId(int position) {
        return recipes.get(position).getId();
    }

    @Override public int getItemCount() {
        return recipes.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.recipe_card) CardView recipeCard;
        @BindView(R.id.img_user) SimpleDraweeView imageUser;
        @BindView(R.id.text_user) TextView textUser;
        @BindView(R.id.img_menu) SimpleDraweeView imageView;
        @BindView(R.id.text_title) TextView titleView;
        @BindView(R.id.view_user) View view_user;
        @BindView(R.id.btn_list) ImageView buttonList;
        @BindView(R.id.btn_fav) ImageView buttonDelete;
        @BindView(R.id.layout_showNumber) LinearLayout linearLayoutShowNumber;
        @BindView(R.id.text_other) TextView textOther;

        private Recipe recipe;
        private Context context;

        public ViewHolder(View v, AnalyticsDaemon analyticsDaemon) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Uses the context and recipe from the latest bindRecipe. FLAG_ACTIVITY_NO_ANIMATION
         * suppresses the transition animation when the editor opens.
         */
        @OnClick(R.id.recipe_card) void onClickCard(View view) {
            Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                                        .setClass(context, EditorTabsActivity.class)
                                        .putExtra("recipe_id", recipe.getId());
            context.startActivity(intent);
        }

        void bindRecipe(Recipe recipe, Context context) {
            this.recipe = recipe;
            this.context = context;
            // Reset on every bind because holders are reused: the number layout and list button
            // are hidden, the button shows a trash icon and the last-edit line is shown.
            linearLayoutShowNumber.setVisibility(View.GONE);
            buttonList.setVisibility(View.GONE);
            buttonDelete.setImageResource(R.drawable.btn_trash);
            textOther.setVisibility(View.VISIBLE);

            // Formats as year/month/day, the short weekday in parentheses, then hour and minute.
            // kk counts hours 1–24, so midnight prints as 24:00, and the default locale sets the
            // weekday text.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd (E) kk:mm");
            titleView.setText(recipe.getName().trim());
            textUser.setText(recipe.getUser().getNickname().trim());
            // The formatted time is appended directly after the last-edit label, with no separator
            // added here.
            textOther.setText(context.getResources().getString(R.string.editor_draft_last_edit)
                                   + simpleDateFormat.format(recipe.getUpdatedAt()));
            textOther.setTextColor(context.getResources().getColor(R.color.text_green));

            String src_user = recipe.getUser().getAvatarImageUrl();
            // A null or empty avatar URL falls back to a bundled placeholder drawable, addressed
            // by an android.resource URI.
            if (!TextUtils.isEmpty(src_user)) {
                FrescoUtils.Companion.loadImage(imageUser, src_user);
            } else {
                Uri uri = Uri.parse("android.resource://com.dalnorix.icook/drawable/placeholder_author_square");
                imageUser.setImageURI(uri);

            }
            // A missing cover shows the rectangular placeholder. A cover that is present still
            // passes its large URL to the loader, even when that URL is empty.
            if (recipe.getCover() != null) {
                String src_img = recipe.getCover().getLargeURL();
                FrescoUtils.Companion.loadImage(imageView, src_img);

            } else {
                Uri uri = Uri.parse("android.resource://com.dalnorix.icook/drawable/placeholder_rect");
                imageView.setImageURI(uri);

            }
        }
    }
}
