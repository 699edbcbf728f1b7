/*
 * Runs CameraManager under Robolectric's camera shadow. openDriver opens the camera with the torch
 * on, startPreview starts the preview, and requestPreviewFrame hands one frame to a handler. The
 * test paints a QR code into a white frame inside the framing rect and feeds it twice through the
 * preview callback. It expects a single message with the requested what and the camera's preview
 * size, then decodes it with buildLuminanceSource. closeDriver must turn the torch off and release
 * the camera.
 */
package com.veltafen.zxing.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.veltafen.sklr.TestSupport;
import com.veltafen.sklr.test.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraManagerTest {

	@Test
	public void previewFrameOfAQrCodeDecodesInsideTheFramingRect() throws Exception {
		TestSupport.resetSingletons();
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		CameraManager.init(activity);
		CameraManager manager = CameraManager.getInstance();
		// No framing rect exists before the driver is open.
		assertNull(manager.getFramingRect());

		manager.openDriver(new SurfaceView(activity).getHolder());
		Camera camera = manager.getCamera();
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		manager.startPreview();
		assertTrue(shadowOf(camera).isPreviewing());

		List<Message> frames = new ArrayList<>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Copied with Message.obtain, since the looper recycles the original once
				// handleMessage returns.
				frames.add(Message.obtain(msg));
			}
		};
		// A single frame is requested, so the second callback below must produce nothing.
		manager.requestPreviewFrame(handler, 7);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// the decoder turns a portrait frame upright, so its width is the camera's height
		int width = size.height;
		int height = size.width;
		// One luminance byte per pixel followed by half as much chroma, e.g. 480x640 gives 307200
		// + 153600 bytes; 255 makes the luminance white.
		byte[] frame = new byte[width * height * 3 / 2];
		Arrays.fill(frame, (byte) 255);
		Rect rect = manager.getFramingRectInPreview();
		int side = Math.min(rect.width(), rect.height());
		BitMatrix code = new QRCodeWriter().encode("http://www.examplegames.example/", BarcodeFormat.QR_CODE, side, side);
		for (int y = 0; y < side; y++) {
			for (int x = 0; x < side; x++) {
				if (code.get(x, y)) {
					// Dark modules become 0 in the luminance plane, offset by the rect's corner,
					// with a row stride of width.
					frame[(rect.top + y) * width + rect.left + x] = 0;
				}
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
		shadowOf(camera).invokePreviewCallback(frame);
		shadowOf(Looper.getMainLooper()).idle();
		// Two callbacks but one message, so each request is used once; arg1 and arg2 carry the
		// camera's unrotated size.
		assertEquals(1, frames.size());
		Message message = frames.get(0);
		assertEquals(7, message.what);
		assertEquals(size.width, message.arg1);
		assertEquals(size.height, message.arg2);

		// Built with the upright width and height and cropped to the framing rect, so its width
		// equals the rect's.
		PreviewLuminanceSource source = manager.buildLuminanceSource((byte[]) message.obj, width, height);
		assertEquals(rect.width(), source.getWidth());
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		assertEquals("http://www.examplegames.example/", text);

		manager.closeDriver();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isReleased());
	}
}
