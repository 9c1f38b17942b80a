/*
 * Click listener for two developer-tool lists. Action 0 opens the deep-link list through
 * DevToolController, and any other action opens the notification test list; both receive the
 * controller, the context and the clicked view.
 */
package listeners;

import android.content.Context;
import android.view.View;

import com.dalnorix.icook.util.DevToolController;

public final class DevToolSimpleClickListener implements View.OnClickListener {

  public final int action;
  public final DevToolController controller;
  public final Context context;

  public DevToolSimpleClickListener(DevToolController controller, Context context, int action) {
    this.action = action;
    this.controller = controller;
    this.context = context;
  }

  @Override
  public void onClick(View v) {
    switch (action) {
      case 0 -> DevToolController.showDeepLinkList(controller, context, v);
      default -> DevToolController.showNotificationTestList(controller, context, v);
    }
  }
}
