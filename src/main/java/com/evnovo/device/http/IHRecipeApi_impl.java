/*
 * Client for the IH recipe service. Most methods pack their arguments into a string map, have the
 * NetWork helpers build a request from a relative path, and enqueue it; sortRecipes and
 * addStartCookerHist use absolute URLs instead. Calls that return raw text pass the caller's
 * handler straight to NetWork. Typed calls wrap the handler in an IHResultCallBack subclass, whose
 * payload is turned into IHModel objects using the device's model and whose failures are forwarded
 * unchanged. createCustom and editCustom check the recipe name and fail through the handler before
 * any request is made.
 */
package com.evnovo.device.http;

import com.evnovo.device.bean.RecipeBody;
import com.evnovo.device.bean.RecipeSort;
import com.evnovo.device.common.CommonHandler;
import com.evnovo.device.common.IDevice;
import com.evnovo.device.http.api.IHRecipeApi;
import com.evnovo.device.model.IHCookBase;
import com.evnovo.device.recipe.IHModel;
import com.evnovo.device.utils.Logger;
import com.evnovo.device.utils.TextUtil;
import com.google.gson.Gson;
import com.miot.api.MiotManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;

public class IHRecipeApi_impl implements IHRecipeApi {
    @Override
    public void regDevice(String deviceName, String deviceUid, String deviceModelName,
                          String latitude, String longitude, String adminUserId,
                          String adminUserName, String ownerUserId, String ownerUserName,
                          CommonHandler<String> handler) {
        HashMap<String, String>  params = new HashMap<>();
        // The admin arguments map to userId and userName and the owner arguments to ownerId and
        // ownerName; every value is put as given, nulls included.
        params.put("name", deviceName);
        params.put("deviceId", deviceUid);
        params.put("deviceModelName", deviceModelName);
        params.put("latitude",latitude);
        params.put("longitude",longitude);
        params.put("userId", adminUserId);
        params.put("userName", adminUserName);
        params.put("ownerId", ownerUserId);
        params.put("ownerName", ownerUserName);
        Request request = NetWork.getIHBaseUrlRequest("device/regdevice", params);
        // The caller's handler gets the raw response text; nothing is parsed here.
        NetWork.enqueue(request, handler);
    }

    @Override
    public void regDevice(IHCookBase ihCooker, CommonHandler<String> handler) {

        // Location, the signed-in account and owner info are read here. If any of these throws,
        // the exception is printed and the handler gets a failure callback.
        try {
            String deviceName = ihCooker.getName();
            String deviceUid = ihCooker.getDeviceId();
            String deviceModelName = ihCooker.getDeviceModel();
            // Concatenating with an empty string turns the coordinate into its text form, whatever
            // numeric type getLatitude returns.
            String latitude =  "" + ihCooker.getDevice().getLatitude();
            String longitude = "" + ihCooker.getDevice().getLongitude();
            // The admin fields come from MiotManager's people manager rather than from the cooker,
            // so they can differ from the owner fields read just after.
            String adminUserId =  MiotManager.getPeopleManager().getPeople().getUserId();
            String adminUserName = MiotManager.getPeopleManager().getPeople().getUserName();
            String ownerUserId = ihCooker.getOwnerInfo().getUserId();
            String ownerUserName = ihCooker.getOwnerInfo().getUserName();
            regDevice(deviceName,deviceUid,deviceModelName,latitude,longitude,adminUserId,
                    adminUserName,ownerUserId,ownerUserName,handler);
        } catch (Exception e) {
            e.printStackTrace();
            // String.valueOf(e) gives the exception's class name and message, which becomes the
            // failure text with code -1.
            handler.onFailed(-1, String.valueOf(e));
        }
    }

    @Override
    public void addCollect(CommonHandler<String> handler) {
        // The parameter map stays empty, so the request is identified by its path alone.
        HashMap<String, String>  params = new HashMap<>();
        Request request = NetWork.getIHBaseUrlRequest("recipe/manager/op", params);
        NetWork.enqueue(request, handler);
    }

