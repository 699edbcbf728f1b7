/*
 * Exposes a crop rectangle of a YUV preview frame to the zxing decoder as luminance, passing every
 * call to a PlanarYUVLuminanceSource without horizontal mirroring; the rectangle must fit inside
 * dataWidth by dataHeight.
 */
package com.veltafen.zxing.camera;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

/** 预览帧中扫码框区域的亮度数据，交由 zxing 的 PlanarYUVLuminanceSource 读取 */
public final class PreviewLuminanceSource extends LuminanceSource {

	private final PlanarYUVLuminanceSource source;

	public PreviewLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top,
			int width, int height) {
		super(width, height);
		source = new PlanarYUVLuminanceSource(data, dataWidth, dataHeight, left, top, width, height, false);
	}

	@Override
	public byte[] getRow(int y, byte[] row) {
		return source.getRow(y, row);
	}

	@Override
	public byte[] getMatrix() {
		return source.getMatrix();
	}
}
