/*
 * Drives the device torch through the camera2 API by opening a back-facing camera that has a flash
 * and running a repeating preview request in torch flash mode. The constructor picks the camera,
 * and turnOn opens it asynchronously. The open callback then calls createFlashSession, which
 * builds a capture session on an offscreen SurfaceTexture. turnOff tears down the session, the
 * texture and the device. The torchWanted flag is shared by turnOn, turnOff and the callbacks, so
 * a turnOff issued before the camera finishes opening makes onOpened close it again.
 */
package com.branelin.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Surface;

import com.branelin.common.logging.Debug;

import java.util.ArrayList;
import java.util.List;

public class CameraUtil21 implements AbsCameraUtil {
    private CameraManager cameraManager = null;
    private String cameraId = null;
    private CameraDevice cameraDevice = null;
    private CameraCaptureSession captureSession = null;
    private SurfaceTexture surfaceTexture = null;
    /**
     * Set by turnOn and cleared by turnOff; onOpened reads it to learn whether the torch is still
     * wanted once the open completes.
     */
    private boolean torchWanted = false;

    public CameraUtil21(Activity activity) {
        this.cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);

        // get camera id
        try {
            // The loop does not stop at a match, so when several back cameras have a flash the
            // last one listed is kept. When none does, cameraId stays null and hasFlash returns
            // false.
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics cc = cameraManager.getCameraCharacteristics(id);
                Integer facing = cc.get(CameraCharacteristics.LENS_FACING);
                Boolean flashAvailable = cc.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);

                Debug.logDebug("facing:" + facing + ", flash:" + flashAvailable);
                if (flashAvailable != null && flashAvailable && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    this.cameraId = id;
                }
            }
        } catch (CameraAccessException e) {
            Debug.logDebug(e.toString());
        }
    }

    private Size chooseOutputSize(CameraManager cameraManager, String cameraId) throws CameraAccessException {
        CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
        // Output sizes usable with a SurfaceTexture
        StreamConfigurationMap map = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // With no sizes for SurfaceTexture there is no surface to configure, so an unchecked
        // exception is thrown instead of returning a size.
        Size[] outputSizes = map.getOutputSizes(SurfaceTexture.class);
        if (outputSizes == null || outputSizes.length == 0) {
            throw new IllegalStateException("Camera " + cameraId + "doesn't support any outputSize.");
        }

        // Choose the smallest output size
        Size outputSize = outputSizes[0];
        for (Size size : outputSizes) {
            // A size replaces the current pick only when it is no larger in both dimensions. For
            // 1920x1080, 640x480 and 320x240 the result is 320x240, but for 640x480 followed by
            // 480x640 the first size stays.
            if (outputSize.getWidth() >= size.getWidth() && outputSize.getHeight() >= size.getHeight()) {
                outputSize = size;
            }
        }

        return outputSize;
    }

    private void createFlashSession(CameraManager cameraManager, CameraDevice cameraDevice) {
        // Storing the device here is what lets turnOff and the error callbacks recognise it and
        // close it.
        this.cameraDevice = cameraDevice;

        try {
            final CaptureRequest.Builder requestBuilder = cameraDevice.createCaptureRequest(android.hardware.camera2.CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            // Torch flash mode keeps the flash lit for as long as this request repeats. Auto
            // exposure is set to ON because flash mode only takes effect in the ON or OFF
            // auto-exposure modes.
            requestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);

            // Here, we create a CameraCaptureSession for camera preview.
            List<Surface> surface = new ArrayList<Surface>();
            if(this.surfaceTexture == null) {
                // The texture only serves as a preview target, sized to the smallest supported
                // output; turnOff releases it and clears the field.
                this.surfaceTexture = new SurfaceTexture(1);
            }
            Size outputSize = chooseOutputSize(cameraManager, this.cameraDevice.getId());
            this.surfaceTexture.setDefaultBufferSize(outputSize.getWidth(), outputSize.getHeight());

            Surface mPreviewSurface = new Surface(this.surfaceTexture);
            surface.add(mPreviewSurface);
            requestBuilder.addTarget(mPreviewSurface);

            Debug.logDebug("flashlight:createCaptureSession");
            cameraDevice.createCaptureSession(surface, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    Debug.logDebug("flashlight:onConfigured");
                    captureSession = session;
                    try {
                        // The repeating request keeps the torch on until turnOff closes the
                        // session.
                        captureSession.setRepeatingRequest(requestBuilder.build(), null, null);
                    } catch (CameraAccessException e) {
                        Debug.logDebug(e.toString());
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    Debug.logDebug("flashlight:onConfigureFailed");
                }
            }, null);
        } catch (CameraAccessException e) {
            Debug.logDebug(e.toString());
        }
    }

    @Override
    public boolean hasFlash() {
        return this.cameraId != null;
    }

    @Override
    public void turnOff() {
        this.torchWanted = false;
        // Before the open callback has run, cameraDevice is still null, so only the cleared flag
        // stops onOpened from creating a session.
        if(this.cameraDevice == null) {
            return;
        }

        if(this.captureSession != null) {
            this.captureSession.close();
        }
        if(this.surfaceTexture != null) {
            this.surfaceTexture.release();
        }
        this.cameraDevice.close();
        this.cameraDevice = null;
        this.captureSession = null;
        this.surfaceTexture = null;
    }

    @Override
    public void turnOn() {
        if (this.cameraId != null) {
            try {
                Debug.logDebug("flashlight:openCamera:" + this.cameraId);
                this.torchWanted = true;
                // With a null handler, callbacks are delivered on the calling thread's looper.
                cameraManager.openCamera(this.cameraId, new CameraDevice.StateCallback() {
                    @Override
                    public void onOpened(CameraDevice camera) {
                        Debug.logDebug("flashlight:onOpened");
                        // turnOff may run between openCamera and this callback; in that case the
                        // freshly opened device is closed instead of lit.
                        if (!torchWanted) {
                            camera.close();
                            return;
                        }
                        createFlashSession(cameraManager, camera);
                    }

                    @Override
                    public void onDisconnected(CameraDevice camera) {
                        Debug.logDebug("flashlight:onDisconnected");
                        // Only the device stored by createFlashSession is torn down through
                        // turnOff. Any other device, including one that never reached a session,
                        // is simply closed.
                        if (camera == cameraDevice) {
                            turnOff();
                        } else {
                            camera.close();
                        }
                    }

                    @Override
                    public void onError(CameraDevice camera, int error) {
                        Debug.logDebug("flashlight:onError:" + error);
                        if (camera == cameraDevice) {
                            turnOff();
                        } else {
                            camera.close();
                        }
                    }
                }, null);
            } catch (CameraAccessException e) {
                Debug.logDebug(e.toString());
            }
        }
    }
}
