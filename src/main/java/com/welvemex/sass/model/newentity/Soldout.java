package com.welvemex.sass.model.newentity;

/**
 * One sold-out item as the server lists it; value 0 means sold out. The whole item is passed on
 * to the TV as JSON, so the name only travels through.
 */
public class Soldout {
    /**
     * Has no getter; it is filled from JSON and written out again with the item.
     */
    private String name;
    private int value;

    public int getValue() {
        return value;
    }
}
