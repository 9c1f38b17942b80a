/*
 * Controls the torch on camera 0 through the legacy Camera API. Torch support is probed once, when
 * the object is built, by opening camera 0, checking its flash modes and releasing it. turnOn then
 * holds the camera open with preview running and torch mode set. turnOff sets the flash mode back
 * to off and releases the camera.
 */
package com.branelin.common.util;

import android.hardware.Camera;

import java.util.List;

import com.branelin.common.logging.Debug;

public class CameraUtil9 implements AbsCameraUtil {
    private Camera camera = null;
    private boolean enabled = detectTorch();

    private static boolean detectTorch() {
        Camera probe = null;
        try {
            probe = Camera.open(0);
            List<String> modes = probe.getParameters().getSupportedFlashModes();
            // An open failure, such as the camera being in use, is caught below and reported as no
            // torch; the finally block releases the probe on every path.
            return modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH);
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (probe != null) {
                probe.release();
            }
        }
    }

    @Override
    public boolean hasFlash() {
        Debug.logDebug("flashlight:" +  enabled);
        return enabled;
    }

    @Override
    public void turnOff() {
        if(enabled && this.camera != null) {
            Debug.logDebug("flashlight:close");
            Camera.Parameters parameters =  this.camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            this.camera.setParameters(parameters);
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
        }
    }

    @Override
    public void turnOn() {
        // The null check makes repeated turnOn calls do nothing while the camera is already held.
        if(enabled && this.camera == null) {
            Debug.logDebug("flashlight:open");
            this.camera = Camera.open(0);
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            this.camera.setParameters(parameters);
            this.camera.startPreview();
        }
    }
}
