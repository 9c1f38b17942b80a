/*
 * Binds fragment_campaign: a ScrollView root holding a CustomDraweeView image and three text views
 * for title, top rule and rules. inflate builds the tree, optionally attaches it and hands the
 * root to bind, which checks the four children one after another before building the binding.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.CustomDraweeView;

public final class FragmentCampaignBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * If the view with this ID has another type, the typed assignment in bind fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final CustomDraweeView campaignImage;

  @NonNull
  public final TextView campaignRules;

  @NonNull
  public final TextView campaignTitle;

  @NonNull
  public final TextView campaignTopRule;

  public FragmentCampaignBinding(@NonNull ScrollView rootView, @NonNull CustomDraweeView campaignImage, @NonNull TextView campaignRules, @NonNull TextView campaignTitle, @NonNull TextView campaignTopRule) {
    this.rootView = rootView;
    this.campaignImage = campaignImage;
    this.campaignRules = campaignRules;
    this.campaignTitle = campaignTitle;
    this.campaignTopRule = campaignTopRule;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCampaignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCampaignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is the addView below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_campaign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCampaignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is image, rules, title, top rule; a layout lacking campaign_title finds the image and
    // rules, exits with id equal to R.id.campaign_title and never searches the top rule.
    missingId: {
      id = R.id.campaign_image;
      CustomDraweeView campaignImage = ViewBindings.findChildViewById(rootView, id);
      if (campaignImage == null) {
        break missingId;
      }

      id = R.id.campaign_rules;
      TextView campaignRules = ViewBindings.findChildViewById(rootView, id);
      if (campaignRules == null) {
        break missingId;
      }

      id = R.id.campaign_title;
      TextView campaignTitle = ViewBindings.findChildViewById(rootView, id);
      if (campaignTitle == null) {
        break missingId;
      }

      id = R.id.campaign_top_rule;
      TextView campaignTopRule = ViewBindings.findChildViewById(rootView, id);
      if (campaignTopRule == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a ScrollView surfaces only once all children
      // exist.
      return new FragmentCampaignBinding((ScrollView) rootView, campaignImage, campaignRules, campaignTitle, campaignTopRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