    @Override
    public void sortRecipes(IDevice iHdevice, List<RecipeSort> recipeSorts, CommonHandler<String> handler) {
        // Gson serializes the whole sort list into the JSON request body; the device id goes in
        // the query string of an absolute URL instead of through the NetWork path helpers.
        String json = new Gson().toJson(recipeSorts);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(mediaType, json);
        Request request = new Request.Builder()
                .url("https://recipe-api.example/v1/recipe/manager/sort?deviceid=" + iHdevice.getDeviceId())
                .post(body)
                .build();
        NetWork.enqueue(request, handler);
    }

    @Override
    public void getIHModel(IDevice device,String recipId, final CommonHandler<IHModel> handler) {
        HashMap<String, String>  params = new HashMap<>();
        params.put("recipId",recipId);
        Request request = NetWork.getIHBaseUrlRequest("recipe/detail", params);
        // The typed wrapper has Gson decode the payload straight into an IHModel, with no
        // conversion step, unlike the list calls below.
        NetWork.enqueue(request, new IHResultCallBack<IHModel>() {
            @Override
            public void onSuccess(IHModel ihModel) {
                handler.onSucceed(ihModel);
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailed(code, message);
            }
        });
    }

    @Override
    public void getOfficialIHModels(final IDevice iHdevice, int pageNo, int pageSize, final CommonHandler<List<IHModel>> handler) {
        HashMap<String, String>  params = new HashMap<>();
        params.put("deviceid", iHdevice.getDeviceId());
        params.put("pageno", String.valueOf(pageNo));
        params.put("perpage", String.valueOf(pageSize));
        Request request = NetWork.getIHBaseUrlRequest("recipe/official", params);
        NetWork.enqueue(request, new IHResultCallBack<List<RecipeBody>>() {
            @Override
            public void onSuccess(List<RecipeBody> result) {
                // Payload items are decoded as RecipeBody and converted with the device's model;
                // pageNo and pageSize go out as pageno and perpage.
                handler.onSucceed(IHModel.toIHModelList(result, iHdevice.getModel()));
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailed(code, message);
            }
        });
    }

    @Override
    public void getMineIHModels(final IDevice iHdevice, final CommonHandler<List<IHModel>> handler) {
        HashMap<String, String>  params = new HashMap<>();
        params.put("deviceid", iHdevice.getDeviceId());
        Request request = NetWork.getIHBaseUrlRequest("recipe/manager/my", params);
        NetWork.enqueue(request, new IHResultCallBack<List<RecipeBody>>() {
            @Override
            public void onSuccess(List<RecipeBody> result) {
                // Converts with toIHModelMenuList rather than toIHModelList as the paged calls do,
                // and sends no paging parameters.
                handler.onSucceed(IHModel.toIHModelMenuList(result, iHdevice.getModel()));
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailed(code, message);
            }
        });
    }

    @Override
    public void setManagerReset(IDevice iHdevice, CommonHandler<String> handler) {
        HashMap<String, String>  params = new HashMap<>();
        // The device id is appended to the path as a query string while the JSON body map stays
        // empty.
        Request request = NetWork.postJsonIHBaseUrlRequest("recipe/manager/reset?deviceid="+iHdevice.getDeviceId(), params);
        NetWork.enqueue(request, handler);
    }

    @Override
    public void getManagerList(final IDevice iHdevice, int pageNo, int pageSize, final CommonHandler<List<IHModel>> handler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceid", iHdevice.getDeviceId());
        params.put("pageno", String.valueOf(pageNo));
        params.put("perpage", String.valueOf(pageSize));
        // Same paging and conversion as getOfficialIHModels; only the path differs.
        Request request = NetWork.getIHBaseUrlRequest("recipe/manager/mylist", params);
        NetWork.enqueue(request, new IHResultCallBack<List<RecipeBody>>() {
            @Override
            public void onSuccess(List<RecipeBody> result) {
                handler.onSucceed(IHModel.toIHModelList(result, iHdevice.getModel()));
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailed(code, message);
            }
        });
    }

