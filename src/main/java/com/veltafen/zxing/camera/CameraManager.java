/*
 * Singleton that owns the device camera for QR scanning. It opens and closes the camera, starts
 * and stops preview, and routes preview frames and auto-focus results to a caller's Handler
 * through PreviewFrameCallback and AutoFocusHandler. It also computes the square scan box on
 * screen, maps it into preview coordinates, and cuts a PreviewLuminanceSource from a frame. Calls
 * must follow the order init, openDriver, startPreview, then frame or focus requests; those
 * requests do nothing unless the camera is open and previewing. Both scan-box rectangles are
 * cached after they are first computed and are never reset by this class.
 */
package com.veltafen.zxing.camera;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/**
 * CameraManager负责相机的控制。
 */
public final class CameraManager {
	private static final String TAG = CameraManager.class.getSimpleName();
	
	static final int sdkVersion = Build.VERSION.SDK_INT;
	
	/**
	 * Upper bound for the scan box width in getFramingRect, chosen from the screen density in the
	 * constructor.
	 */
	private final int previewWidth;
	private final int previewHeight;
	
	  
	/**
	 * Stays null until init runs, so getInstance called before init returns null.
	 */
	private static CameraManager instance;
	
	private final CameraConfigManager configManager;
	private Camera camera;
	private Rect framingRect;
	private Rect framingRectInPreview;
	/**
	 * Makes initFromCameraParameters run on the first open only, while setDesiredCameraParameters
	 * runs on every open.
	 */
	private boolean initialized;
	private boolean previewing;
	/**
	 * True on every SDK above CUPCAKE; in that case one frame is delivered per requestPreviewFrame
	 * call instead of every frame.
	 */
	private final boolean useOneShotPreviewCallback;
	private final PreviewFrameCallback previewCallback;
	  
	/** Autofocus callbacks arrive here, and are dispatched to the Handler which requested them. */
	private final AutoFocusHandler autoFocusCallback;

	/**
	 * 初始化CameraManager单例。
	 */
	public static void init(Context context) {
		// Later calls keep the first instance and ignore their context.
		if (instance == null) {
			instance = new CameraManager(context);
		}
	}

	/** 获取单例  */
	public static CameraManager getInstance() {
		return instance;
	}

	private final Context context;
	
	private CameraManager(Context context) {
		this.context = context;

		this.configManager = new CameraConfigManager(context);
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		final DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		
		switch( metrics.densityDpi ) {
			case DisplayMetrics.DENSITY_LOW: // 120  低分辨率
				System.out.println("...当前屏幕: DENSITY_LOW");
				previewWidth = 480; previewHeight = 360;
				break;
			case DisplayMetrics.DENSITY_MEDIUM: // 160 中等分辨率
				System.out.println("...当前屏幕: DENSITY_MEDIUM");
				previewWidth = 480; previewHeight = 360;
				break;
			case DisplayMetrics.DENSITY_HIGH: // 240高分辨率
				System.out.println("...当前屏幕: DENSITY_HIGH");
				previewWidth = 480; previewHeight = 360;
				break;
			case DisplayMetrics.DENSITY_XHIGH: // 320超高分辨率
				System.out.println("...当前屏幕: DENSITY_XHIGH");
				previewWidth = 480; previewHeight = 360;
				break;
			case DisplayMetrics.DENSITY_XXHIGH: // 480超超高分辨率
				System.out.println("...当前屏幕: DENSITY_XXHIGH");
				previewWidth = 480; previewHeight = 360;
				break;
			case DisplayMetrics.DENSITY_XXXHIGH: // 640 超超高分辨率
				System.out.println("...当前屏幕: DENSITY_XXXHIGH");
				// Only DENSITY_XXXHIGH raises the limit, to 1200 by 675; every other density,
				// including unlisted ones, gets 480 by 360.
				previewWidth = 1200; previewHeight = 675;
				break;
			default : 
				System.out.println("...当前屏幕: default");
				previewWidth = 480; previewHeight = 360;
				break;
		}
		useOneShotPreviewCallback = Build.VERSION.SDK_INT > Build.VERSION_CODES.CUPCAKE;
		previewCallback = new PreviewFrameCallback(configManager, useOneShotPreviewCallback);
		autoFocusCallback = new AutoFocusHandler();
	}

	/**
	 * 打开相机驱动并初始化相机参数；相机已打开时不做任何事。
	 * @param holder 相机预览使用的SurfaceHolder
	 * @throws IOException 相机无法打开时
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			// Camera.open returns null when the device has no back-facing camera, and that case is
			// reported as an IOException.
			if (camera == null) {
				throw new IOException();
			}
			camera.setPreviewDisplay(holder);
			if (!initialized) {
				initialized = true;
				configManager.initFromCameraParameters(camera);
			}
			configManager.setDesiredCameraParameters(camera);
			
			// The flashlight is opened on each successful open and closed in closeDriver before
			// release.
			FlashlightHelper.openFlashlight();
		}
	}
	
	/**
	 * 关闭相机驱动程序，相机未打开时无效。
	 */
	public void closeDriver() {
		if (camera != null) {
			FlashlightHelper.closeFlashlight();
			camera.release();
			camera = null;
		}
	}
	
