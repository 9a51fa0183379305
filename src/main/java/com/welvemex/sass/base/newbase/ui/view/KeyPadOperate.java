/*
 * Callbacks for a keypad display: replace all text, append text, or delete.
 */
package com.welvemex.sass.base.newbase.ui.view;

public interface KeyPadOperate {
    void renderContent(String content);
    void renderAppend(String append);
    void renderDelete();
}
