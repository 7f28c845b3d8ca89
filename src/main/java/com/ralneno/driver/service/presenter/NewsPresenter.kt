/*
 * Presenter holding an injected ServiceCenterService but no methods; Dagger sets the field after
 * calling the @Inject constructor.
 */
package com.ralneno.driver.service.presenter

import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.service.presenter.view.NewsView
import com.ralneno.driver.service.service.ServiceCenterService

import javax.inject.Inject

class NewsPresenter : BasePresenter<NewsView> {

    @Inject
    lateinit var  service: ServiceCenterService
    @Inject
    constructor() : super()
}
