/*
 * One click listener class serves five developer-tool toggles. The action index given at
 * construction picks which static DevToolController toggle runs. Each toggle receives the same
 * preference daemon, context and controller, plus the clicked view.
 */
package listeners;

import android.content.Context;
import android.view.View;

import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.util.DevToolController;

public final class DevToolFullClickListener implements View.OnClickListener {

  /**
   * Values outside 0 to 3 are not rejected; all of them fall through to the forced-native-ad
   * toggle.
   */
  public final int action;
  public final PrefDaemon daemon;
  public final Context context;
  public final DevToolController controller;

  public DevToolFullClickListener(PrefDaemon daemon, Context context,
      DevToolController controller, int action) {
    this.action = action;
    this.daemon = daemon;
    this.context = context;
    this.controller = controller;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0 -> DevToolController.toggleEeaMode(daemon, context, controller, v);
      case 1 -> DevToolController.toggleAdLoadFail(daemon, context, controller, v);
      case 2 -> DevToolController.toggleDebugMode(daemon, context, controller, v);
      case 3 -> DevToolController.toggleAdDebugMessage(daemon, context, controller, v);
      default -> DevToolController.toggleForceNativeAd(daemon, context, controller, v);
    }
  }
}
