/*
 * Process-wide one-shot flag; the nested Holder creates the single instance lazily on the first
 * instance call.
 */
package com.welvemex.sass.model;

import java.util.concurrent.atomic.AtomicBoolean;

public class Config {
    private AtomicBoolean showMobileChange = new AtomicBoolean(false);

    private Config() {
    }

    private static class Holder {
        private static final Config INSTANCE = new Config();
    }

    public static Config instance() {
        return Holder.INSTANCE;
    }

    /**
     * getAndSet consumes the flag: after setShowMobile(true), the first call returns true and
     * later ones return false until it is set again.
     */
    public boolean isShowMobile() {
        return showMobileChange.getAndSet(false);
    }

    public void setShowMobile(boolean showMobile) {
        showMobileChange.set(showMobile);
    }
}
