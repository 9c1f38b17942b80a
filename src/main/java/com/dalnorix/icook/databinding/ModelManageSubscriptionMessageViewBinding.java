/*
 * Binds the model_manage_subscription_message_view layout, rooted in a
 * ManageSubscriptionMessageView, to two TextViews: one for an issue report and one for a title.
 * inflate builds the tree and calls bind. bind looks up text_issue_report, then
 * text_subscription_manage_title, and returns the binding only when both exist.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.vip.modelview.ManageSubscriptionMessageView;

public final class ModelManageSubscriptionMessageViewBinding implements ViewBinding {
  @NonNull
  private final ManageSubscriptionMessageView rootView;

  @NonNull
  public final TextView textIssueReport;

  @NonNull
  public final TextView textSubscriptionManageTitle;

  /**
   * Private; instances come from bind, so both fields are backed by views that were found.
   */
  private ModelManageSubscriptionMessageViewBinding(@NonNull ManageSubscriptionMessageView rootView, @NonNull TextView textIssueReport, @NonNull TextView textSubscriptionManageTitle) {
    this.rootView = rootView;
    this.textIssueReport = textIssueReport;
    this.textSubscriptionManageTitle = textSubscriptionManageTitle;
  }

  @Override
  @NonNull
  public ManageSubscriptionMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelManageSubscriptionMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelManageSubscriptionMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent, while
    // inflate still returns the root itself.
    View root = inflater.inflate(R.layout.model_manage_subscription_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attaching, the view is added before bind runs, so a bind failure leaves it in parent.
    return bind(root);
  }

  @NonNull
  public static ModelManageSubscriptionMessageViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Example: if text_issue_report is found and text_subscription_manage_title is not, id is
      // set to the second before its lookup, and the message names it.
      id = R.id.text_issue_report;
      TextView textIssueReport = ViewBindings.findChildViewById(rootView, id);
      if (textIssueReport == null) {
        break missingId;
      }

      id = R.id.text_subscription_manage_title;
      TextView textSubscriptionManageTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubscriptionManageTitle == null) {
        break missingId;
      }

      return new ModelManageSubscriptionMessageViewBinding((ManageSubscriptionMessageView) rootView, textIssueReport, textSubscriptionManageTitle);
    }
    // getResourceName gives the full package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
