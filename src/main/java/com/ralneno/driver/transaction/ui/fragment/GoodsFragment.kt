/*
 * Shows a paged list of goods that a signed-in driver can open or call about, and lets the user
 * narrow it by start and end region, goods type and sort order, or swap start and end. Each filter
 * button asks the presenter for its option list. The matching result callback opens a popup, and
 * the choice is written into the shared params before the list reloads from the first page.
 * pageEntity holds the page cursor: loadData reads it and onGoodsList moves it forward. Location
 * and audit events arrive over the Rx bus, and an alert view asks for verification while the
 * user's auth status is unset.
 */
package com.ralneno.driver.transaction.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.data.protocol.LocationEntity
import com.ralneno.driver.base.event.LocationEvent
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ConvertObjUtils
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.base.utils.map.LocationUtils
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.address.AddressPopupWindow
import com.ralneno.driver.base.widget.address.ResultAddressEntity
import com.ralneno.driver.base.widget.button.GoodsFilterButton
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.base.widget.type.GoodsTypePopup
import com.ralneno.driver.provider.common.authStatus
import com.ralneno.driver.provider.common.checkLogin
import com.ralneno.driver.provider.common.isLogin
import com.ralneno.driver.provider.event.UpdateAuditEvent
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.provider.injection.module.GoodsTypeModule
import com.ralneno.driver.provider.ui.activity.audit.CompanyAuditActivity
import com.ralneno.driver.provider.ui.activity.audit.DriverAuditActivity
import com.ralneno.driver.provider.weiget.SelectAuthPopup
import com.ralneno.driver.transaction.R
import com.ralneno.driver.transaction.data.entity.goods.GoodsSortEntity
import com.ralneno.driver.transaction.data.params.GoodsParams
import com.ralneno.driver.transaction.injection.component.DaggerGoodsComponent
import com.ralneno.driver.transaction.injection.module.GoodsModule
import com.ralneno.driver.transaction.presenter.goods.GoodsPresenter
import com.ralneno.driver.transaction.presenter.goods.view.GoodsView
import com.ralneno.driver.transaction.ui.activity.goods.GoodsDetailActivity
import com.ralneno.driver.transaction.ui.adapter.GoodsAdapter
import com.ralneno.driver.transaction.weiget.filter.GoodsSortPopup

import kotlinx.android.synthetic.main.fragment_goods.*

import org.jetbrains.anko.clearTop
import org.jetbrains.anko.singleTop
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.intentFor
import org.jetbrains.anko.support.v4.startActivity

/**
 * Serves as the presenter's view and as the swipe-refresh listener, so both network results and
 * pull-to-refresh come back into this class.
 */
class GoodsFragment : BaseMVPFragment<GoodsPresenter>(), GoodsView, SwipeRefreshLayout.OnRefreshListener {

