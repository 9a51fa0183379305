/*
 * Mutable holder of one push message string; unlike the main events here, it has no category code.
 */
package com.welvemex.sass.callback.event.main;

public class PushEvent {

    private String pushMsg;

    public PushEvent() {
    }

    public PushEvent(String pushMsg) {
        this.pushMsg = pushMsg;
    }

    public String getPushMsg() {
        return pushMsg;
    }

    public void setPushMsg(String pushMsg) {
        this.pushMsg = pushMsg;
    }
}
