/*
 * Shows a paged list of goods for one subscribed route passed in through the intent, with
 * pull-to-refresh, auto load-more and filters for direction and goods type. The route is copied
 * from subscribeEntity into the shared params object, and every request sends params to the
 * presenter. Results come back through onGoodsList, which uses pagingBean to decide between
 * replacing and appending. Any filter change resets paging, rebuilds the adapter and requests
 * again.
 */
package com.ralneno.driver.transaction.ui.activity.subscribe

import android.os.Bundle
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.StringUtils
import com.umeng.analytics.MobclickAgent
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.base.widget.type.GoodsTypePopup
import com.ralneno.driver.provider.common.checkLogin
import com.ralneno.driver.provider.common.isLogin
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.transaction.R
import com.ralneno.driver.transaction.data.entity.SubscribeEntity
import com.ralneno.driver.transaction.data.params.GoodsParams
import com.ralneno.driver.transaction.injection.component.DaggerSubscribeComponent
import com.ralneno.driver.transaction.injection.module.SubscribeModule
import com.ralneno.driver.transaction.presenter.subscribe.SubLineDetailPresenter
import com.ralneno.driver.transaction.presenter.subscribe.view.SubLineDetailView
import com.ralneno.driver.transaction.ui.activity.goods.GoodsDetailActivity
import com.ralneno.driver.transaction.ui.adapter.GoodsAdapter
import com.ralneno.driver.transaction.weiget.LinesFilterButton

import org.jetbrains.anko.startActivity

/**
 * Acts as the presenter's view: the presenter calls back into onGoodsList, onGoodsTypeResult,
 * onReadSuccessResult and onError.
 */
