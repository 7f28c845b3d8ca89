/*
 * Lets the user enter a keyword, sends it to SearchCompanyPresenter, and shows the returned
 * companies in a divided list. The presenter reports back through onSearchResult, which works only
 * because injectComponent assigns this activity as its view. Tapping a row posts a
 * SearchCompanyEvent carrying that Items on Bus and closes the screen, so the caller receives the
 * choice through the event rather than a result intent.
 */
package com.ralneno.driver.provider.ui.activity.audit

import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.eightbitlab.rxbus.Bus
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.data.protocol.entity.Items
import com.ralneno.driver.provider.data.protocol.entity.SearchCompanyEntity
import com.ralneno.driver.provider.event.SearchCompanyEvent
import com.ralneno.driver.provider.injection.component.DaggerAuditComponent
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.provider.injection.module.AuditModule
import com.ralneno.driver.provider.presenter.SearchCompanyPresenter
import com.ralneno.driver.provider.presenter.view.SearchCompanyView
import com.ralneno.driver.provider.ui.adapter.audit.SearchCompanyAdapter
import kotlinx.android.synthetic.main.search_company_activity.*

/**
 * 查找公司
 */
class SearchCompanyActivity : BaseMvpActivity<SearchCompanyPresenter>(), SearchCompanyView {

    // Created in initAdapter, and any use before that call throws, so initAdapter must run before
    // initEvent.
    private lateinit var searchCompanyAdapter: SearchCompanyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_company_activity)
        initAdapter()
        initEvent()
    }

    override fun injectComponent() {
        DaggerAuditComponent.builder().activityComponent(activityComponent)
            .addressModule(AddressModule())
            .auditModule(AuditModule()).build().inject(this)
        // Without this assignment the presenter has no view to deliver search results to
        // onSearchResult.
        mPresenter.mView = this
    }

    private fun initEvent() {
        mSearchTv.onClick {
            searchCompany()
        }

        searchCompanyAdapter.setOnItemClickListener { adapter, _, position ->
            val items = adapter.getItem(position) as Items
            Bus.send(SearchCompanyEvent(items))
            finish()
        }

        // Opens the keyboard on the keyword field so typing can start at once.
        KeyboardUtils.showSoftInput(mSMSPhoneNumEt)
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        val divider = RecyclerViewDivider
            .with(BaseApplication.context)
            .size(2)
            .color(ContextCompat.getColor(BaseApplication.context, R.color.common_bg)).hideLastDivider()
            .build()
        mRecycleView.addItemDecoration(divider)
        mRecycleView.layoutManager = LinearLayoutManager(BaseApplication.context)
        searchCompanyAdapter = SearchCompanyAdapter()
        mRecycleView.adapter = searchCompanyAdapter
    }

    /**
     * 搜索公司
     */
    private fun searchCompany() {
        val et = mSMSPhoneNumEt.textEx
        // Blank or whitespace-only input, such as three spaces, shows a toast and sends no
        // request.
        if (StringUtils.isTrimEmpty(et)) {
            Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show()
            return
        }
        mPresenter.searchCompany(et)
        // The keyboard is hidden only after a non-blank search has been requested.
        KeyboardUtils.hideSoftInput(mSearchTv)
    }

    /**
     * 搜索之后回调
     */
    override fun onSearchResult(result: SearchCompanyEntity) {
        // Old rows are cleared first so the list holds only the newest result items.
        searchCompanyAdapter.data.clear()
        searchCompanyAdapter.setNewInstance(result.items)
    }

}
