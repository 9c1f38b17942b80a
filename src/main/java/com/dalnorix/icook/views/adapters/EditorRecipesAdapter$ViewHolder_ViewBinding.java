/*
 * Connects an EditorRecipesAdapter.ViewHolder to the views of one recipe card. The constructor
 * finds each required view by id in the source view and casts it where the field needs a specific
 * type. It assigns each view to its holder field and routes taps on the card to onClickCard.
 * unbind clears every field and the card's listener, and it throws if called a second time.
 */
package com.dalnorix.icook.views.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class EditorRecipesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditorRecipesAdapter.ViewHolder holder;

  /**
   * The card view, held so that unbind can detach the same listener it set.
   */
  private View clickedView;

  public EditorRecipesAdapter$ViewHolder_ViewBinding(EditorRecipesAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    View view;
    // The card is looked up once and used for both the recipeCard field and the click handler.
    clickedView = view = Utils.findRequiredView(source, R.id.recipe_card, "field 'recipeCard' and method 'onClickCard'");
    holder.recipeCard = Utils.castView(view, R.id.recipe_card, "field 'recipeCard'", CardView.class);
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View doClick) {
        holder.onClickCard(doClick);
      }
    });
    holder.imageUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imageUser'", SimpleDraweeView.class);
    holder.textUser = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'textUser'", TextView.class);
    holder.imageView = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imageView'", SimpleDraweeView.class);
    holder.titleView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleView'", TextView.class);
    // Assigned without a cast because the holder field is typed as a plain View.
    holder.view_user = Utils.findRequiredView(source, R.id.view_user, "field 'view_user'");
    holder.buttonList = Utils.findRequiredViewAsType(source, R.id.btn_list, "field 'buttonList'", ImageView.class);
    // R.id.btn_fav is bound to buttonDelete; bindRecipe in the adapter gives this button a trash
    // image, and onCreateViewHolder attaches the delete flow to it.
    holder.buttonDelete = Utils.findRequiredViewAsType(source, R.id.btn_fav, "field 'buttonDelete'", ImageView.class);
    holder.linearLayoutShowNumber = Utils.findRequiredViewAsType(source, R.id.layout_showNumber, "field 'linearLayoutShowNumber'", LinearLayout.class);
    holder.textOther = Utils.findRequiredViewAsType(source, R.id.text_other, "field 'textOther'", TextView.class);
  }

  @Override
  public void unbind() {
    EditorRecipesAdapter.ViewHolder holder = this.holder;
    // Throws on a repeated unbind, because the first call already nulled holder.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.recipeCard = null;
    holder.imageUser = null;
    holder.textUser = null;
    holder.imageView = null;
    holder.titleView = null;
    holder.view_user = null;
    holder.buttonList = null;
    holder.buttonDelete = null;
    holder.linearLayoutShowNumber = null;
    holder.textOther = null;

    clickedView.setOnClickListener(null);
    clickedView = null;
  }
}
