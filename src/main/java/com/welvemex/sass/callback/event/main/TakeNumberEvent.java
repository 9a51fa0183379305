/*
 * Keypad-category event carrying a take-number request as three strings: type, person count and
 * phone number.
 */
package com.welvemex.sass.callback.event.main;

/**
 *  取号事件
 */
public class TakeNumberEvent extends MainBaseEvent {
    private final String type;
    private final String personNumber;
    private final String phoneNumber;

    /**
     * All three values are stored as given, with no parsing or checks, so null or empty strings
     * pass through to the receiver.
     */
    public TakeNumberEvent(String type, String personNumber, String phoneNumber) {
        super(EVENT_BOTTOM_KEY_PAD);
        this.type = type;
        this.personNumber = personNumber;
        this.phoneNumber = phoneNumber;
    }

    public String getType() {
        return type;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
