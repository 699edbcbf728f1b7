/*
 * Lazily built singleton holding shared 300 ms animations: four vertical slides measured in
 * multiples of the view's own height, plus a fade-in. The Animation objects are shared, so
 * changing one, such as its duration or listener, affects every view that uses it.
 */
package com.veltafen.sklr.core;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 标题栏、工具栏与查找栏共用的动画，单例。
 */
public class AnimationHelper {
	private static AnimationHelper instance;

	public static AnimationHelper getInstance() {
		if (instance == null) {
			instance = new AnimationHelper();
		}
		return instance;
	}

	/** 从上方滑入、滑出 */
	public final Animation slideInTop = slide(-1f, 0f);
	public final Animation slideOutTop = slide(0f, -1f);
	/** 从下方滑入、滑出 */
	public final Animation slideInBottom = slide(1f, 0f);
	public final Animation slideOutBottom = slide(0f, 1f);
	/** 淡入 */
	public final Animation fadeIn = new AlphaAnimation(0f, 1f);

	private AnimationHelper() {
		fadeIn.setDuration(300);
	}

	// 纵向平移自身高度的倍数
	private static Animation slide(float fromY, float toY) {
		// A fromY of -1 starts one full height above the resting place and 1 starts one below; x
		// never moves.
		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromY,
				Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(300);
		return animation;
	}
}
