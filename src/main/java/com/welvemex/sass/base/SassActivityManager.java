/*
 * Keeps a count of started activities that drives SassApplication.isForeground, and a weak
 * reference to the last resumed activity. Both are read through the one static instance.
 */
package com.welvemex.sass.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Tracks the activity last resumed (registered by SassApplication as lifecycle callbacks) and
 * whether any activity of the app is started.
 */
public class SassActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final SassActivityManager INSTANCE = new SassActivityManager();
    /**
     * Weak so that a finished activity is not held; get may return null.
     */
    private WeakReference<Activity> mCurrentActivity;
    /**
     * Starts minus stops. When A opens B, B starts (count 2) before A stops (count 1), so
     * isForeground stays true throughout.
     */
    private int mStartedCount;

    public static SassActivityManager getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
        // Relies on SassApplication.getInstance being set, which onCreate does before registering
        // these callbacks.
        SassApplication.getInstance().isForeground = true;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCount--;
        // Becomes false only when the last started activity stops.
        SassApplication.getInstance().isForeground = mStartedCount > 0;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is still the current one, so a newer resumed
        // activity is kept.
        if (getCurrentActivity() == activity) {
            mCurrentActivity = null;
        }
    }
}
