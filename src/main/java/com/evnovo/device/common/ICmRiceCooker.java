/*
 * Rice cooker operations on top of IDevice; each call reports its outcome through a CommonHandler,
 * with status reads typed as CookerStatus and the other calls typed as raw strings.
 */
package com.evnovo.device.common;

import com.evnovo.device.bean.CookerStatus;
import com.evnovo.device.recipe.Recipe;

public interface ICmRiceCooker extends IDevice{

    void setMenu(Recipe recipe, CommonHandler<String> handler);

    void setStart(Recipe recipe, CommonHandler<String> handler);

    void getProp(CommonHandler<CookerStatus> handler);

    void endCook(CommonHandler<String> handler);

    void subscribeNotifications(CommonHandler<String> requestCompletionHandler, CommonHandler<CookerStatus> notificationHandler);

    void unsubscribeNotifications(CommonHandler<String> handler);
    void getHistory(CommonHandler<String> handler);
}
