/*
 * Single-method callback that ShareDialog invokes right after sending a share request.
 */
package com.ralneno.driver.service.ui

interface OnShareFinishListener {
    fun onFinish()
}
