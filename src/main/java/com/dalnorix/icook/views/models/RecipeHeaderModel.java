/*
 * Shows a header whose title is picked by headerType: on bind it reads titleResIds at that index
 * and sets the result on the holder's text view.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dalnorix.icook.R;

public class RecipeHeaderModel extends EpoxyModelWithHolder<RecipeHeaderModel.RecipeHeaderViewHolder> {

  /**
   * Must be 0 or 1 to index titleResIds; any other value throws ArrayIndexOutOfBoundsException on
   * bind.
   */
  int headerType = 0;

  // Title string resources, indexed by headerType
  private static final int[] titleResIds = new int[] {
      2131624439,
      2131624654,
  };

  @Override
  protected int d() {
    return 2131427510;
  }

  @Override
  protected RecipeHeaderViewHolder j() {
    return new RecipeHeaderViewHolder();
  }

  @Override
  public void a(RecipeHeaderViewHolder holder) {
    // For example, headerType 1 selects the second entry of titleResIds.
    holder.setTitle(titleResIds[headerType]);
  }

  /**
   * setTitle uses textTitle, so it depends on a(view) having bound the views first.
   */
  class RecipeHeaderViewHolder extends EpoxyHolder {

    @BindView(R.id.header_title) TextView textTitle;

    @Override protected void a(View view) {
      ButterKnife.bind(this, view);
    }

    void setTitle(int resourceId) {
      textTitle.setText(resourceId);
    }
  }
}
