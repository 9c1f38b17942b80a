/*
 * Routes a developer-tool button press to one of seven static DevToolController actions, chosen by
 * an action index. Each action gets the stored context and preference daemon plus the clicked
 * view, so one class serves every reset button and the version dialog.
 */
package listeners;

import android.content.Context;
import android.view.View;

import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.util.DevToolController;

public final class DevToolPrefClickListener implements View.OnClickListener {

  public final int action;
  public final Context context;
  public final PrefDaemon daemon;

  /**
   * This constructor fixes action at 5, so a listener built this way always opens the version
   * dialog.
   */
  public DevToolPrefClickListener(Context context,
      PrefDaemon daemon) {
    action = 5;
    this.context = context;
    this.daemon = daemon;
  }

  /**
   * The parameters come daemon first here, unlike the context-first order of the other
   * constructor.
   */
  public DevToolPrefClickListener(PrefDaemon daemon, Context context, int action) {
    this.action = action;
    this.daemon = daemon;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    // Any action other than 0 to 5, negative values included, reaches the new-user-promo reset in
    // the default branch.
    switch (action) {
      case 0 -> DevToolController.resetPolicyAgree(context, daemon, v);
      case 1 -> DevToolController.resetIsVip(context, daemon, v);
      case 2 -> DevToolController.resetFirstStartFlag(context, daemon, v);
      case 3 -> DevToolController.resetVipPortalTip(context, daemon, v);
      case 4 -> DevToolController.resetTooltipFlags(context, daemon, v);
      case 5 -> DevToolController.showVersionDialog(context, daemon, v);
      default -> DevToolController.resetNewUserPromo(context, daemon, v);
    }
  }
}
