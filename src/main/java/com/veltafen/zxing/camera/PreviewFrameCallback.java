/*
 * Delivers one preview frame per request. setHandler arms it, and the next frame goes to that
 * handler as previewMessage, with the camera resolution's width in arg1, its height in arg2 and
 * the bytes in obj. The handler is then cleared, so later frames are only logged until it is armed
 * again.
 */
package com.veltafen.zxing.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;

/** 把一帧预览数据交给请求它的 Handler */
final class PreviewFrameCallback implements Camera.PreviewCallback {

	private static final String TAG = PreviewFrameCallback.class.getSimpleName();

	private final CameraConfigManager configManager;
	private final boolean useOneShotPreviewCallback;
	private Handler previewHandler;
	private int previewMessage;

	PreviewFrameCallback(CameraConfigManager configManager, boolean useOneShotPreviewCallback) {
		this.configManager = configManager;
		this.useOneShotPreviewCallback = useOneShotPreviewCallback;
	}

	void setHandler(Handler previewHandler, int previewMessage) {
		this.previewHandler = previewHandler;
		this.previewMessage = previewMessage;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Point cameraResolution = configManager.getCameraResolution();
		if (!useOneShotPreviewCallback) {
			// Without one-shot callbacks the camera would call back on every frame, so the
			// callback unregisters itself after the first.
			camera.setPreviewCallback(null);
		}
		if (previewHandler != null) {
			previewHandler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data)
					.sendToTarget();
			previewHandler = null;
		} else {
			Log.d(TAG, "Got preview callback, but no handler for it");
		}
	}
}
