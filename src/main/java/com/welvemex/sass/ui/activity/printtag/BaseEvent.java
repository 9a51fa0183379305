/*
 * Empty EventBus event classes whose type alone signals a print tag change or clear.
 */
package com.welvemex.sass.ui.activity.printtag;

public class BaseEvent {
    public static class PrintTagChangeEvent extends BaseEvent {

    }

    public static class PrintTagClearEvent extends BaseEvent {

    }
}
