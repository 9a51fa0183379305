/*
 * Base for the main-screen events: each instance holds one fixed category code, and subclasses
 * pass theirs to the constructor. The category lets a receiver sort events into groups such as
 * title, table type, queue list or keypad. toString turns the code back into its constant name for
 * logs.
 */
package com.welvemex.sass.callback.event.main;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MainBaseEvent {
    /**
     * SOURCE retention means this IntDef is only a lint check and is gone at runtime. The
     * constructor does not apply it, so any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({EVENT_LOGIN_IN,
            EVENT_TITLE_CONTROL,
            EVENT_TABLE_TYPE_SWITCH,
            EVENT_VP_QUEUES_CONTROL,
            EVENT_BOTTOM_KEY_PAD,
    })
    public @interface EventType {}
    /**
     * 登录事件
     */
    public static final int EVENT_LOGIN_IN = 1000;
    /**
     * title控制事件
     */
    public static final int EVENT_TITLE_CONTROL = 2000;
    /**
     * 桌台类型切换事件
     */
    public static final int EVENT_TABLE_TYPE_SWITCH = 3000;
    /**
     * vp下的队列控制事件
     */
    public static final int EVENT_VP_QUEUES_CONTROL = 4000;
    /**
     * 底部键盘控制事件
     */
    public static final int EVENT_BOTTOM_KEY_PAD = 5000;

    /**
     * Category code, set once and never changed.
     */
    private final int mEventType;

    public MainBaseEvent(int eventType) {
        mEventType = eventType;
    }

    public int getEventType() {
        return mEventType;
    }

    /**
     * Maps the code to its constant name; for example 4000 gives
     * "BaseEvent[EVENT_VP_QUEUES_CONTROL]".
     */
    @Override
    public String toString() {
        String type;
        switch (mEventType) {
            case EVENT_LOGIN_IN: {
                type = "EVENT_LOGIN_IN";
                break;
            }
            case EVENT_TITLE_CONTROL: {
                type = "EVENT_TITLE_CONTROL";
                break;
            }
            case EVENT_TABLE_TYPE_SWITCH: {
                type = "EVENT_TABLE_TYPE_SWITCH";
                break;
            }
            case EVENT_VP_QUEUES_CONTROL: {
                type = "EVENT_VP_QUEUES_CONTROL";
                break;
            }
            case EVENT_BOTTOM_KEY_PAD: {
                type = "EVENT_BOTTOM_KEY_PAD";
                break;
            }
            // Any other code, such as 30000, prints as UNKNOWN.
            default: {
                type = "UNKNOWN";
            }
        }
        // The prefix is "BaseEvent" whatever the runtime subclass is.
        return "BaseEvent[" + type + "]";
    }
}
