/*
 * Completes a rice cooker Recipe from a download response. setRecipe and setDevice must be called
 * first, because onSucceed(String) rebuilds the stored recipe through its builder using the
 * device. The script is read from the first result entry, and the recipe is then handed to the
 * abstract onSucceed; failures go to onFailure.
 */
package com.evnovo.device.http;

import android.util.Log;

import com.evnovo.device.BuildConfig;
import com.evnovo.device.common.CommonHandler;
import com.evnovo.device.common.IDevice;
import com.evnovo.device.recipe.Recipe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class DownloadRiceRecipeHandler implements CommonHandler<String> {
    String TAG = this.getClass().getSimpleName();

    private Recipe recipe;
    private IDevice device;

    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
    }

    public void setDevice(IDevice device) {
        this.device = device;
    }

    @Override
    public void onSucceed(String s){
        if (BuildConfig.debug) {
            // Logs only when the build's debug flag is set.
            Log.d(TAG, "onSucceed: ");
        }
        try {
            JSONObject json  = new JSONObject(s);
            // A missing state becomes -1, which is treated as a failure like every value other
            // than 1.
            int state = json.optInt("state", -1);
            String msg = json.optString("message");
            if (state == 1) {
                JSONArray result = json.optJSONArray("result");
                // A missing result, entry or cookscript is not an error: the recipe set earlier is
                // passed on unchanged.
                if (result != null && result.length() > 0){
                    JSONObject object = result.optJSONObject(0);
                    if (object != null) {
                        JSONObject cookscript = object.optJSONObject("cookscript");
                        if (cookscript != null) {
                            String code = cookscript.optString("cookcode");
                            String profile = cookscript.optString("cookprofile");
                            // optString gives an empty string for absent keys, so these length
                            // checks decide; cookcode wins over cookprofile when both are present.
                            if (code != null && code.length() > 0) {
                                this.recipe = recipe.newBuilder().updateCookData(code,device).build();
                            } else if (profile != null && profile.length() > 0) {
                                this.recipe = recipe.newBuilder().updateCookData(profile,device).build();
                            }
                        }
                    }
                }
            } else {
                onFailure(state,msg);
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON reports code -1 with the parser's message and skips the success
            // callback.
            onFailure(-1, e.getMessage());
            return;
        }
        onSucceed(recipe);
    }

    @Override
    public void onFailed(int code, String message) {
        onFailure(code, message);
    }

    public abstract void onSucceed(Recipe recipe);
    public abstract void onFailure(int code, String message);
}
