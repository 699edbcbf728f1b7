/*
 * 替身：SlidingMenu 侧滑菜单库（无仓库提供），只含 MainActivity 调用的成员。
 * 它持有内容页与左、右两个菜单，同一时刻只显示其中之一；菜单打开时先后通知 OnOpenListener 与
 * OnOpenedListener，回到内容页时通知 OnClosedListener。
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	/** 菜单已关闭 */
	public interface OnClosedListener {
		void onClosed();
	}

	/** 菜单已打开 */
	public interface OnOpenedListener {
		void onOpened();
	}

	/** 菜单正在打开 */
	public interface OnOpenListener {
		void onOpen();
	}

	private View content, menu, secondaryMenu;
	private OnClosedListener closedListener;
	private OnOpenedListener openedListener;
	private OnOpenListener openListener;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setContent(int layoutId) {
		content = add(layoutId, VISIBLE);
	}

	public void setMenu(int layoutId) {
		menu = add(layoutId, GONE);
	}

	public void setSecondaryMenu(int layoutId) {
		secondaryMenu = add(layoutId, GONE);
	}

	private View add(int layoutId, int visibility) {
		View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
		view.setVisibility(visibility);
		addView(view);
		return view;
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public void showMenu() {
		show(menu, secondaryMenu);
	}

	public void showSecondaryMenu() {
		show(secondaryMenu, menu);
	}

	/**
	 * Swaps views at once and calls both open listeners in this same call, hiding the content. The
	 * real SlidingMenu slides the menu in with an animation, keeps the content partly in view, and
	 * reports onOpened when the slide ends.
	 */
	private void show(View shown, View other) {
		if (shown.getVisibility() == VISIBLE) {
			return;
		}
		if (openListener != null) {
			openListener.onOpen();
		}
		other.setVisibility(GONE);
		content.setVisibility(GONE);
		shown.setVisibility(VISIBLE);
		if (openedListener != null) {
			openedListener.onOpened();
		}
	}

	public void showContent() {
		if (content.getVisibility() == VISIBLE) {
			return;
		}
		menu.setVisibility(GONE);
		secondaryMenu.setVisibility(GONE);
		content.setVisibility(VISIBLE);
		if (closedListener != null) {
			closedListener.onClosed();
		}
	}
}
