/*
 * Tracks open activities on one shared stack: callers push each as it starts, remove it when done,
 * and can read the top one or finish all of them.
 */
package com.ralneno.driver.base.common

import android.app.Activity
import java.util.Stack

class ActivityManager private constructor() {

    private val activityStack: Stack<Activity> = Stack()


    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    fun finishActivity(activity: Activity) {
        activity.finish()
        this.activityStack.remove(activity)
    }

    /**
     * Throws NoSuchElementException on an empty stack, since lastElement reads the top without a
     * check.
     */
    fun currentActivity(): Activity {
        return activityStack.lastElement()
    }

    fun finishAllActivity() {
        for (activity in activityStack) {
            activity.finish()
        }
        activityStack.clear()
    }



    companion object {

        @JvmField
        val instance = ActivityManager()

        fun getInstance() = instance

    }

}
