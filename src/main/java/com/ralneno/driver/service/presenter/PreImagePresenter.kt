/*
 * Presenter for the pre-image view that adds nothing to what BasePresenter provides.
 */
package com.ralneno.driver.service.presenter

import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.service.presenter.view.PreImageView

import javax.inject.Inject

class PreImagePresenter @Inject constructor() : BasePresenter<PreImageView>() {
}