    private lateinit var mAdapter: GoodsAdapter
    /**
     * Holds every filter together with the page, and is reused for each request. Setting one
     * filter keeps the others, so choosing a start region still sends the goods type that was
     * picked earlier.
     */
    private var params = GoodsParams(page = 1)
    /**
     * Set before each getAddress call so that onAddressResult knows whether the popup picks the
     * start or the end region.
     */
    private var isStartLocation = true
    private lateinit var startLocation: ResultAddressEntity
    private lateinit var endLocation: ResultAddressEntity
    /**
     * The source of the requested page: loadData copies pageIndex into params, replacePage moves
     * it back to the first page, and addIndex moves it forward.
     */
    private var pageEntity: PagingBean = PagingBean()
    private lateinit var goodsIds: String
    /**
     * Stays as empty strings until a LocationEvent arrives. Sort choices other than "1" copy its
     * coordinates into params.
     */
    private var locationBody = LocationEntity("", "", "")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_goods, container, false)
    }

    override fun injectComponent() {
        DaggerGoodsComponent.builder().activityComponent(activityComponent).addressModule(AddressModule()).goodsModule(GoodsModule()).goodsTypeModule(GoodsTypeModule()).build().inject(this)
        // The presenter is only available after inject, so its view is attached after the
        // component is built.
        mPresenter.setMView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserve()
        // mAdapter is lateinit and is created here, so this call must come before initLoadMore and
        // initEvent, which use the adapter.
        initAdapter()
        initLoadMore()
        initEvent()
        // The first load uses the same sort value for which the sort popup clears lat and lon.
        params.sortOrder = "1"
        loadData()
    }

    private fun initView() {
        // Adds a 12dp gap in the background colour between items, with no gap after the last one.
        val divider = RecyclerViewDivider.with(requireContext())
            .size(ConvertUtils.dp2px(12f))
            .color(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.common_bg
                )
            )
            .hideLastDivider()
            .build()
        mRecycleView.addItemDecoration(divider)

    }

    private fun initEvent() {

        mSwLayout.setOnRefreshListener(this)

        // Each button only sends a request. Its result comes back through onAddressResult,
        // onGoodsSortResult or onGoodsTypeResult, and those callbacks apply the choice.
        mFilterView.setOnSelectBtnListener(object : GoodsFilterButton.IOnSelectBtnListener {
            override fun onClickStartBtn() {
                isStartLocation = true
                mPresenter.getAddress()
            }

            override fun onClickEndBtn() {
                isStartLocation = false
                mPresenter.getAddress()
            }

            override fun onClickSortBtn() {
                mPresenter.getGoodsSort()
            }

            override fun onClickGoodsTypeBtn() {
                mPresenter.getGoodsType()
            }

            override fun onSwitchBtn(isSwitchSelected: Boolean) {
                switch()
            }


        })

        mAlertView.onClick {
            SelectAuthPopup.Builder()
                .setOnOkClickListener(object : SelectAuthPopup.IOnClickBtnListener {
                    override fun onCompany() {
                        // The company audit screen starts with singleTop and clearTop, so an
                        // instance already at the top of the task is reused.
                        startActivity(intentFor<CompanyAuditActivity>().singleTop().clearTop())
                    }

                    override fun onUnit() {
                        startActivity<DriverAuditActivity>()
                    }
                })
                .show()
        }
    }

    private fun initObserve() {

        // The entity from the event is replaced at once by the one parsed from the "location"
        // preference, so the stored preference value is the one used.
        Bus.observe<LocationEvent>()
            .subscribe {
                locationBody = it.mLocationEntity
                val locationInfo = AppPrefsUtils.getString("location")
                locationBody = ConvertObjUtils.str2Obj(locationInfo!!) as LocationEntity
            }
            .registerInBus(this)

        Bus.observe<UpdateAuditEvent>()
            .subscribe {
                checkAudit()
            }.registerInBus(this)

    }

    /**
     * Also called on every filter and sort change. Each call builds a new adapter that shows only
     * the loading placeholder, so the old items disappear while the reload is in flight.
     */
    private fun initAdapter() {
        mRecycleView.apply {
            layoutManager = LinearLayoutManager(this@GoodsFragment.context)
            mAdapter = GoodsAdapter()
            mAdapter.apply {
                //异步请求显示过渡页
                setEmptyView(LoadingView(requireContext()))
                adapter = this
                setOnItemClickListener { adapter, view, position ->
                    val item = mAdapter.data[position]
                    requireActivity().startActivity<GoodsDetailActivity>("goodsInfo" to item)
                }

                //打电话
                addChildClickViewIds(R.id.mGoodsCallIv)
                // A call needs checkLogin to pass. A non-empty consignor phone number goes to the
                // presenter together with the goods id, and an empty one only shows a toast.
                setOnItemChildClickListener { adapter, view, position ->
                    val data = adapter.data[position] as GoodsEntity
                    when (view.id) {
                        R.id.mGoodsCallIv -> {
                            if (requireContext().checkLogin()) {
                                if (!StringUtils.isEmpty(data.consignorTel)) {
                                    mPresenter.getEncryptPhone(
                                        data.consignorTel ?: "4000000000",
                                        data.id.toString()
                                    )
                                } else {
                                    val sting = "联系方式 ${data.consignorTel ?: ""} 有误"
                                    Toast.makeText(requireActivity(), sting, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }
                    }
                }
                initLoadMore()
            }

        }

    }

    /**
     * Each automatic trigger requests whatever page pageEntity points to, and onGoodsList has
     * already advanced it after the previous page arrived.
     */
    private fun initLoadMore() {

        mAdapter.loadMoreModule.isEnableLoadMore = true
        mAdapter.loadMoreModule.isAutoLoadMore = true
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }

    }

    private fun loadData() {
        // The page is read when the call is made, so every caller that wants to start over calls
        // replacePage first.
        params.page = pageEntity.pageIndex
        mPresenter.getGoodsList(params)
    }

    override fun onAddressResult(result: List<AddressEntity>) {
        AddressPopupWindow.Builder()
            .addresses(result.toMutableList(), true)
            .setOnSelectResultListener(object : AddressPopupWindow.IOnSelectResultListener {
                override fun onResult(resultAddress: ResultAddressEntity) {
                    if (isStartLocation) {
                        mFilterView.setStartText(resultAddress.addressText)
                        // The chosen address is stored before startFilter or endFilter runs,
                        // because those methods read the lateinit fields.
                        startLocation = resultAddress
                        startFilter()
                    } else {
                        mFilterView.setEndText(resultAddress.addressText)
                        endLocation = resultAddress
                        endFilter()
                    }
                }

            }).show()
    }

    override fun onGoodsTypeResult(result: List<GoodsTypeEntity>) {
        GoodsTypePopup.Builder()
            .setTitleText("货物类型")
            .addItemData(result.toMutableList())
            .setOnSelectItemListener(object : GoodsTypePopup.IOnSelectItemListener {
                override fun onSelected(id: String, itemName: String) {
                    mFilterView.setGoodsType(itemName)
                    // goodsIds is lateinit and is assigned here before filterGoodsType reads it.
                    goodsIds = id
                    filterGoodsType()
                }

            })
            .show()
    }

    override fun onGoodsList(result: List<GoodsEntity>) {
        mSwLayout.isRefreshing = false
        mAdapter.loadMoreModule.isEnableLoadMore = true
        // An empty page clears a first page, replaces the placeholder with the empty layout, ends
        // load-more and stops here. Pagination is not advanced.
        if (result.size == 0) {
            if (pageEntity.firstPage()) mAdapter.setNewInstance(result.toMutableList())
            mAdapter.setEmptyView(R.layout.layout_state_empty)
            mAdapter.loadMoreModule.loadMoreEnd()
            return
        }
        // The first page replaces the list, which also removes the loading placeholder, and later
        // pages are appended.
        if (pageEntity.firstPage()) {
            //数据替换
            mAdapter.setNewInstance(result.toMutableList())
        } else {
            //数据添加
            mAdapter.addData(result)
        }

        // A page shorter than pageSize ends paging. For example, with a pageSize of 10, a page of
        // 7 items calls loadMoreEnd, while a page of 10 leaves load-more open for the next page.
        if (result.size < pageEntity.pageSize) {
            //完成所有数据加载
            mAdapter.loadMoreModule.loadMoreEnd()
        } else {
            //完成此页加载，数据并没有全部加载完毕
            mAdapter.loadMoreModule.loadMoreComplete()
        }
        // The cursor moves only after a non-empty page, so an empty response leaves the next
        // request on the same page.
        pageEntity.addIndex()
    }

    override fun onGoodsSortResult(result: List<GoodsSortEntity>) {
        GoodsSortPopup.Builder()
            .addItemData(result)
            .setTitleText("排序")
            .setOnSelectItemListener(object : GoodsSortPopup.IOnSelectItemListener {
                override fun onSelected(id: String, itemName: String) {
                    mFilterView.setFilterText(itemName)
                    // Sort value "1" sends no coordinates. Any other value sends the latest stored
                    // location, which is empty strings if no location has arrived yet.
                    params.sortOrder = id
                    if (id == "1") {
                        params.lat = ""
                        params.lon = ""
                    } else {
                        params.lat = locationBody.latitude
                        params.lon = locationBody.longitude
                    }
                    initAdapter()
                    // onRefresh resets the page and reloads with the new sort applied.
                    onRefresh()
                }
            })
            .show()
    }

    private fun filterGoodsType() {
        initAdapter()
        // Goes back to the first page so the filtered results replace the list instead of being
        // appended to it.
        pageEntity.replacePage()
        params.category = goodsIds
        loadData()
    }

    private fun startFilter() {
        initAdapter()
        pageEntity.replacePage()
        // Only the three start fields change. The end region, category and sort already in params
        // are sent again.
        params.startProvince = startLocation.selectAddressEntity.getProvinceName()
        params.startCity = startLocation.selectAddressEntity.getCityName()
        params.startCountry = startLocation.selectAddressEntity.getDistrictName()
        loadData()
    }

    private fun endFilter() {
        initAdapter()
        pageEntity.replacePage()
        params.endProvince = endLocation.selectAddressEntity.getProvinceName()
        params.endCity = endLocation.selectAddressEntity.getCityName()
        params.endCountry = endLocation.selectAddressEntity.getDistrictName()
        loadData()
    }

    /**
     * Swaps start and end across all three levels using temporaries. For example, start A/B/C with
     * end D/E/F becomes start D/E/F with end A/B/C. The filter view's labels are not changed here.
     */
    private fun switch() {
        initAdapter()
        pageEntity.replacePage()
        val oldStartProvinceName = params.startProvince
        val oldStartCityName = params.startCity
        val oldStartDistrictName = params.startCountry
        params.startProvince = params.endProvince
        params.endProvince = oldStartProvinceName
        params.startCity = params.endCity
        params.endCity = oldStartCityName
        params.startCountry = params.endCountry
        params.endCountry = oldStartDistrictName
        loadData()
    }

    override fun onRefresh() {
        // Load-more is turned off while the list reloads from the first page. It is switched back
        // on when the list response or an error arrives.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        pageEntity.replacePage()
        loadData()
    }

    /**
     * Stops the refresh spinner and turns load-more back on. A load-more that was in progress is
     * marked as failed. The error layout replaces the empty view, which only shows when the
     * adapter has no items.
     */
    override fun onError(text: String) {
        super.onError(text)
        mSwLayout.isRefreshing = false
        mAdapter.loadMoreModule.isEnableLoadMore = true
        if (mAdapter.loadMoreModule.isLoading) mAdapter.loadMoreModule.loadMoreFail()
        mAdapter.setEmptyView(R.layout.layout_state_error)
    }

    /**
     * Fragments toggled with show and hide do not pass through onStart again, so the audit check
     * also runs each time the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        //判断认证状态
        if (!hidden) {
            checkAudit()
        }
    }

    override fun onStart() {
        super.onStart()
        checkAudit()
    }

    private fun checkAudit() {
        if (isLogin()) {
            // The alert shows only for a logged-in user whose authStatus is "0" or empty. Any
            // other status, and any logged-out user, hides it.
            if (authStatus == 0.toString() || StringUtils.isEmpty(authStatus)) {
                mAlertView.visible()
            } else {
                mAlertView.gone()
            }
        } else {
            mAlertView.gone()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Bus.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The location service is stopped when the fragment itself is destroyed, not when only its
        // view is torn down.
        LocationUtils().stopLocalService()
    }


}
