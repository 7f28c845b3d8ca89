/*
 * Declares no callbacks beyond those inherited from BaseView.
 */
package com.ralneno.driver.service.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView

interface PreImageView : BaseView {
}
