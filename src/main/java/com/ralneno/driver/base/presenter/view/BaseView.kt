/*
 * Loading and error callbacks that BaseSubscriber drives; BaseMvpActivity implements them.
 */
package com.ralneno.driver.base.presenter.view

interface BaseView {
    fun showLoading()

    fun hideLoading()

    fun onError(text: String)
}