	/**
	 * 开始相机预览。
	 */
	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}
	
	/**
	 * 告诉相机的停止预览。
	 */
	public void stopPreview() {
		if (camera != null && previewing) {
			// A continuous callback keeps firing until it is removed, so it is cleared before
			// stopping; a one-shot callback needs no clearing.
			if (!useOneShotPreviewCallback) {
				camera.setPreviewCallback(null);
			}
			camera.stopPreview();
			// With the handlers dropped, a focus result that arrives after stop is only logged by
			// AutoFocusHandler instead of being posted.
			previewCallback.setHandler(null, 0);
			autoFocusCallback.setHandler(null, 0);
			previewing = false;
		}
	}
	
	/**
	 * 请求一帧预览，预览帧通过handler以指定的message发送。
	 */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			// The handler and message id are set before the callback is attached, so the first
			// frame already has somewhere to go.
			previewCallback.setHandler(handler, message);
			if (useOneShotPreviewCallback) {
				camera.setOneShotPreviewCallback(previewCallback);
			} else {
				camera.setPreviewCallback(previewCallback);
			}
		}
	}

	/**
	 * 请求自动对焦，结果通过handler以指定的message发送。
	 */   
	public void requestAutoFocus(Handler handler, int message) {
	    if (camera != null && previewing) {
	      autoFocusCallback.setHandler(handler, message);
	      camera.autoFocus(autoFocusCallback);
	    }
	  }
	
	/**
	 * 获取屏幕上扫码框的区域。
	 * @return 扫码框区域，相机未打开时为null
	 */	
	public Rect getFramingRect() {

		Point screenResolution = configManager.getScreenResolution();//获取屏幕分辨率
		// Cached after the first successful call; before the camera opens, nothing is cached and
		// null is returned.
		if(framingRect == null){
			if(camera == null){
				return null;
			}

			System.out.println("...屏幕:x=" + screenResolution.x + ",y=" + screenResolution.y);
			
			// For a 1080 by 1920 screen with limit 480, 1080*5/8 = 675 is clamped to 480, giving
			// left 300 and top (1920-480)/4 = 360, so Rect(300, 360, 780, 840); the box sits a
			// quarter of the spare height from the top.
			int width = findDesiredDimensionInRange(screenResolution.x, 240, previewWidth);// 窗口宽度
			int height = width;// 扫码框为正方形
			  
			int leftOffset = (screenResolution.x - width) / 2;
			int topOffset = (screenResolution.y - height) / 4;
			framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
			Log.d(TAG, "Calculated framing rect: " + framingRect);
		}		
		return framingRect;
	}
	
	/**
	 * 将扫码框坐标换算为预览帧中的坐标。
	 */
	public Rect getFramingRectInPreview() {
		if (framingRectInPreview == null) {
			// new Rect(null) would throw, so the camera must be open the first time this runs.
			Rect rect = new Rect(getFramingRect());  //取景框坐标
			
			Point cameraResolution = configManager.getCameraResolution();     //宽度(y)和高度(x)
			Point screenResolution = configManager.getScreenResolution();     //宽度(x)和高度(y)	
			// Screen x is scaled by the camera's y and screen y by the camera's x, which treats
			// the camera resolution as rotated against the screen; with camera 1280 by 720 and
			// screen 1080 by 1920, Rect(300, 360, 780, 840) becomes left 200, right 520, top 240
			// and bottom 560 after integer division.
			rect.left = rect.left * cameraResolution.y / screenResolution.x;
			rect.right = rect.right * cameraResolution.y / screenResolution.x;
			rect.top = rect.top * cameraResolution.x / screenResolution.y;
			rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
			framingRectInPreview = rect;
		}
		return framingRectInPreview;
	}
	
	/**
	 * 根据预览数据构建扫码框区域内的亮度源。
	 */
	public PreviewLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
		Rect rect = getFramingRectInPreview();
		int previewFormat = configManager.getPreviewFormat();
		String previewFormatString = configManager.getPreviewFormatString();
		// Semi-planar YCbCr 420 and 422 frames are cropped directly; any other format is accepted
		// only when its format string is yuv420p, and otherwise falls out of the switch to the
		// exception.
		switch (previewFormat) {
		case PixelFormat.YCbCr_420_SP:
		case PixelFormat.YCbCr_422_SP:
			return new PreviewLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
		default:
			if ("yuv420p".equals(previewFormatString)) {
				return new PreviewLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height());
			}
		}
		throw new IllegalArgumentException("Unsupported picture format: " +previewFormat + '/' + previewFormatString);
	}

	private int findDesiredDimensionInRange(int resolution, int hardMin, int hardMax) {
		// For example, a 320-wide screen gives 200, which is raised to the 240 minimum, and a
		// 1080-wide screen gives 675, which is kept when the limit is 1200.
		int dim = resolution * 5 / 8;//初始化为屏幕宽度的5/8
	    if (dim < hardMin) {// 比最小分辨率还小，设为最小分辨率
	      dim = hardMin;
	    } else if (dim > hardMax) { // 比最大分辨率还大，设置为最大分辨率
	      dim = hardMax;
	    }
		return dim;
	}
	
	Camera getCamera() {
		return camera;
	}

	/** 使用闪光灯 */
	public void enableTorch() {
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			// Torch mode keeps the flash lit continuously; nothing happens if the camera is not
			// open.
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(parameters);
		}
	}
	
}
