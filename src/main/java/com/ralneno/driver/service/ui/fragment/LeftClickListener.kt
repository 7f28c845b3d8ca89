/*
 * Shared stateless listener that posts a new ChangeEvent on the Bus on every tap.
 */
package com.ralneno.driver.service.ui.fragment

import android.view.View

import com.eightbitlab.rxbus.Bus
import com.ralneno.driver.service.event.ChangeEvent

object LeftClickListener: View.OnClickListener{
    override fun onClick(v: View) {
        Bus.send(ChangeEvent())
    }
}
