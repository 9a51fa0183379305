/*
 * Base activity that gives subclasses the app-wide config objects held by SassApplication, and a
 * full-screen loading overlay that is built on first show and then reused.
 */
package com.welvemex.sass.base;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.welvemex.sass.base.config.GlobalAppConfig;
import com.welvemex.sass.base.config.LoginConfig;

public class BaseActivity extends AppCompatActivity {
    private FrameLayout mLoadingView;

    public GlobalAppConfig getGlobalAppConfig() {
        return SassApplication.getInstance().getGlobalAppConfig();
    }

    public LoginConfig getLoginConfig() {
        return SassApplication.getInstance().getLoginConfig();
    }

    /** Shows or hides a modal overlay (dimmed by alpha, with a spinner) over the whole content. */
    public void setLoadingVisible(boolean visible, float alpha) {
        if (mLoadingView == null) {
            // Hiding before the overlay was ever shown creates nothing.
            if (!visible) return;
            mLoadingView = new FrameLayout(this);
            // Clickable so that touches stop here instead of reaching the views beneath.
            mLoadingView.setClickable(true);
            ProgressBar bar = new ProgressBar(this);
            // The overlay is built and added to the content root only once; later calls change
            // only its colour and visibility.
            mLoadingView.addView(bar, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            ((ViewGroup) findViewById(android.R.id.content)).addView(mLoadingView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // alpha from 0 to 1 becomes the black background's alpha byte. For example, 0.5 gives
        // (int) 127.5 = 127.
        mLoadingView.setBackgroundColor(Color.argb((int) (alpha * 255), 0, 0, 0));
        mLoadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Raises the overlay above content views that were added after it.
        if (visible) mLoadingView.bringToFront();
    }
}
