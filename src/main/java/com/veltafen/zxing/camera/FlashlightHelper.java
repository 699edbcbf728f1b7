/*
 * Static torch switch for the camera held by CameraManager: on goes through enableTorch, off sets
 * FLASH_MODE_OFF on the camera directly.
 */
package com.veltafen.zxing.camera;

import android.hardware.Camera;

/** 开关 CameraManager 所持相机的闪光灯 */
final class FlashlightHelper {

	static void openFlashlight() {
		CameraManager.getInstance().enableTorch();
	}

	static void closeFlashlight() {
		Camera camera = CameraManager.getInstance().getCamera();
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameters);
	}
}