class SubLineListActivity : BaseMvpActivity<SubLineDetailPresenter>(),
    SubLineDetailView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * One mutable request object shared by every request. The filter methods overwrite its route
     * and category fields in place, so every later page request uses them too.
     */
    private var params = GoodsParams(page = 1)
    private var pagingBean = PagingBean()
    private lateinit var goodsAdapter: GoodsAdapter
    private lateinit var subscribeEntity: SubscribeEntity
    /**
     * Stays empty until a goods type is picked in the popup; filterGoodsType then copies it into
     * params.category.
     */
    private var goodsIds = ""

    override fun injectComponent() {
        DaggerSubscribeComponent.builder()
            .subscribeModule(SubscribeModule())
            .addressModule(AddressModule())
            .activityComponent(activityComponent)
            .build().inject(this)
        // mPresenter is only available after inject(this), so this line must come after the
        // builder chain for presenter callbacks to reach this activity.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscribe_lines)
        // Set before initData because initData sends the first request with params.
        params.sortOrder = "1"
        // initData reads the route and starts the first request; initAdapter and initLoadMore then
        // create the adapter that onGoodsList fills.
        initData()
        initAdapter()
        initLoadMore()
        initEvent()
    }

    private fun initEvent() {
        findViewById<SwipeRefreshLayout>(R.id.mSwLayout).setOnRefreshListener(this)
        findViewById<LinesFilterButton>(R.id.mFilterBtnView).setOnSelectBtnListener(object :
            LinesFilterButton.IOnSelectBtnListener {
            // Only a selection restores the default route; deselecting the start button does
            // nothing.
            override fun onClickStartBtn(isSelect: Boolean) {
                if (isSelect) defaultLocation()
            }

            override fun onClickEndBtn(isSelect: Boolean) {
                // The end button works as a toggle: selecting it swaps the route and deselecting
                // it restores the subscribed direction.
                if (isSelect) seitchLocation() else defaultLocation()
            }

            override fun onClickFilterBtn() {
                mPresenter.getGoodsTypes()
            }
        })
        // The call icon must be registered here, or the child click listener below never fires for
        // it.
        goodsAdapter.addChildClickViewIds(R.id.mGoodsCallIv)
        goodsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val childItem = adapter.data[position] as GoodsEntity
            when (view.id) {
                R.id.mGoodsCallIv -> {
                    // checkLogin gates the phone request; the presenter is asked for an encrypted
                    // number rather than dialling consignorTel directly.
                    if (checkLogin(this)) {
                        if (!StringUtils.isEmpty(childItem.consignorTel)) {
                            mPresenter.getEncryptPhone(
                                childItem.consignorTel ?: "4000000000",
                                childItem.id.toString()
                            )
                        } else {
                            Toast.makeText(
                                this,
                                "联系方式 ${childItem.consignorTel ?: ""} 有误",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }

    private fun initData() {
        // If the "lineId" extra is missing, the run block is skipped, subscribeEntity stays
        // uninitialized and no request is sent.
        val lineId = intent.getParcelableExtra<SubscribeEntity>("lineId")
        lineId?.run {
            subscribeEntity = lineId
            startFilter()
            endFilter()
            loadData()
        }
    }

    /**
     * Uses the route already in params for every request, so a refresh or load-more keeps the
     * currently selected direction.
     */
    private fun loadData() {
        // Takes the page number from pagingBean so load-more asks for the next page after
        // addIndex.
        params.page = pagingBean.pageIndex
        mPresenter.getGoodsList(params)
        // Marks the line as read only for logged-in users, using the subscribed route from
        // subscribeEntity even when params holds the swapped one.
        if (isLogin()) {
            mPresenter.readLine(
                subscribeEntity.startProvince ?: "",
                subscribeEntity.startCity ?: "",
                subscribeEntity.startCounty ?: "",
                subscribeEntity.endProvince ?: "",
                subscribeEntity.endCity ?: "",
                subscribeEntity.endCounty ?: ""
            )
        }
    }

    /**
     * The read result is ignored; nothing in the UI depends on it.
     */
    override fun onReadSuccessResult(result: Boolean) {

    }

    override fun onGoodsTypeResult(result: List<GoodsTypeEntity>) {
        // Builds a popup from the fetched types. A selection updates the button label, stores the
        // id and reloads the list from the first page.
        GoodsTypePopup.Builder().setTitleText("货物类型")
            .addItemData(result.toMutableList())
            .setOnSelectItemListener(object :
                GoodsTypePopup.IOnSelectItemListener {
                override fun onSelected(goodsId: String, itemName: String) {
                    findViewById<LinesFilterButton>(R.id.mFilterBtnView).changeSelectFilter(itemName)
                    goodsIds = goodsId
                    filterGoodsType()
                }
            }).show()
    }

    /**
     * Resets paging, copies the subscribed route back into params and uses a fresh adapter, so the
     * list starts over in the default direction.
     */
    private fun defaultLocation() {
        pagingBean.replacePage()
        startFilter()
        endFilter()
        initAdapter()
        mPresenter.getGoodsList(params.apply { page = pagingBean.pageIndex })
    }

    private fun seitchLocation() {
        pagingBean.replacePage()
        pagingBean.replacePage()
        // The start values are saved first because the next lines overwrite them. For example,
        // start A and end B become start B and end A, and a second call swaps them back.
        val startProvinceTemp = params.startProvince
        val startCityTemp = params.startCity
        val startCountryTemp = params.startCountry
        params.startProvince = params.endProvince
        params.endProvince = startProvinceTemp
        params.startCity = params.endCity
        params.endCity = startCityTemp
        params.startCountry = params.endCountry
        params.endCountry = startCountryTemp
        initAdapter()
        mPresenter.getGoodsList(params.apply { page = pagingBean.pageIndex })
    }

    private fun startFilter() {
        // Null parts of the route are sent as empty strings rather than null.
        params.startProvince = subscribeEntity.startProvince ?: ""
        params.startCity = subscribeEntity.startCity ?: ""
        params.startCountry = subscribeEntity.startCounty ?: ""
    }

    private fun endFilter() {
        params.endProvince = subscribeEntity.endProvince ?: ""
        params.endCity = subscribeEntity.endCity ?: ""
        params.endCountry = subscribeEntity.endCounty ?: ""
    }

    override fun onGoodsList(result: List<GoodsEntity>) {
        findViewById<SwipeRefreshLayout>(R.id.mSwLayout).isRefreshing = false
        // Returns before addIndex when nothing has been loaded yet, so the next request stays on
        // the same page index.
        if (result.isEmpty() && goodsAdapter.data.isEmpty()) {
            goodsAdapter.setEmptyView(R.layout.layout_state_empty)
            return
        }
        // A first-page result replaces the list (refresh or filter change); any later page is
        // appended.
        if (pagingBean.firstPage()) {
            goodsAdapter.setNewInstance(result.toMutableList())
        } else {
            goodsAdapter.addData(result)
        }
        // A short page ends paging. For example, if pageSize is 20 and 12 items arrive,
        // loadMoreEnd stops further auto-loading.
        if (result.size < pagingBean.pageSize) {
            goodsAdapter.loadMoreModule.loadMoreEnd()
        } else {
            goodsAdapter.loadMoreModule.loadMoreComplete()
        }
        pagingBean.addIndex()
    }

    /**
     * Each call builds a new adapter, which drops the old items and listeners. That is why
     * initLoadMore and initEvent run again to reattach them. LoadingView is shown until the first
     * result arrives.
     */
    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.mRecycleView).layoutManager =
            LinearLayoutManager(this)
        goodsAdapter =
            GoodsAdapter()
        goodsAdapter.setEmptyView(LoadingView(this))
        findViewById<RecyclerView>(R.id.mRecycleView).adapter = goodsAdapter
        goodsAdapter.setOnItemClickListener { adapter, view, position ->
            val childItem = goodsAdapter.getItem(position)
            childItem.run {
                startActivity<GoodsDetailActivity>("goodsInfo" to childItem)
            }
        }
        initLoadMore()
        initEvent()
    }

    private fun initLoadMore() {
        goodsAdapter.loadMoreModule.isEnableLoadMore = true
        // With auto load-more on, reaching the end of the list calls loadData with the current
        // page index.
        goodsAdapter.loadMoreModule.isAutoLoadMore = true
        goodsAdapter.loadMoreModule.setOnLoadMoreListener { loadData() }
    }

    override fun onRefresh() {
        // Load-more is turned off while a refresh runs, so both cannot request at once; onError
        // turns it back on.
        goodsAdapter.loadMoreModule.isEnableLoadMore = false
        pagingBean.replacePage()
        loadData()
    }

    override fun onError(text: String) {
        super.onError(text)
        findViewById<SwipeRefreshLayout>(R.id.mSwLayout).isRefreshing = false
        goodsAdapter.loadMoreModule.isEnableLoadMore = true
        // Marks a failure only when a load-more was in progress, so the user can retry from the
        // list footer.
        if (goodsAdapter.loadMoreModule.isLoading) goodsAdapter.loadMoreModule.loadMoreFail()
    }

    private fun filterGoodsType() {
        pagingBean.replacePage()
        // The category filter stays in params for all later pages and refreshes until another type
        // is chosen.
        params.category = goodsIds
        initAdapter()
        mPresenter.getGoodsList(params.apply { page = pagingBean.pageIndex })
    }

    override fun onResume() {
        super.onResume()
        // Analytics session tracking needs onResume and onPause to be reported in pairs.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

}
