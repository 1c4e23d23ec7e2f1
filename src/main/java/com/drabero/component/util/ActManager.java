package com.drabero.component.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the classroom screens that registered themselves, so a chapter callback can close one
 * and a screen can unwind back to the course detail.
 */
public class ActManager {

    private static final ActManager INSTANCE = new ActManager();

    private final Stack<Activity> mActivities = new Stack<>();

    public static ActManager Instance() {
        return INSTANCE;
    }

    /** Puts the activity on top; entries already finished are dropped. */
    public synchronized void pushActivity(Activity activity) {
        for (Activity a : new ArrayList<>(mActivities)) {
            if (a.isFinishing() || a.isDestroyed()) {
                mActivities.remove(a);
            }
        }
        mActivities.remove(activity);
        mActivities.push(activity);
    }

    /** Removes the activity and finishes it. */
    public synchronized void popActivity(Activity activity) {
        mActivities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** Removes and finishes every pushed activity of the class. */
    public synchronized void popActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(mActivities)) {
            if (a.getClass() == cls) {
                popActivity(a);
            }
        }
    }

    /** Finishes the pushed activities above the latest one of the class, which stays. */
    public synchronized void backToActivity(Class<?> cls) {
        while (!mActivities.isEmpty() && mActivities.peek().getClass() != cls) {
            popActivity(mActivities.peek());
        }
    }
}
