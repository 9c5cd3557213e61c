/*
 * Keeps one shared stack of open activities that they add to and remove from themselves.
 * finishAllActivity finishes each one and then empties the stack.
 */
package com.zennelio.phonelive;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open activities; BaseActivity adds and removes itself.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<Activity>();

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        // Iterates over a copy, so removeActivity calls made while activities finish cannot
        // disturb the loop.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            activity.finish();
        }
        // Clears the stack at once, since finish() does not remove entries by itself.
        activityStack.clear();
    }
}
