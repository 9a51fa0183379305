/*
 * Holds only the constants 1 to 3 and no instance state.
 */
package com.welvemex.sass.callback.event;

public class ViewUpdateEvent {
    public static final int DIALOG = 0x1;
    public static final int TOAST = 0x2;
    public static final int RECYCLERVIEW = 0x3;
}
