package com.example.mvplibrary.utils.app_utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The stack of open activities: BaseActivity adds itself in onCreate and removes itself in
 * onDestroy, so screens can finish or count other screens by class.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getAppInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity of this class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        List<Activity> toFinish = new ArrayList<>();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                toFinish.add(activity);
                it.remove();
            }
        }
        for (Activity activity : toFinish) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity (quits the app's screens).
     */
    public synchronized void finishAllActivity() {
        List<Activity> toFinish = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : toFinish) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Number of open activities of this class.
     */
    public synchronized int getActivityCount(Class<?> cls) {
        int count = 0;
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Whether an activity of this class is open.
     */
    public synchronized boolean findActivity(Class<?> cls) {
        return getActivityCount(cls) > 0;
    }
}
