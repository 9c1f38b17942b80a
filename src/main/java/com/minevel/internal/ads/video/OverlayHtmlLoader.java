/*
 * Parses an overlay descriptor (a uri, a required version and optional macro replacements) and
 * delivers the overlay HTML to an OverlayCallback. loadOverlay first looks for a cached copy in
 * the app's files directory and otherwise queues a Volley GET for the uri. A non-empty response is
 * written to that cache before delivery, while a network error or an empty body falls back to a
 * bundled raw resource. The cache holds the text as received, and every path applies the
 * replacements just before calling onLoaded, so replacement values can change without a new
 * download.
 */
package com.minevel.internal.ads.video;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.minevel.ads.Minevel;
import com.minevel.ads.R;
import com.minevel.internal.ads.network.VolleyQueue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OverlayHtmlLoader {

    @NonNull
    public final String uri;
    @NonNull
    public final ArrayList<Replacement> replacements;

    public OverlayHtmlLoader(JSONObject json) throws JSONException {
        // Both uri and version must be present, because getString throws JSONException otherwise;
        // version is read only for that check and its value is discarded.
        uri = json.getString("uri");
        json.getString("version");
        replacements = new ArrayList<>();
        // A missing replacements key yields null from optJSONArray, leaving the list empty so the
        // HTML is delivered unchanged.
        parseReplacements(json.optJSONArray("replacements"));
    }

    public void parseReplacements(JSONArray replacements) throws JSONException {
        if(replacements==null) return;
        // Each entry must carry string macro and value keys; a bad entry throws midway and leaves
        // the earlier entries added. Calling this again appends to the existing list.
        for(int i=0, j=replacements.length(); i<j; i++) {
            JSONObject replacementJson = replacements.getJSONObject(i);
            this.replacements.add(new Replacement(replacementJson.getString("macro"), replacementJson.getString("value")));
        }
    }

    public interface OverlayCallback {
        void onLoaded(String html);
    }

    /**
     * A literal text substitution: String.replace swaps every occurrence of macro for value, with
     * no regex involved.
     */
    public static final class Replacement {
        @NonNull
        public final String macro;
        @NonNull
        public final String value;

        public Replacement(@NonNull String macro, @NonNull String value) {
            this.macro = macro;
            this.value = value;
        }
    }

    /**
     * The cache name is the uri with every non-alphanumeric character dropped, wrapped in a fixed
     * prefix and .html, so a uri of v2/overlay.html gives
     * com.minevel_ads-android_v2overlayhtml.html.
     */
    public void loadOverlay(Context context, OverlayCallback callback) {
        // read from cache
        String fileName = "com.minevel_ads-android_" + uri.replaceAll("[^A-Za-z0-9]", "") + ".html";
        // On every call, every other file carrying the overlay prefix is deleted first, so only
        // the current uri's cached overlay is kept; failed deletions are only logged.
        for(File oldVideoCache : context.getFilesDir().listFiles()) {
            String file = oldVideoCache.getName();
            if(!file.equals(fileName) && file.startsWith("com.minevel_ads-android_")) {
                if(oldVideoCache.delete()) {
                    Minevel.log("FileUtil", "Delete " + file + " successfully.");
                } else {
                    Minevel.log("FileUtil", "Delete " + file + " failed.");
                }
            }
        }
        File cache = new File(context.getFilesDir(), fileName);
        // An existing cache file is used without checking its content: if reading it fails,
        // fileContent stays empty and that empty string is still delivered, with no network retry.
        if(cache.exists()) {
            String fileContent = "";
            FileInputStream inputStream = null;
            InputStreamReader streamReader = null;
            BufferedReader reader = null;
            try {
                inputStream = context.openFileInput(fileName);
                if(inputStream != null) {
                    streamReader = new InputStreamReader(inputStream);
                    reader = new BufferedReader(streamReader);
                    StringBuilder stringBuilder = new StringBuilder();
                    // Lines are rejoined with \n and no trailing newline, so a final line break is
                    // dropped and \r\n endings become \n.
                    String receiveString = reader.readLine();
                    if(receiveString != null) stringBuilder.append(receiveString);
                    while ((receiveString = reader.readLine()) != null) {
                        stringBuilder.append("\n").append(receiveString);
                    }
                    fileContent = stringBuilder.toString();
                }
            }
            catch (FileNotFoundException e) {
                Minevel.log("FileUtil", "File not found: " + e.toString());
            } catch (IOException e) {
                Minevel.log("FileUtil", "File read failed: " + e.toString());
            }
            finally {
                try {
                    if(reader != null) reader.close();
                    if(streamReader != null) streamReader.close();
                    if(inputStream != null) inputStream.close();
                } catch (IOException e) {
                    Minevel.log("FileUtil", "Release resource error: " + e.toString());
                }
            }
            // Replacements run in list order, each on the previous result: with A replaced by B
            // and then B by x, the text A ends up as x.
            for(Replacement replacement : replacements)
                fileContent = fileContent.replace(replacement.macro, replacement.value);
            Minevel.log("[Minevel SDK]", "Success to load overlay from local");
            callback.onLoaded(fileContent);
            return;
        }
        // read from server
        Response.Listener<String> responseListener = response -> writeOverlayFile(context, fileName, callback, response);
        Response.ErrorListener errorListener = error -> loadDefaultOverlay(context, callback, error);

        // The response goes to writeOverlayFile and any error to loadDefaultOverlay, so both
        // outcomes end in onLoaded.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, this.uri, responseListener, errorListener);
        // Get an instance of the app's shared queue.
        VolleyQueue volleyQueue = VolleyQueue.getInstance(context);
        synchronized (volleyQueue) {
            volleyQueue.getQueue().add(stringRequest);
        }
    }

    private void writeOverlayFile(Context context, String file, OverlayCallback callback, String overlay) {
        // An empty body counts as a failure: nothing is cached, so the next loadOverlay call tries
        // the network again, and this call gets the bundled default.
        if(overlay == null || overlay.equals("")) {
            loadDefaultOverlay(context, callback, new VolleyError("Empty overlay response"));
            return;
        }
        OutputStream outputStream = null;
        OutputStreamWriter writer = null;
        try {
            // MODE_PRIVATE replaces any earlier file of that name. A write error is only logged,
            // and the downloaded text is still delivered below.
            outputStream = context.openFileOutput(file, Context.MODE_PRIVATE);
            writer = new OutputStreamWriter(outputStream);
            writer.write(overlay);
            Minevel.log("FileUtil", "Write file: ".concat(overlay));
        } catch (IOException e) {
            Minevel.log("FileUtil", "File write failed: " + e.toString());
        } finally {
            try {
                if(writer != null) writer.close();
                if(outputStream != null) outputStream.close();
            } catch (IOException e) {
                Minevel.log("FileUtil", "Release resource error: " + e.toString());
            }
        }
        // The raw text was cached before substitution, so later cache reads apply the current
        // replacements afresh.
        for(Replacement replacement : this.replacements)
            overlay = overlay.replace(replacement.macro, replacement.value);
        Minevel.log("[Minevel SDK]", "Success to load overlay from server");
        callback.onLoaded(overlay);
    }

    /**
     * Reads the bundled video_overlay_default resource with the same line joining as the cache
     * read; the result is never written to the cache, and error serves only the log line.
     */
    private void loadDefaultOverlay(Context context, OverlayCallback callback, VolleyError error) {
        Minevel.log("Download video player overlay html file error: ", error.toString(), "Fall back to default script file.");
        InputStream input = context.getResources().openRawResource(R.raw.video_overlay_default);
        String result = "";
        if(input != null) {
            BufferedReader reader = null;
            InputStreamReader streamReader = null;

            try {
                streamReader = new InputStreamReader(input);
                reader = new BufferedReader(streamReader);
                StringBuilder stringBuilder = new StringBuilder();
                String receiveString = reader.readLine();
                if(receiveString != null) stringBuilder.append(receiveString);
                while ((receiveString = reader.readLine()) != null) {
                    stringBuilder.append("\n").append(receiveString);
                }
                result = stringBuilder.toString();
            }
            catch (FileNotFoundException e) {
                Minevel.log("FileUtil", "File not found: " + e.toString());
            } catch (IOException e) {
                Minevel.log("FileUtil", "File read failed: " + e.toString());
            }
            finally {
                try {
                    if(reader != null) reader.close();
                    if(streamReader != null) streamReader.close();
                    input.close();
                } catch (IOException e) {
                    Minevel.log("FileUtil", "Release resource error: " + e.toString());
                }
            }
        }
        // If the resource read failed, result stays empty and the callback receives an empty
        // string.
        for(Replacement replacement : this.replacements)
            result = result.replace(replacement.macro, replacement.value);
        callback.onLoaded(result);
    }
}
