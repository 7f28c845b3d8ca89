/*
 * Tracks activities on its own stack, separate from ActivityManager's, and adds a full shutdown.
 * exitApp finishes every tracked activity, asks the system to kill this package's background
 * processes, then ends the process with status 0.
 */
package com.ralneno.driver.base.common

import android.app.Activity
import android.content.Context
import java.util.Stack
import kotlin.system.exitProcess

class AppManager private constructor() {

    private val activityStack: Stack<Activity> = Stack()


    fun addActivity(activity: Activity) {
        this.activityStack.add(activity)
    }


    fun finishActivity(activity: Activity) {
        activity.finish()
        this.activityStack.remove(activity)
    }


    /**
     * Throws NoSuchElementException if no activity has been added yet.
     */
    fun currentActivity(): Activity {
        return this.activityStack.lastElement()
    }


    fun finishAllActivity() {
        activityStack.forEach { activity -> activity.finish() }
        activityStack.clear()
    }


    fun exitApp(context: Context) {
        finishAllActivity()

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        activityManager.killBackgroundProcesses(context.packageName)

        // Comes last because nothing after exitProcess runs.
        exitProcess(0)
    }


    companion object {

        @JvmField
        val instance = AppManager()

        fun getInstance() = instance

    }

}
