/*
 * Chooses camera preview settings from the screen size. initFromCameraParameters must run first:
 * it reads the preview format and picks the supported size nearest the screen.
 * setDesiredCameraParameters then applies that size. Before the first init the getters return null
 * or 0.
 */
package com.veltafen.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

/** 读取屏幕分辨率，选择相机的预览分辨率与格式 */
final class CameraConfigManager {

	private final Context context;
	private Point screenResolution;
	private Point cameraResolution;
	private int previewFormat;
	private String previewFormatString;

	CameraConfigManager(Context context) {
		this.context = context;
	}

	/**
	 * 读取相机参数。竖屏时相机的宽(x)对应屏幕的高(y)，所以按交换后的屏幕尺寸挑选预览分辨率。
	 */
	void initFromCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		previewFormat = parameters.getPreviewFormat();
		previewFormatString = parameters.get("preview-format");
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenResolution = new Point(display.getWidth(), display.getHeight());
		// The long side goes in x and the short side in y, matching landscape camera sizes in any
		// orientation; a 720x1280 screen targets 1280x720.
		Point target = new Point(Math.max(screenResolution.x, screenResolution.y),
				Math.min(screenResolution.x, screenResolution.y));
		Camera.Size best = parameters.getPreviewSize();
		List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			int bestDiff = Integer.MAX_VALUE;
			for (Camera.Size size : sizes) {
				// The distance is the sum of the width and height gaps: against 1280x720,
				// 1920x1080 scores 1000 and 1280x720 scores 0. Ties keep the earlier size, and a
				// null list keeps the current preview size.
				int diff = Math.abs(size.width - target.x) + Math.abs(size.height - target.y);
				if (diff < bestDiff) {
					bestDiff = diff;
					best = size;
				}
			}
		}
		cameraResolution = new Point(best.width, best.height);
	}

	/** 设置选定的预览分辨率 */
	void setDesiredCameraParameters(Camera camera) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		camera.setParameters(parameters);
	}

	Point getScreenResolution() {
		return screenResolution;
	}

	Point getCameraResolution() {
		return cameraResolution;
	}

	int getPreviewFormat() {
		return previewFormat;
	}

	String getPreviewFormatString() {
		return previewFormatString;
	}
}