    @Override
    public void getCustomIHModels(final IDevice iHdevice, int pageNo, int pageSize, final CommonHandler<List<IHModel>> handler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceid", iHdevice.getDeviceId());
        params.put("pageno", String.valueOf(pageNo));
        params.put("perpage", String.valueOf(pageSize));
        // Same paging and conversion again, against the custom collection path.
        Request request = NetWork.getIHBaseUrlRequest("recipe/collect/custom", params);
        NetWork.enqueue(request, new IHResultCallBack<List<RecipeBody>>() {
            @Override
            public void onSuccess(List<RecipeBody> result) {
                handler.onSucceed(IHModel.toIHModelList(result, iHdevice.getModel()));
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailed(code, message);
            }
        });
    }

    @Override
    public void createCustom(final IDevice iHdevice, final String name, int firePower, int temperature,
                             int duration, final CommonHandler<IHModel> handler) {
        // Validation runs before any network work: when findInvalidChar returns a character, the
        // handler fails with code -5 and that character in the message, and no request is sent.
        String invalidChar = TextUtil.findInvalidChar(name);
        if (invalidChar != null) {
            handler.onFailed(-5, String.format("设备无法识别文字：%1$s", invalidChar));
            return;
        }
        HashMap<String, String>  params = new HashMap<>();
        params.put("deviceid", iHdevice.getDeviceId());
        params.put("name", name);
        // Numeric settings are sent as decimal text; for example, firePower 5 becomes the string
        // 5.
        params.put("firePower", String.valueOf(firePower));
        params.put("temperature", String.valueOf(temperature));
        params.put("duration", String.valueOf(duration));
        params.put("model", iHdevice.getModel());
        Request request = NetWork.postJsonIHBaseUrlRequest("recipe/collect/createglobalnew", params);
        NetWork.enqueue(request, new IHResultCallBack<RecipeBody>() {
            @Override
            public void onSuccess(RecipeBody result) {
                // The server result is flagged as a custom recipe before conversion; a null result
                // skips the flag and is passed to toIHModel as is.
                if (result != null) {
                    result.setCustomRecipe(true);
                }
                handler.onSucceed(IHModel.toIHModel(result, iHdevice.getModel()));
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailed(code, message);
            }
        });
    }

    @Override
    public void editCustom(final IDevice iHdevice, IHModel ihModel, final CommonHandler<IHModel> handler) {
        // Same name check as createCustom, applied to the model's current name.
        String invalidChar = TextUtil.findInvalidChar(ihModel.getName());
        if (invalidChar != null) {
            handler.onFailed(-5, String.format("设备无法识别文字：%1$s", invalidChar));
            return;
        }
        HashMap<String, String>  params = new HashMap<>();
        params.put("deviceid", iHdevice.getDeviceId());
        // getId must be non-null here, since toString is called on it directly.
        params.put("id", ihModel.getId().toString());
        params.put("name", ihModel.getName());
        params.put("firePower", String.valueOf(ihModel.getFirePower()));
        params.put("temperature", String.valueOf(ihModel.getTemperature()));
        params.put("duration", String.valueOf(ihModel.getDuration()));
        params.put("model", iHdevice.getModel());
        Request request = NetWork.postJsonIHBaseUrlRequest("recipe/collect/editglobalnew", params);
        NetWork.enqueue(request, new IHResultCallBack<RecipeBody>() {
            @Override
            public void onSuccess(RecipeBody result) {
                if (result != null) {
                    result.setCustomRecipe(true);
                }
                handler.onSucceed(IHModel.toIHModel(result, iHdevice.getModel()));
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailed(code, message);
            }
        });
    }

    @Override
    public void deleteCustom(IDevice iHdevice, List<IHModel> list, CommonHandler<String> handler) {
        HashMap<String, String>  params = new HashMap<>();
        params.put("deviceid", iHdevice.getDeviceId());
        List<String> idlst = new ArrayList<>();
        if (list != null) {
            for (IHModel ih : list) {
                // Ids are collected as text, so a null id becomes the string null.
                idlst.add(String.valueOf(ih.getId()));
            }
        }
        // With a null or empty list the recipeids parameter is left out, but the request is still
        // sent.
        if (idlst.size() > 0) {
            // JSONArray renders the ids as a quoted array, then brackets and quotes are stripped;
            // ids 12 and 34 give ["12","34"] and then 12,34.
            String ids = new JSONArray(idlst).toString().replace("[", "").replace("]", "").replaceAll("\"", "");
            Logger.d(ids);
            params.put("recipeids", ids);
        }
        // Uses postIHBaseUrlRequest rather than the JSON variant used by create and edit, and
        // hands back the raw response text.
        Request request = NetWork.postIHBaseUrlRequest("recipe/collect/del", params);
        NetWork.enqueue(request, handler);
    }

