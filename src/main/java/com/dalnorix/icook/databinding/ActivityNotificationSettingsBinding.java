/*
 * Binds the notification settings layout, giving typed final fields for a list, a permission
 * banner with its settings button, a progress bar and a container frame. Both inflate overloads
 * create the view tree and hand its root to bind. bind checks each of the five required IDs in
 * turn and builds the instance only if all are present; otherwise it throws a NullPointerException
 * naming the first absent ID.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class ActivityNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView notificationSettingsRecyclerView;

  @NonNull
  public final TextView btnPermissionBannerSettings;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout simpleFragment;

  @NonNull
  public final FrameLayout layoutPermissionBanner;

  /**
   * Public and unchecked: arguments are stored as given, so only instances made by bind are known
   * to hold views found in the layout.
   */
  public ActivityNotificationSettingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView notificationSettingsRecyclerView, @NonNull TextView btnPermissionBannerSettings, @NonNull ProgressBar progressBar, @NonNull FrameLayout simpleFragment, @NonNull FrameLayout layoutPermissionBanner) {
    this.rootView = rootView;
    this.notificationSettingsRecyclerView = notificationSettingsRecyclerView;
    this.btnPermissionBannerSettings = btnPermissionBannerSettings;
    this.progressBar = progressBar;
    this.simpleFragment = simpleFragment;
    this.layoutPermissionBanner = layoutPermissionBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the return value as the inflated root
    // instead of parent, which bind then casts.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    // A non-null parent is needed when this is true; a null parent with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup so that, after a break, it names the lookup that
    // failed. The order is the list, the banner button, the progress bar, the fragment frame, then
    // the banner layout.
    missingId: {
      id = R.id.notification_settings_recycler_view;
      RecyclerView notificationSettingsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_permission_banner_settings;
      TextView btnPermissionBannerSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnPermissionBannerSettings == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.simple_fragment;
      FrameLayout simpleFragment = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragment == null) {
        break missingId;
      }

      id = R.id.layout_permission_banner;
      FrameLayout layoutPermissionBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermissionBanner == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; rootView must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityNotificationSettingsBinding((LinearLayout) rootView, notificationSettingsRecyclerView, btnPermissionBannerSettings, progressBar, simpleFragment, layoutPermissionBanner);
    }
    // Converts the failing numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
