/*
 * Serves WebView file-upload requests by offering capture apps for the requested media type
 * alongside a content picker, then routing the chosen Uri back to the waiting callback.
 * openFileChooser-style calls keep their callback in uploadMessage and use request code 1;
 * onShowFileChooser keeps its callback in filePathCallback and uses code 2. An image capture
 * option reserves an output Uri in cameraImageUri, which handleCameraResult later uses to tell a
 * camera shot from a picked file. Results reach this code only through onActivityResult, which may
 * first ask for storage read permission (code 20).
 */
package com.branelin.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient.FileChooserParams;
import android.webkit.WebView;

import com.branelin.common.logging.Debug;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WebViewHelper {
    /**
     * May be null; most entry points then return early, and setActivity can replace it.
     */
    private Activity activity;
    /**
     * Pending callback from an openFileChooser call (request code 1); receives one Uri or null.
     */
    private ValueCallback uploadMessage;
    /**
     * Pending callback from onShowFileChooser (request code 2); receives a Uri array or null.
     */
    private ValueCallback filePathCallback;
    /**
     * Output Uri reserved for an image capture; reset at the start of each request and used to
     * recognize a camera result that carries no data.
     */
    private Uri cameraImageUri;

    /**
     * For a content Uri, uses the display name as a path when such a file exists, else asks
     * ImageHelper for the real path; other Uris give their path part.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri.toString().startsWith("content://")) {
            String fileName = ImageHelper.getDisplayName(context, uri);
            File f = new File(fileName);
            return f.exists() ? fileName : ImageHelper.getRealPathFromUri(context, uri);
        }
        return uri.getPath();
    }

    public WebViewHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers each pending callback with null and drops it, so neither is left waiting.
     */
    private void clearCallbacks() {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    private Intent createAudioIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    /**
     * Reserves cameraImageUri as a side effect while the chooser is built, so it stays set even if
     * the user picks another app; the grant flags let the camera app write to it.
     */
    private Intent createImageIntent() {
        if (activity == null) return null;
        cameraImageUri = ImageHelper.getImageUri(activity);
        Debug.logDebug("cp=" + cameraImageUri.toString());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private Intent createVideoIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    /**
     * Returns true when it has answered the callbacks itself. With no data Uri and a reserved
     * camera Uri, it sends the camera Uri if the file exists, else cancels; with a data Uri, it
     * sends that. With neither it returns false and the caller answers.
     */
    private boolean handleCameraResult(Intent intent) {
        if (activity == null) return false;
        Debug.logDebug("handleCameraResult");
        if (intent == null || intent.getData() == null) {
            if (cameraImageUri != null) {
                File cameraImage;
                if (cameraImageUri.toString().startsWith("content://")) {
                    cameraImage = new File(ImageHelper.getDisplayName(activity, cameraImageUri));
                } else {
                    cameraImage = new File(cameraImageUri.getPath());
                }
                Debug.logDebug("fp:" + cameraImage);
                if (cameraImage.exists()) {
                    Debug.logDebug("start upload:" + cameraImageUri.toString());
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(cameraImageUri);
                        uploadMessage = null;
                    }
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                        filePathCallback = null;
                    }
                } else {
                    Debug.logDebug("cancel upload:" + cameraImageUri.toString());
                    clearCallbacks();
                }
                // Cleared so a later result is not taken for this camera shot.
                cameraImageUri = null;
                return true;
            }
        } else {
            Debug.logDebug("start upload:intent.getData()");
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(intent.getData());
                uploadMessage = null;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(new Uri[]{intent.getData()});
                filePathCallback = null;
            }

            // Reached when the result carries a data Uri even though image capture was offered,
            // for example a file picked from another app; cameraImageUri itself stays set on this
            // path.
            if (cameraImageUri != null) {
                File cameraImage;
                if (cameraImageUri.toString().startsWith("content://")) {
                    cameraImage = new File(ImageHelper.getDisplayName(activity, cameraImageUri));
                } else {
                    cameraImage = new File(cameraImageUri.getPath());
                }
                Debug.logDebug("fp:" + cameraImage);
                // Remove the empty file reserved for a camera shot that was not used.
                if (cameraImage.exists() && cameraImage.length() == 0) {
                    cameraImage.delete();
                }
            }

            return true;
        }
        return false;
    }

    private void launchFileChooser(FileChooserParams params) {
        Context context = this.activity;
        if (context == null) return;
        PackageManager pm = context.getPackageManager();
        final List<Intent> intents = new ArrayList<>();

        String[] acceptTypes = params.getAcceptTypes();
        if (acceptTypes != null) {
            for (int i = 0; i < acceptTypes.length; i++) {
                if (acceptTypes[i].equals("image/*")) {
                    IntentHelper.addResolvedActivities(pm, intents, createImageIntent());
                } else if (acceptTypes[i].equals("video/*")) {
                    IntentHelper.addResolvedActivities(pm, intents, createVideoIntent());
                } else if (acceptTypes[i].equals("audio/*")) {
                    IntentHelper.addResolvedActivities(pm, intents, createAudioIntent());
                }
            }
        }
        IntentHelper.addResolvedActivities(pm, intents, params.createIntent());
        startIntentChooser(intents, 2);
    }

    /**
     * Routes a successful result by request code and drops the served callback afterwards; other
     * codes return false so the host can handle them.
     */
    private boolean handleActivityResult(int requestCode, Intent intent) {
        if (activity == null) return false;
        switch (requestCode) {
            case 1:
                Debug.logDebug("onActivityResult:REQUEST_FILE_CHOOSER_OLD");
                if (!handleCameraResult(intent)) {
                    // Old-style callbacks get the picked Uri, or null when the result had no
                    // intent.
                    if (uploadMessage != null)
                        uploadMessage.onReceiveValue(intent != null ? intent.getData() : null);
                }

                uploadMessage = null;
                break;

            case 2:
                Debug.logDebug("onActivityResult:REQUEST_FILE_CHOOSER_NEW");
                Debug.logDebug("intent:" + intent);
                if (!handleCameraResult(intent)) {
                    if (filePathCallback != null) {
                        // parseResult with RESULT_OK turns the returned intent into the Uri array
                        // the new-style callback expects.
                        if (intent != null)
                            filePathCallback.onReceiveValue(FileChooserParams.parseResult(Activity.RESULT_OK, intent));
                        else
                            filePathCallback.onReceiveValue(null);
                    }
                }

                filePathCallback = null;
                break;

            default:
                return false;
        }
        return true;
    }

    /**
     * When IntentHelper reports that nothing could be started, the pending callbacks are answered
     * with null instead of being left waiting.
     */
    private void startIntentChooser(List intents, int requestCode) {
        if (activity == null) return;
        if (!IntentHelper.startIntentsForResult(activity, intents, requestCode)) {
            clearCallbacks();
        }
    }

    private void startChooserForType(String acceptType, int requestCode) {
        Context context = this.activity;
        if (context == null) return;
        PackageManager pm = context.getPackageManager();
        final List<Intent> intents = new ArrayList<>();

        if (acceptType.equals("image/*")) {
            IntentHelper.addResolvedActivities(pm, intents, createImageIntent());
        } else if (acceptType.equals("video/*")) {
            IntentHelper.addResolvedActivities(pm, intents, createVideoIntent());
        } else if (acceptType.equals("audio/*")) {
            IntentHelper.addResolvedActivities(pm, intents, createAudioIntent());
        }
        IntentHelper.addResolvedActivities(pm, intents, IntentHelper.createGetContentIntent(acceptType));

        startIntentChooser(intents, requestCode);
    }

    /**
     * Returns true when the result was consumed or deferred. A successful result is handled at
     * once if it carries a data Uri, no camera Uri is reserved, or storage read permission is
     * already held; otherwise it is processed only after that permission is granted.
     */
    public boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (activity == null) return false;
        if (resultCode == Activity.RESULT_OK) {
            if ((data != null && data.getData() != null) || (cameraImageUri == null) || (PermissionHelper.hasPermission(activity, 20))) {

                Debug.logDebug("onActivityResult:RESULT_OK");
                return handleActivityResult(requestCode, data);
            }
            Debug.logDebug("onActivityResult:RESULT_OK:requestPermission");
            // requestCode and data are captured so handleActivityResult can run later, inside the
            // grant callback.
            PermissionHelper.requestPermission(activity, 20, new PermissionHelper.OnPermissionsResultListener() {
                @Override
                public void onPermissionResult(boolean hasPermission) {
                    if (hasPermission) {
                        handleActivityResult(requestCode, data);
                    }
                }
            });
            return true;
        } else {
            // Any non-OK result, for any request code, answers both pending callbacks with null
            // and returns false.
            if (resultCode == Activity.RESULT_CANCELED) {
                Debug.logDebug("onActivityResult:RESULT_CANCELED");
                clearCallbacks();
            } else {
                Debug.logDebug("onActivityResult:resultCode=" + resultCode);
                clearCallbacks();
            }
        }
        return false;
    }

    /**
     * Logs the page's console output; Locale.TAIWAN only affects how the line number is formatted,
     * and returning false leaves default handling to the WebView.
     */
    public boolean onConsoleMessage(ConsoleMessage cm) {
        Debug.logDebug(
            String.format(Locale.TAIWAN, "WebView Console> [%s] %s -- From line %d of %s",
                cm.messageLevel(),
                cm.message(),
                cm.lineNumber(),
                cm.sourceId())
        );
        return false;
    }

    /**
     * Returning false leaves the alert to the WebView's default handling.
     */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }

    /**
     * Answers any earlier new-style callback with null, resets cameraImageUri and stores the new
     * callback, then launches the chooser; returning true tells the WebView the callback will be
     * answered.
     */
    public boolean onShowFileChooser(
        WebView webView, ValueCallback filePathCallback,
        final FileChooserParams params) {
        if (activity == null) return false;
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
        }

        String[] acceptTypes = params.getAcceptTypes();
        for (int i = 0, l = acceptTypes.length; i < l; i++) {
            Debug.logDebug("acceptType=" + acceptTypes[i]);
        }

        Debug.logDebug("capture=" + params.isCaptureEnabled());
        cameraImageUri = null;
        this.filePathCallback = filePathCallback;

        if (params.isCaptureEnabled()) {
            for (String acceptType : params.getAcceptTypes()) {
                if (acceptType.equals("image/*")) {
                    if (!PermissionHelper.hasPermission(activity, 18)) {
                        PermissionHelper.requestPermission(activity, 18, new PermissionHelper.OnPermissionsResultListener() {
                            @Override
                            public void onPermissionResult(boolean hasPermission) {
                                if (hasPermission) {
                                    launchFileChooser(params);
                                }
                            }
                        });

                        return true;
                    }
                    break;
                }
            }
        }

        launchFileChooser(params);
        return true;
    }

    public void openFileChooser(ValueCallback uploadMsg) {
        if (activity == null) return;
        openFileChooserForType(uploadMsg, "*/*");
    }

    /**
     * Answers any previous old-style callback with null before taking the new one; results come
     * back with request code 1.
     */
    public void openFileChooserForType(ValueCallback uploadMsg, String acceptType) {
        if (activity == null) return;
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
        }
        cameraImageUri = null;
        uploadMessage = uploadMsg;

        startChooserForType(acceptType, 1);
    }

    /**
     * The capture argument is only logged; otherwise it starts the same chooser as
     * openFileChooserForType.
     */
    public void openFileChooserWithCapture(ValueCallback uploadMsg,
                                           String acceptType, String capture) {
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
        }
        Debug.logDebug("acceptType=" + acceptType);
        Debug.logDebug("capture=" + capture);
        cameraImageUri = null;
        uploadMessage = uploadMsg;
        startChooserForType(acceptType, 1);
    }

    /**
     * Lets the host swap the activity; with null most handlers become no-ops.
     */
    public void setActivity(Activity value) {
        this.activity = value;
    }
}
