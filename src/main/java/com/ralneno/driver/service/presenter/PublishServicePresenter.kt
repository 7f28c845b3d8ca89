/*
 * Presenter for the publish-service view. It receives a ServiceCenterService by field injection
 * and makes no calls on it.
 */
package com.ralneno.driver.service.presenter

import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.service.presenter.view.PublishServiceView
import com.ralneno.driver.service.service.ServiceCenterService

import javax.inject.Inject

class PublishServicePresenter @Inject constructor() : BasePresenter<PublishServiceView>() {
    @Inject
    lateinit var service: ServiceCenterService


}
