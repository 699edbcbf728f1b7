/*
 * Fires once after 3000 ms and clears owner.owner.isActive, so the next back press warns again.
 */
package com.veltafen.sklr.browser;

import java.util.TimerTask;

class ExitResetTask extends TimerTask {

    final BackKeyHandler owner;

    ExitResetTask(final BackKeyHandler handler) {
        super();
        this.owner = handler;
    }

    @Override
    public void run() {
        owner.owner.isActive = false;
    }

}
