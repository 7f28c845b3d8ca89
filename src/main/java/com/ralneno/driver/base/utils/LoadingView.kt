/*
 * A FrameLayout that inflates the loading-state layout and plays the frame animation set as the
 * background of its loading_anim_view child, starting it when the view is constructed and stopping
 * it when the view is detached from the window.
 */
package com.ralneno.driver.base.utils

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ralneno.driver.base.R

class LoadingView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private lateinit var animationDrawable: AnimationDrawable

    private fun initView() {
        inflate(context, R.layout.layout_state_loading, this)
        // The background of loading_anim_view must be an AnimationDrawable, or this cast throws
        // ClassCastException during construction.
        animationDrawable = findViewById<View>(R.id.loading_anim_view).background as AnimationDrawable
        if (!animationDrawable.isRunning) {
            animationDrawable.start()
        }
    }

    init {
        initView()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The lateinit field is assigned in init, so it is always set by the time the view is
        // detached.
        if (animationDrawable.isRunning) {
            animationDrawable.stop()
        }
    }
}
