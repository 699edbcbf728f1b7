/*
 * Camera auto-focus callback that forwards each result once, delayed by 1500 ms, to the Handler
 * registered through setHandler, and then forgets that handler.
 */
package com.veltafen.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/** 自动聚焦   */
final class AutoFocusHandler  implements Camera.AutoFocusCallback {

  private static final String TAG = AutoFocusHandler.class.getSimpleName();

  private Handler handler;
  private int messageId;

  void setHandler(Handler handler, int messageId) {
    this.handler = handler;
    this.messageId = messageId;
  }

  @Override
  public void onAutoFocus(boolean success, Camera camera) {
    if (handler != null) {
      // The message carries the success flag as its obj, boxed as a Boolean.
      Message message = handler.obtainMessage(messageId, success);
      // Simulate continuous autofocus by sending a focus request every
      // 1500 milliseconds.
      handler.sendMessageDelayed(message, 1500L);
      // Clearing the handler makes each setHandler good for one result;
      // CameraManager.requestAutoFocus sets it again before every autoFocus call, and stopPreview
      // clears it.
      handler = null;
    } else {
      Log.d(TAG, "Got auto-focus callback, but no handler for it");
    }
  }

}
