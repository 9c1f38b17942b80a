/*
 * Builds a VIP prompt dialog whose texts depend on an entry mode stored under "VIPEnterMode" in
 * the arguments. The same argument bundle is sent with the "add_to_cart" event and passed as
 * extras to VIPLandingActivity by the callback given to .a. The callback given to .c logs which
 * button was pressed together with a "where" tag derived from the mode. Users who are not logged
 * in also get an action that opens LoginActivity. Injection in onCreate sets prefDaemon and
 * analyticsDaemon before onCreateDialog uses them.
 */
package com.dalnorix.icook.vip;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.identity.LoginActivity;
import com.trello.rxlifecycle.components.support.RxDialogFragment;

import javax.inject.Inject;

public class VIPDialogFragment extends RxDialogFragment {

  @Inject PrefDaemon prefDaemon;
  @Inject AnalyticsDaemon analyticsDaemon;

  /**
   * Writes the mode into the caller's bundle and uses that same bundle as the arguments; a null
   * bundle throws at putInt.
   */
  public static VIPDialogFragment newInstance(int mode, Bundle bundle) {
    VIPDialogFragment fragment = new VIPDialogFragment();
    bundle.putInt("VIPEnterMode", mode);
    fragment.setArguments(bundle);
    return fragment;
  }

  public static VIPDialogFragment newNoAdInstance(String productName) {
    Bundle bundle = new Bundle();
    bundle.putString("item_name", "No Ad");
    bundle.putString("item_category", "Feature");
    bundle.putString("item_product", productName);

    return newInstance(2, bundle);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection has to happen here, before onCreateDialog reads prefDaemon.
    super.onCreate(savedInstanceState);
    ((ICook) getContext().getApplicationContext()).getAppComponent().inject(this);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());

    // Dialog texts depend on where the VIP feature was requested
    int enterMode = getArguments().getInt("VIPEnterMode");
    // Modes 0, 4 and 5 share one pair of strings. Any mode outside 0 to 6 sets only the .b text.
    switch (enterMode) {
      case 0:
        builder.a(getString(2131624244));
        builder.b(getString(2131624239));
        break;
      case 1:
        builder.a(getString(2131624243));
        builder.b(getString(2131624238));
        break;
      case 2:
        builder.a(getString(2131624242));
        builder.b(getString(2131624237));
        break;
      case 3:
        builder.a(getString(2131624241));
        builder.b(getString(2131624236));
        break;
      case 4:
        builder.a(getString(2131624244));
        builder.b(getString(2131624239));
        break;
      case 5:
        builder.a(getString(2131624244));
        builder.b(getString(2131624239));
        break;
      case 6:
        builder.a(getString(2131624240));
        builder.b(getString(2131624235));
        break;
      default:
        builder.b(getString(2131624235));
        break;
    }

    // This still holds VIPEnterMode, so the landing activity and the event receive it too.
    Bundle bundle = getArguments();

    builder.a(Theme.LIGHT)
        .d(2131624233)
        .e(2131624234)
        .a((dialog, which) -> {
          // The whole argument bundle is logged, including for example item_name "No Ad" from
          // newNoAdInstance.
          analyticsDaemon.logEvent("add_to_cart", bundle);

          Intent intent = new Intent(getActivity(), VIPLandingActivity.class);
          intent.putExtras(bundle);
          startActivity(intent);
        })
        .c((dialog, which) -> {
          Bundle eventBundle = new Bundle();
          String where = null;

          // Modes 3 and 6 copy collectable_type and collectable_id only when present. Mode 2
          // copies item_product even when it is null. Any mode outside 0 to 6 leaves where null.
          switch (enterMode) {
            case 3:
              where = "vip_exclusive_recipe";
              if (getArguments().getString("collectable_type") != null)
                eventBundle.putString("collectable_type", getArguments().getString("collectable_type"));
              if (getArguments().getString("collectable_id") != null)
                eventBundle.putString("collectable_id", getArguments().getString("collectable_id"));
              break;
            case 6:
              where = "vip_calorie";
              if (getArguments().getString("collectable_type") != null)
                eventBundle.putString("collectable_type", getArguments().getString("collectable_type"));
              if (getArguments().getString("collectable_id") != null)
                eventBundle.putString("collectable_id", getArguments().getString("collectable_id"));
              break;
            case 2:
              where = "vip_no_ad";
              eventBundle.putString("item_product", getArguments().getString("item_product"));
              break;
            case 0:
              where = "vip_search_sort";
              break;
            case 1:
              where = "vip_search_favorite";
              break;
            case 5:
              where = "vip_category_sort";
              break;
            case 4:
              where = "vip_favorite_sort";
              break;
          }

          String label = null;
          // Maps the pressed button to the label: positive gives "vip_cta", negative gives
          // "log_in", neutral gives "cancel".
          switch (which) {
            case POSITIVE:
              label = "vip_cta";
              break;
            case NEGATIVE:
              label = "log_in";
              break;
            case NEUTRAL:
              label = "cancel";
              break;
          }

          // Either value may be null; for example, mode 7 logs a null where.
          eventBundle.putString("where", where);
          eventBundle.putString("label", label);

          analyticsDaemon.logEvent("member_feature_requirement_label_clicked", eventBundle);
        });

    // The login action is added only for logged-out users, so logged-in users never see it.
    if (!prefDaemon.isLoggedIn()) {
      builder.f(2131623970)
          .b((dialog, which) -> startActivity(new Intent(getActivity(), LoginActivity.class)));
    }

    return builder.c();
  }
}