    @Override
    public void getRecipeList(final IDevice iHdevice, String keyword, String categroyId, int pageNo,
                              final int pageSize, final CommonHandler<List<IHModel>> handler) {
        HashMap<String, String>  params = new HashMap<>();
        params.put("deviceid", iHdevice.getDeviceId());
        // keyword and categroyId are put as given, even when null or empty.
        params.put("keyword", keyword);
        params.put("categoryid", categroyId);
        params.put("pageno", String.valueOf(pageNo));
        params.put("perpage", String.valueOf(pageSize));
        Request request = NetWork.getIHBaseUrlRequest("recipe/list", params);
        NetWork.enqueue(request, new IHResultCallBack<List<RecipeBody>>() {
            @Override
            public void onSuccess(List<RecipeBody> result) {
                handler.onSucceed(IHModel.toIHModelList(result, iHdevice.getModel()));
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailed(code, message);
            }
        });
    }

    @Override
    public void getRecipeCategoryid(CommonHandler<String> handler) {
        // No parameters; the raw category response goes to the handler unparsed.
        Request request = NetWork.getIHBaseUrlRequest("recipe/category/list", new HashMap<String, String>());
        NetWork.enqueue(request, handler);
    }

    @Override
    public void getRecipeInfo(final IDevice iHdevice, String recipId, CommonHandler<IHModel> handler) {
        HashMap<String, String>  params = new HashMap<>();
        params.put("id",recipId);
        params.put("deviceid",iHdevice.getDeviceId());
        // The recipe id is sent twice, in the path via String.format and as the id parameter,
        // alongside the device id.
        Request request = NetWork.getIHBaseUrlRequest(String.format("recipe/web/apiinfo/%s",recipId), params);
        NetWork.enqueue(request, new IHResultCallBack<RecipeBody>() {
            @Override
            public void onSuccess(RecipeBody recipeBody) {
                handler.onSucceed(IHModel.toIHModel(recipeBody,iHdevice.getModel()));
            }

            @Override
            public void onFailure(int code, String message) {
                handler.onFailed(code, message);
            }
        });
    }

    @Override
    public void getRecipeHotComment(String recipId, CommonHandler<String> handler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("recipeid", recipId);
        Request request = NetWork.getIHBaseUrlRequest("recipecomment/toptwo", params);
        // Comment responses are returned as raw text, so callers decode them themselves.
        NetWork.enqueue(request, handler);
    }

    @Override
    public void getRecipeComment(String recipId, int pageNo, int pageSize, CommonHandler<String> handler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("recipeid", recipId);
        params.put("pageno", String.valueOf(pageNo));
        // Paging arguments go out as pageno and perpage, as in the recipe list calls.
        params.put("perpage", String.valueOf(pageSize));
        Request request = NetWork.getIHBaseUrlRequest("recipecomment/more", params);
        NetWork.enqueue(request, handler);
    }

    @Override
    public void addComment(IDevice iHdevice, String recipId, String fromUiId, String fromNickName, String content, CommonHandler<String> handler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("recipeId", recipId);
        params.put("userId", fromUiId);
        params.put("userName", fromNickName);
        params.put("deviceId", iHdevice.getDeviceId());
        params.put("contents", content);
        // Adding a comment uses the same getIHBaseUrlRequest helper as the query calls above, with
        // the device id under deviceId.
        Request request = NetWork.getIHBaseUrlRequest("recipecomment/add", params);
        NetWork.enqueue(request, handler);
    }

    @Override
    public void addStartCookerHist(String data) {
        // data is sent as-is as the JSON body to a separate absolute URL.
        Request request = NetWork.PostJsonRequest("https://stats.example/device/command/add", data);
        // Both callbacks are empty, so the caller never learns whether the record was stored.
        NetWork.enqueue(request, new CommonHandler() {
            @Override
            public void onSucceed(Object result) {

            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

}
