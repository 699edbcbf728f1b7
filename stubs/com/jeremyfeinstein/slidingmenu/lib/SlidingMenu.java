/*
 * 替身：SlidingMenu 侧滑菜单库（无仓库提供），只含 MainActivity 调用的成员。
 * 它持有内容页与左、右两个菜单，同一时刻只显示其中之一；菜单打开时先后通知 e 与 d，
 * 回到内容页时通知 c。监听器接口沿用混淆后的名字 c、d、e。
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	/** 菜单已关闭 */
	public interface c {
		void a();
	}

	/** 菜单已打开 */
	public interface d {
		void a();
	}

	/** 菜单正在打开 */
	public interface e {
		void a();
	}

	private View content, menu, secondaryMenu;
	private c closedListener;
	private d openedListener;
	private e openListener;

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

	public void setOnOpenListener(e listener) {
		openListener = listener;
	}

	public void setOnOpenedListener(d listener) {
		openedListener = listener;
	}

	public void setOnClosedListener(c listener) {
		closedListener = listener;
	}

	public void showMenu() {
		show(menu, secondaryMenu);
	}

	public void showSecondaryMenu() {
		show(secondaryMenu, menu);
	}

	private void show(View shown, View other) {
		if (shown.getVisibility() == VISIBLE) {
			return;
		}
		if (openListener != null) {
			openListener.a();
		}
		other.setVisibility(GONE);
		content.setVisibility(GONE);
		shown.setVisibility(VISIBLE);
		if (openedListener != null) {
			openedListener.a();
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
			closedListener.a();
		}
	}
}
