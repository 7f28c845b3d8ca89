/*
 * Declares the single loader style name, PacmanIndicator.
 */
package com.ralneno.driver.base.widget.loader

/**
 * 加载动画样式
 */
enum class LoaderStyle {
    PacmanIndicator
}
