// Stand-in for the flashlight library's FlashlightManager (no registry serves it): only the members
// NotificationUtils calls on devices below Android M, where the torch needs an open camera with a
// preview surface. From Android M on, NotificationUtils switches the torch through CameraManager.
package com.flashlight.manager;

import android.hardware.Camera;
import android.view.SurfaceView;

public class FlashlightManager {

    private static final FlashlightManager INSTANCE = new FlashlightManager();

    private Camera camera;
    private SurfaceView surfaceView;
    private boolean lightOn;

    public static FlashlightManager getInstance() {
        return INSTANCE;
    }

    public boolean isLightOn() {
        return lightOn;
    }

    public void setSurfaceView(SurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public boolean openCamera() {
        if (camera != null) {
            return true;
        }
        try {
            camera = Camera.open();
            if (camera != null && surfaceView != null) {
                camera.setPreviewDisplay(surfaceView.getHolder());
            }
        } catch (Exception e) {
            camera = null;
        }
        return camera != null;
    }

    public void turnOnLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
        camera.startPreview();
        lightOn = true;
    }

    public void turnOffLight() {
        if (camera == null) {
            lightOn = false;
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        camera.stopPreview();
        lightOn = false;
    }

    public void closeCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
