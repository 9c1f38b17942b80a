/*
 * Binds the shared collection list screen to typed fields: a CoordinatorLayout holding an app bar
 * and toolbar, collection title and author texts, two campaign sections with their buttons, a sort
 * frame, and a recycler list inside a swipe-refresh container. inflate builds the tree from the
 * layout and passes the root to bind. bind looks up eighteen children by ID, one after another,
 * and constructs the binding only once every one is found. The constructor is private, so every
 * instance comes through bind, and each public field is non-null when a caller sees it.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class LayoutCollectionShareListBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot, already typed as CoordinatorLayout, so callers need no
   * cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnListCampaign;

  @NonNull
  public final TextView btnListCampaignShare;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnVoterCampaign;

  @NonNull
  public final RecyclerView collectionRecyclerView;

  /**
   * Field types must match the view classes the layout uses for each ID. findChildViewById returns
   * whatever type the assignment asks for, so a mismatch surfaces as a ClassCastException inside
   * bind, not as the missing-ID exception.
   */
  @NonNull
  public final LinearLayout layoutListCampaign;

  @NonNull
  public final FrameLayout layoutSort;

  @NonNull
  public final LinearLayout layoutVoterCampaign;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textBookmarkAuthor;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCollectionAuthor;

  @NonNull
  public final TextView tvCollectionTitle;

  @NonNull
  public final TextView tvListCampaignSubtitle;

  @NonNull
  public final TextView tvRecipeCount;

  @NonNull
  public final TextView tvVoterCampaignTitle;

  /**
   * The parameter order follows the field declarations and the lookup order in bind, which passes
   * arguments by position. Most parameters are TextView, so two swapped arguments would still
   * compile while binding the wrong views to the fields.
   */
  private LayoutCollectionShareListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull TextView btnListCampaign, @NonNull TextView btnListCampaignShare, @NonNull TextView btnShare, @NonNull TextView btnVoterCampaign, @NonNull RecyclerView collectionRecyclerView, @NonNull LinearLayout layoutListCampaign, @NonNull FrameLayout layoutSort, @NonNull LinearLayout layoutVoterCampaign, @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView textBookmarkAuthor, @NonNull Toolbar toolbar, @NonNull TextView tvCollectionAuthor, @NonNull TextView tvCollectionTitle, @NonNull TextView tvListCampaignSubtitle, @NonNull TextView tvRecipeCount, @NonNull TextView tvVoterCampaignTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnListCampaign = btnListCampaign;
    this.btnListCampaignShare = btnListCampaignShare;
    this.btnShare = btnShare;
    this.btnVoterCampaign = btnVoterCampaign;
    this.collectionRecyclerView = collectionRecyclerView;
    this.layoutListCampaign = layoutListCampaign;
    this.layoutSort = layoutSort;
    this.layoutVoterCampaign = layoutVoterCampaign;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textBookmarkAuthor = textBookmarkAuthor;
    this.toolbar = toolbar;
    this.tvCollectionAuthor = tvCollectionAuthor;
    this.tvCollectionTitle = tvCollectionTitle;
    this.tvListCampaignSubtitle = tvListCampaignSubtitle;
    this.tvRecipeCount = tvRecipeCount;
    this.tvVoterCampaignTitle = tvVoterCampaignTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching and then added through parent.addView only when
   * attachToParent is true. A null parent is therefore allowed only with false.
   */
  @NonNull
  public static LayoutCollectionShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_collection_share_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionShareListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order, and the first one that returns null breaks out with id still
    // holding its ID. For example, if both btn_share and toolbar are absent, btn_share is checked
    // fourth and toolbar thirteenth, so the exception names btn_share.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_list_campaign;
      TextView btnListCampaign = ViewBindings.findChildViewById(rootView, id);
      if (btnListCampaign == null) {
        break missingId;
      }

      id = R.id.btn_list_campaign_share;
      TextView btnListCampaignShare = ViewBindings.findChildViewById(rootView, id);
      if (btnListCampaignShare == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_voter_campaign;
      TextView btnVoterCampaign = ViewBindings.findChildViewById(rootView, id);
      if (btnVoterCampaign == null) {
        break missingId;
      }

      id = R.id.collection_recycler_view;
      RecyclerView collectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (collectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_list_campaign;
      LinearLayout layoutListCampaign = ViewBindings.findChildViewById(rootView, id);
      if (layoutListCampaign == null) {
        break missingId;
      }

      id = R.id.layout_sort;
      FrameLayout layoutSort = ViewBindings.findChildViewById(rootView, id);
      if (layoutSort == null) {
        break missingId;
      }

      id = R.id.layout_voter_campaign;
      LinearLayout layoutVoterCampaign = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoterCampaign == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.text_bookmark_author;
      TextView textBookmarkAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textBookmarkAuthor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_collection_author;
      TextView tvCollectionAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionAuthor == null) {
        break missingId;
      }

      id = R.id.tv_collection_title;
      TextView tvCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_list_campaign_subtitle;
      TextView tvListCampaignSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvListCampaignSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_recipe_count;
      TextView tvRecipeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeCount == null) {
        break missingId;
      }

      id = R.id.tv_voter_campaign_title;
      TextView tvVoterCampaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoterCampaignTitle == null) {
        break missingId;
      }

      // This line is reached only when all eighteen lookups returned non-null views. The cast
      // throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new LayoutCollectionShareListBinding((CoordinatorLayout) rootView, appBar, btnListCampaign, btnListCampaignShare, btnShare, btnVoterCampaign, collectionRecyclerView, layoutListCampaign, layoutSort, layoutVoterCampaign, progressBar, swipeRefreshLayout, textBookmarkAuthor, toolbar, tvCollectionAuthor, tvCollectionTitle, tvListCampaignSubtitle, tvRecipeCount, tvVoterCampaignTitle);
    }
    // getResourceName turns the failing numeric ID into its package:type/name form, and the
    // exception carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
