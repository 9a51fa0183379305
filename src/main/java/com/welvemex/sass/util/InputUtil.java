/*
 * Shows or hides the soft keyboard for a view through the system input-method service, fetched
 * from the application context on each call.
 */
package com.welvemex.sass.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welvemex.sass.base.SassApplication;

public class InputUtil {
    public static void hideInput(View v) {
        InputMethodManager imm = (InputMethodManager) SassApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so the view must be attached to a window for the hide
        // request to take effect.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static boolean isInputShowing() {
        InputMethodManager imm = (InputMethodManager) SassApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument reports whether any view is active in the input method,
        // which can be true while the keyboard is hidden.
        return imm.isActive();
    }

    public static void showInput(View v) {
        InputMethodManager imm = (InputMethodManager) SassApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

}
