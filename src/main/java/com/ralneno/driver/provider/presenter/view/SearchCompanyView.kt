package com.ralneno.driver.provider.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity

// 搜索公司
interface SearchCompanyView : BaseView {
   //搜索公司结果
   fun onSearchResult(result: SearchCompanyEntity)
}
