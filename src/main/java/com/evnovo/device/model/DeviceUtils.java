/*
 * Static entry points that take a generic IDevice, check whether it is a CookerBase or an
 * IHCookBase, and route each request to that device's service or to the recipe APIs from NetWork.
 * Results return through CommonHandler callbacks. Several calls chain asynchronously: a status
 * read feeds a recipe lookup, a recipe fetch feeds a start command, and a menu fetch feeds a sync
 * to the device and a server sort. In the type-checked methods, a device of another type is
 * skipped and the handler is never called.
 */
package com.evnovo.device.model;

import android.util.Log;

import com.evnovo.device.bean.CookerSetting;
import com.evnovo.device.bean.CookerStatus;
import com.evnovo.device.bean.IHProp;
import com.evnovo.device.bean.RecipeSort;
import com.evnovo.device.common.CommonHandler;
import com.evnovo.device.common.ICookerData;
import com.evnovo.device.common.IDevice;
import com.evnovo.device.common.IStatus;
import com.evnovo.device.http.NetWork;
import com.evnovo.device.recipe.IHModel;
import com.evnovo.device.recipe.Recipe;
import com.evnovo.device.service.MiotDeviceService;
import com.miot.common.abstractdevice.AbstractDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceUtils {

    static String TAG = "miot.DeviceUtils";

    /**
     * There is no type check here; the call goes to whatever service the device's createService
     * built.
     */
    public static void getProp(IDevice dev, CommonHandler<IStatus> handler) {
        dev.getDeviceService().getProp(handler);
    }

    public static void getCookerProp(IDevice dev, final CommonHandler<CookerStatus> handler) {
        if (dev instanceof CookerBase) {
            CookerBase device = (CookerBase) dev;
            // Adapts the generic IStatus callback to the typed one; the cast relies on the cooker
            // service reporting a CookerStatus.
            device.getDeviceService().getProp(new CommonHandler<IStatus>() {
                @Override
                public void onSucceed(IStatus s) {
                    handler.onSucceed((CookerStatus) s);
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    handler.onFailed(code, errorMsg);
                }
            });
        }
    }

    public static void getCookerInfo(IDevice dev, CommonHandler<Recipe> handler) {
        if (dev instanceof CookerBase) {
            CookerBase device = (CookerBase) dev;
            getCookerProp(dev, new CommonHandler<CookerStatus>() {
                @Override
                public void onSucceed(CookerStatus s) {
                    // The favorite value from the live status is used as the recipe id for the
                    // server lookup, so the recipe fetch starts only after the status read
                    // succeeds.
                    NetWork.getInstance().getRecipApi().getRecipe(device, String.valueOf(s.getFavorite()), handler);
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    handler.onFailed(code, errorMsg);
                }
            });
        }
    }

    public static void getIHCookerProp(IDevice dev, final CommonHandler<IHProp> handler) {
        if (dev instanceof IHCookBase) {
            IHCookBase device = (IHCookBase) dev;
            device.getDeviceService().getProp(new CommonHandler<IStatus>() {
                @Override
                public void onSucceed(IStatus s) {
                    // The cast relies on the IH cooker service reporting an IHProp.
                    handler.onSucceed((IHProp) s);
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    handler.onFailed(code, errorMsg);
                }
            });
        }
    }

    public static void getIHCookerWiFiLed(IDevice dev, final CommonHandler<Boolean> belt) {
        if (dev instanceof IHCookBase) {
            getIHCookerProp(dev, new CommonHandler<IHProp>() {
                @Override
                public void onSucceed(IHProp props) {
                    // An offline device is reported through this handler's own onFailed with code
                    // -2, which forwards the failure to belt.
                    if (props.isOnline()) {
                        belt.onSucceed(props.getWifiStatus());
                    } else {
                        onFailed(-2, "离线");
                    }
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    belt.onFailed(code, errorMsg);
                }
            });
        }
    }


    /**
     * Only matching pairs act: a CookerBase with a Recipe or an IHCookBase with an IHModel. Any
     * other combination does nothing and leaves the handler uncalled.
     */
    public static void setMenu(IDevice dev, ICookerData data, CommonHandler<String> handler) {
        if (dev instanceof CookerBase && data instanceof Recipe) {
            CookerBase device = (CookerBase) dev;
            device.getDeviceService().setMenu((Recipe) data, handler);
        } else if (dev instanceof IHCookBase && data instanceof IHModel) {
            IHCookBase device = (IHCookBase) dev;
            device.getDeviceService().setMenu((IHModel) data, handler);
        }
    }


    public static void setIHModelDelete(IDevice dev, int index, String id, CommonHandler handler) {
        if (dev instanceof IHCookBase) {
            IHCookBase device = (IHCookBase) dev;
            device.getDeviceService().setDelete(index, id, handler);
        }
    }


    public static void setStart(IDevice dev, ICookerData data, CommonHandler<String> handler) {
        if (dev instanceof CookerBase && data instanceof Recipe) {
            Recipe recipe = (Recipe) data;
            final CookerBase device = (CookerBase) dev;
            // A recipe that allows rice choice and has a positive rice id is first replaced by its
            // rice-specific version from the server. For example, rice id 0 skips the fetch and
            // starts the recipe as given.
            if (recipe.isCanChooseRice() && recipe.getRiceId() > 0) {
                NetWork.getInstance().getRecipApi().getRiceRecipe(recipe, device, new CommonHandler<Recipe>() {
                    @Override
                    public void onSucceed(Recipe recipe2) {
                        device.getDeviceService().setStart(recipe2, handler);
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {
                        handler.onFailed(code, errorMsg);
                    }
                });
            } else {
                device.getDeviceService().setStart(recipe, handler);
            }
        } else if (dev instanceof IHCookBase && data instanceof IHModel) {
            IHCookBase device = (IHCookBase) dev;
            device.getDeviceService().startCooking((IHModel) data, handler);
        }
    }

    /**
     * Fetches the recipe by id with the API that matches the device type, then re-enters the
     * ICookerData overload, which checks the type again before starting.
     */
    public static void setStart(final IDevice dev, String recipeId, final CommonHandler<String> handler) {
        if (dev instanceof CookerBase) {
            NetWork.getInstance().getRecipApi().getRecipe(dev, recipeId, new CommonHandler<Recipe>() {
                @Override
                public void onSucceed(Recipe result) {
                    setStart(dev, result, handler);
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    handler.onFailed(code, errorMsg);
                }
            });
        } else if (dev instanceof IHCookBase) {
            NetWork.getInstance().getIHRecipeApi().getRecipeInfo(dev, recipeId, new CommonHandler<IHModel>() {
                @Override
                public void onSucceed(IHModel result) {
                    setStart(dev, result, handler);
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    handler.onFailed(code, errorMsg);
                }
            });
        }
    }

    /**
     * Both device types accept the same endCook call, but through different service classes.
     */
    public static void setEnd(IDevice dev, CommonHandler<String> handler) {
        if (dev instanceof CookerBase) {
            CookerBase device = (CookerBase) dev;
            device.getDeviceService().endCook(handler);
        } else if (dev instanceof IHCookBase) {
            IHCookBase device = (IHCookBase) dev;
            device.getDeviceService().endCook(handler);
        }
    }

    @SuppressWarnings("unchecked")
    public static void getHistory(IDevice dev, CommonHandler<String> handler) {
        if (dev instanceof CookerBase) {
            CookerBase device = (CookerBase) dev;
            device.getDeviceService().getHistory(handler);
        } else if (dev instanceof IHCookBase) {
            IHCookBase device = (IHCookBase) dev;
        }
    }

    @SuppressWarnings("unchecked")
    public static void unsubscribeNotifications(IDevice dev, CommonHandler<String> handler) {
        // getDeviceService may build the service on this first call. Later calls return the same
        // cached instance, so the check and the cast see one object.
        if (dev.getDeviceService() instanceof MiotDeviceService) {
            MiotDeviceService service = (MiotDeviceService) dev
                    .getDeviceService();
            service.unsubscribeNotifications(handler);
        }
    }

    @SuppressWarnings("unchecked")
    public static void subscribeNotifications(IDevice dev,
                                              CommonHandler<String> handler, CommonHandler<IStatus> propHandler) {
        // Only a MiotDeviceService supports subscriptions. For any other service the call is a
        // no-op, and neither handler is called.
        if (dev.getDeviceService() instanceof MiotDeviceService) {
            MiotDeviceService service = (MiotDeviceService) dev
                    .getDeviceService();
            service.subscribeNotifications(handler, propHandler);
        }
    }


    public static void getSetting(IDevice dev, final CommonHandler<CookerSetting> handler) {

        if (dev instanceof CookerBase) {
            getCookerProp(dev, new CommonHandler<CookerStatus>() {
                @Override
                public void onSucceed(CookerStatus s) {
                    // Only the setting part of the full cooker status is passed on.
                    handler.onSucceed(s.getCookerSetting());
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    handler.onFailed(code, errorMsg);
                }
            });
        }
    }

    public static double[] getDeviceLatitudeAndLongitude(IDevice dev) {
        // Both values start at -1, so a device that is not an AbstractDevice yields {-1, -1}.
        double jingdu = -1, weidu = -1;
        double[] array = new double[]{jingdu, weidu};
        if (dev instanceof AbstractDevice) {
            AbstractDevice device = (AbstractDevice) dev;
            // Element 0 of the result holds the latitude and element 1 the longitude, whatever the
            // local names suggest.
            jingdu = device.getDevice().getLatitude();
            weidu = device.getDevice().getLongitude();
        }
        array[0] = jingdu;
        array[1] = weidu;
        return array;
    }

    public static void setSetting(IDevice dev, CookerSetting cs, CommonHandler<String> handler) {
        if (dev instanceof CookerBase) {
            CookerBase device = (CookerBase) dev;
            // The setting is serialized by build() and sent as an interaction command.
            device.getDeviceService().setInteraction(cs.build(), handler);
        }
    }


    public static void setWifiLed(IDevice dev, boolean enabled, CommonHandler<String> handler) {
        if (dev instanceof IHCookBase) {
            IHCookBase device = (IHCookBase) dev;
            device.getDeviceService().setWifiState(enabled, handler);
        }
    }


    /**
     * Fetches the user's collected models and the manager list, merged in that order, then pushes
     * favorites to the device and sends the sort order to the server.
     */
    public static void setSynIHCookerMenu(IDevice dev, final CommonHandler<String> handler) {
        if (dev instanceof IHCookBase) {
            final IHCookBase device = (IHCookBase) dev;
            getIHCookerMenuAndCollect(dev, new CommonHandler<List<IHModel>>() {
                @Override
                public void onSucceed(List<IHModel> data) {
                    setIHCookerManagerAndMenu(device, data, handler);
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    handler.onFailed(code, errorMsg);
                }
            });
        }
    }

    public static void setManagerReset(IDevice dev, final CommonHandler<String> handler) {
        if (dev instanceof IHCookBase) {
            final IHCookBase device = (IHCookBase) dev;
            // The server reset runs first; the device is told to recover only after it succeeds,
            // so a server failure leaves the device untouched.
            NetWork.getInstance().getIHRecipeApi().setManagerReset(dev, new CommonHandler<String>() {
                @Override
                public void onSucceed(String msg) {
                    device.getDeviceService().setRecover(handler);
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    handler.onFailed(code, errorMsg);
                }
            });
        }
    }


    protected static void setIHCookerMenuList(IDevice dev, List<IHModel> menus, CommonHandler<String> handler) {
        // A null list only logs; the handler is never called.
        if (menus == null) {
            Log.e(TAG, "menus is null");
            return;
        }
        if (dev instanceof IHCookBase) {
            IHCookBase device = (IHCookBase) dev;
            // the cooker holds 8 menu slots; unused slots are cleared
            for (int i = 0; i < 8; i++) {
                // The handler can fire once per slot, up to 8 times. For 3 menus, slots 0 and 1
                // get method type 0, slot 2 gets type 1, and slots 3 to 7 are deleted with id "0".
                // Menus past the eighth are ignored.
                if (menus.size() > i) {
                    IHModel ihModel = menus.get(i);
                    // Only the last menu written gets method type 1.
                    if (i < menus.size() - 1) {
                        ihModel.setMethodType(0);
                    } else {
                        ihModel.setMethodType(1);
                    }
                    // Mutates the caller's models: each favorite index becomes its slot position.
                    ihModel.setFavoriteIndex(i);
                    setMenu(device, ihModel, handler);
                } else {
                    setIHModelDelete(device, i, "0", handler);
                }
            }
        }
    }

    public static void setIHCookerManagerAndMenu(IDevice dev, List<IHModel> menus, final CommonHandler<String> handler) {
        List<IHModel> colletList = new ArrayList<>();
        List<IHModel> managerList = new ArrayList<>();
        List<RecipeSort> sortList = new ArrayList<>();
        if (dev instanceof IHCookBase) {
            // A null or empty list leaves every list empty, so all 8 device slots are cleared and
            // an empty sort list is sent.
            if (menus != null && menus.size() > 0) {
                for (int i = 0; i < menus.size(); i++) {
                    IHModel ihModel = menus.get(i);
                    if (ihModel.isFavorite()) {
                        // Every model goes into the sort list. The middle value is 0 for a default
                        // recipe, otherwise 1 if collected and 0 if not. The last value is 1 for
                        // favorites and 0 for the rest.
                        sortList.add(new RecipeSort(ihModel.getId(), (ihModel.isDefaultRecipe() ? 0 : (ihModel.isCollect() ? 1 : 0)), 1));
                        colletList.add(ihModel);
                    } else {
                        sortList.add(new RecipeSort(ihModel.getId(), (ihModel.isDefaultRecipe() ? 0 : (ihModel.isCollect() ? 1 : 0)), 0));
                        managerList.add(ihModel);
                    }
                }
            }
            // Device writes use a handler that ignores both outcomes, so the caller learns only
            // the server sort result. The sort request is issued without waiting for the device
            // writes.
            setIHCookerMenuList(dev, colletList, new CommonHandler<String>() {
                @Override
                public void onSucceed(String msg) {
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                }
            });

            NetWork.getInstance().getIHRecipeApi().sortRecipes(dev, sortList, handler);
        }
    }

    public static void getIHCookerMenuAndCollect(final IDevice dev, final CommonHandler<List<IHModel>> handler) {
        if (dev instanceof IHCookBase) {
            // The collected models are added first, so favorites keep their server order at the
            // front of the merged list.
            final List<IHModel> data = new ArrayList<>();
            NetWork.getInstance().getIHRecipeApi().getMineIHModels(dev, new CommonHandler<List<IHModel>>() {
                @Override
                public void onSucceed(List<IHModel> collectList) {
                    data.addAll(collectList);
                    // The second request starts only after the first succeeds. A failure of either
                    // goes to the handler, and the partial list is never delivered.
                    NetWork.getInstance().getIHRecipeApi().getManagerList(dev, 1, 500, new CommonHandler<List<IHModel>>() {
                        @Override
                        public void onSucceed(List<IHModel> managerList) {
                            data.addAll(managerList);
                            handler.onSucceed(data);
                        }

                        @Override
                        public void onFailed(int code, String errorMsg) {
                            handler.onFailed(code, errorMsg);
                        }
                    });
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    handler.onFailed(code, errorMsg);
                }
            });

        }
    }

    public static void getCookerDefaultRecipe(IDevice dev, CommonHandler<List<Recipe>> handler) {
        if (dev instanceof CookerBase) {
            CookerBase device = (CookerBase) dev;
            // The server returns the default recipes for this cooker.
            NetWork.getInstance().getRecipApi().getAutoDefaultRecipe(device, handler);
        }
    }


}
