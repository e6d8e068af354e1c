/*
 * Keeps the application's current activity and releases ad loaders when their activity is
 * destroyed. Loaders are grouped by activity class name. Destroying any activity of a class
 * therefore tears down every loader registered for that class.
 */
package com.quamebex.hjreader.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.quamebex.hjreader.ui.bwad.BaseSdkAdUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps BWNApplication's current activity and destroys the ad loaders registered for an activity
 * class when an activity of that class is destroyed.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Keyed by activity class name, not by instance: two live activities of one class share one
     * list, and destroying either destroys all of it.
     */
    public Map<String, List<BaseSdkAdUtils>> baseSdkAdUtilsList = new HashMap<>();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on resume, not on create, so returning to an earlier activity makes it the current
        // one again.
        BWNApplication.applicationContext.setActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // remove rather than get, so the destroyed loaders leave the map and a later activity of
        // the same class starts with no list.
        List<BaseSdkAdUtils> utilsList = baseSdkAdUtilsList.remove(activity.getClass().getName());
        if (utilsList != null) {
            for (BaseSdkAdUtils baseSdkAdUtils : utilsList) {
                baseSdkAdUtils.destory();
            }
        }
    }
}
