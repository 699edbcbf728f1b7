package com.veltafen.sklr.browser;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Opens a fixed address instead of one from AppConfig. The com.baidu.mobstat call runs first on
 * every click.
 */
final class FunTimeClickListener implements OnClickListener {
    FunTimeClickListener(final LeftMenuFragment owner2) {
        this.owner = owner2;
    }

    final LeftMenuFragment owner;

    @Override
    public void onClick(View v) {
        com.baidu.mobstat.d.a(owner.activity, "fun_time", "轻松时刻");
        owner.openUrl("http://ezine.oupeng.com/");
    }
}
