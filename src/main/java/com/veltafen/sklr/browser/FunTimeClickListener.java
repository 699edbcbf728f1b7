package com.veltafen.sklr.browser;

import android.view.View;
import android.view.View.OnClickListener;

import com.baidu.mobstat.StatService;

/**
 * Opens a fixed address instead of one from AppConfig. The StatService event is recorded first on
 * every click.
 */
final class FunTimeClickListener implements OnClickListener {
    FunTimeClickListener(final LeftMenuFragment fragment) {
        this.owner = fragment;
    }

    final LeftMenuFragment owner;

    @Override
    public void onClick(View v) {
        StatService.onEvent(owner.activity, "fun_time", "轻松时刻");
        owner.openUrl("http://ezine.oupeng.com/");
    }
}
