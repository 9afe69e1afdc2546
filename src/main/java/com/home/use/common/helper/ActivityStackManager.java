/*
 * Keeps a list of the application's activities in creation order by registering for lifecycle
 * callbacks. Creation appends an activity, destruction removes it, and the other callbacks do
 * nothing. init must be called with the application before any tracking starts, and activities
 * created before that call never enter the list. The last entry is read as the top activity, and
 * finishAllActivities walks the list to finish those not kept.
 */
package com.home.use.common.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, oldest first, kept through the application's lifecycle callbacks.
 */
public final class ActivityStackManager implements Application.ActivityLifecycleCallbacks {

    private static final ActivityStackManager INSTANCE = new ActivityStackManager();
    private final List<Activity> mActivities = new ArrayList<>();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public Activity getTopActivity() {
        // Returns null when the list is empty. Otherwise it is the most recently created activity
        // that has not yet been destroyed.
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * Finishes every open activity except those of the given classes.
     */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        // The loop runs over a copy, so removals made by onActivityDestroyed while it runs cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<>(mActivities)) {
            boolean kept = false;
            for (Class<? extends Activity> clazz : keep) {
                // Classes are compared exactly, so a subclass of a kept class is still finished.
                // When no classes are passed, every activity is finished.
                kept |= activity.getClass() == clazz;
            }
            if (!kept) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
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
}
