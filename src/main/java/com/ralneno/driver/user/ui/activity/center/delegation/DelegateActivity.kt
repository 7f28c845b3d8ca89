/*
 * Shows a paged list of delegated goods that the driver can accept or reject, with filters for
 * origin, destination, sort order and goods type. Each filter change or refresh edits the shared
 * params and pagingBean, then asks the presenter for a list. The presenter answers through the
 * GoodsView callbacks, and onGoodsList replaces or appends adapter rows depending on the page.
 * Address, sort and type choices come back from the presenter as lists and are shown in popups
 * whose selections are written back into params. Location permission is requested at start, and
 * positions arriving on the bus are kept for sorts that send coordinates.
 */
package com.ralneno.driver.user.ui.activity.center.delegation

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.StringUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.data.protocol.GoodsSortEntity
import com.ralneno.driver.base.data.protocol.LocationEntity
import com.ralneno.driver.base.event.LocationEvent
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.base.utils.map.LocationUtils
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.address.AddressPopupWindow
import com.ralneno.driver.base.widget.address.ResultAddressEntity
import com.ralneno.driver.base.widget.button.GoodsFilterButton
import com.ralneno.driver.base.widget.goods.filter.GoodsSortPopup
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.base.widget.type.GoodsTypePopup
import com.ralneno.driver.provider.common.authStatus
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.provider.injection.module.GoodsTypeModule
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.api.params.GoodsParams
import com.ralneno.driver.user.data.entity.GoodsEntity
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.DelegatePresenter
import com.ralneno.driver.user.presenter.center.view.GoodsView
import com.ralneno.driver.user.ui.adapter.DelegateAdapter
import kotlinx.android.synthetic.main.activity_delete.*

@SuppressLint("RestrictedApi")
class DelegateActivity : BaseMvpActivity<DelegatePresenter>(),GoodsView, SwipeRefreshLayout.OnRefreshListener,ActivityCompat.OnRequestPermissionsResultCallback  {

    // Assigned in initAdapter, and replaced by a new instance whenever a filter runs, so any later
    // access reaches the current adapter only.
    private lateinit var goodsAdapter:DelegateAdapter
    // Holds the page cursor: loadData copies pageIndex into params, onGoodsList advances it with
    // addIndex, and refresh or filters call replacePage before reading it again.
    private val pagingBean: PagingBean = PagingBean()
    // One request object shared by every filter, so a new filter keeps the earlier origin,
    // destination, category and sort values and only overwrites its own fields.
    private var params = GoodsParams(page = 1)
    // Written only by the goods-type popup before filterGoodsType reads it; reading it earlier
    // would throw because it is lateinit.
    private lateinit var goodsIds: String
    private lateinit var startLocation: ResultAddressEntity //起点
    // Set by the filter bar before each address request, so onAddressResult knows whether the
    // chosen address is the origin or the destination.
    private var isStartLocation = true
    private lateinit var endLocation: ResultAddressEntity //终点
    // Filled only by LocationEvent on the bus; the sort popup checks isInitialized because no
    // event may have arrived yet.
    private lateinit var locationEntity: LocationEntity  //位置定位实体类

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
            .activityComponent(activityComponent)
            .addressModule(AddressModule())
            .userCenterModule(UserCenterModule())
            .goodsTypeModule(GoodsTypeModule())
            .build().inject(this)
        // The presenter reports back through mView, so it must be set right after injection and
        // before onCreate sends any request.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_delete)
        // Default sort is "1", which matches the sort popup branch that sends no coordinates, so
        // the first request needs no location.
        params.sortOrder = "1"
        initAdapter()
        // initAdapter already calls initLoadMore, so this second call registers the same listener
        // again on the same adapter.
        initLoadMore()
        initEvent()
        // The first request is sent before permission is asked, which is fine because sort "1"
        // does not need a position.
        loadData()
        initPermission()
        initObserve()
    }

    private fun initEvent() {
        mSwLayout.setOnRefreshListener(this)
        mFilterView.setOnSelectBtnListener(object :GoodsFilterButton.IOnSelectBtnListener{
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
                switch_()
            }
        })
    }


    // The subscription is bound to this activity through registerInBus and is released by
    // Bus.unregister in onDestroy.
    @SuppressLint("CheckResult")
    private fun initObserve() {
        Bus.observe<LocationEvent>().subscribe {
            // Only the latest position is kept, and it is read the next time a sort other than "1"
            // is picked.
            locationEntity = it.mLocationEntity
        }.registerInBus(this)


    }

    private fun initAdapter() {
        //设置LayoutManager为LinearLayoutManager
        mRecycleView.layoutManager = LinearLayoutManager(this)
        // A new adapter starts empty, so the LoadingView empty view shows until onGoodsList or
        // onError replaces it.
        goodsAdapter = DelegateAdapter()
        goodsAdapter.setEmptyView(LoadingView(this@DelegateActivity))
        mRecycleView.adapter = goodsAdapter
        // Only the accept and reject views in each row trigger the child click listener below.
        goodsAdapter.addChildClickViewIds(R.id.mOkTv,R.id.mNoTv)
        goodsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val entity:GoodsEntity = goodsAdapter.data[position]
            when (view.id) {
                R.id.mOkTv -> {
                    // Type "1" marks acceptance and "2" marks rejection; the same code is passed
                    // unchanged to getDelegateEvent.
                    alert("确定要接受此委托?",entity.id.toString(),"1")
                }
                R.id.mNoTv -> {
                    alert("确定要拒绝此委托？",entity.id.toString(),"2")
                }
            }
        }
        initLoadMore()
    }

    private fun initPermission() {
        // Request code 1 is the only one sent here, and it is the value that
        // onRequestPermissionsResult tests with requestCode > 0.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 1)
    }

    private fun initLoadMore() {
        goodsAdapter.loadMoreModule.isEnableLoadMore = true
        // With auto load enabled, the adapter calls loadData once the list nears its end, and
        // loadData uses the page index that onGoodsList has already advanced.
        goodsAdapter.loadMoreModule.isAutoLoadMore = true
        goodsAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    private fun alert(content:String,id:String,type:String) {
        CommonHintPopup.Builder()
            .setHintText(content)
            .setTitleText("提示")
            .setOkBtnText("确定")
            .setClickListener(object : CommonHintPopup.IOnClickListener{
                // Cancel only closes the popup; nothing is sent.
                override fun onCancel() {

                }

                override fun onOk() {
                    // The toast is shown right away without waiting for the server result; the
                    // list is refreshed later, in onDelegateEventResult, and only when the result
                    // is true.
                    mPresenter.getDelegateEvent(id,type)
                    if (type == "1"){
                        Toast.makeText(this@DelegateActivity, "接单成功我们将通知发布方尽快与您联系，请保持电话畅通", Toast.LENGTH_LONG).show()
                    }else{
                        Toast.makeText(this@DelegateActivity, "已拒绝", Toast.LENGTH_LONG).show()
                    }
                }

            }).show()
    }


    //获取货源/委托数据
    private fun loadData() {
        // pageIndex is copied here and not at the filter sites, so refresh and load more both send
        // whichever page pagingBean currently holds.
        params.page = pagingBean.pageIndex
        mPresenter.getGoodsList(params)
        // The alert banner is shown only while authStatus is exactly "0"; any other value, empty
        // included, hides it.
        if (authStatus=="0" && !StringUtils.isEmpty(authStatus)){
            mAlertView.visible()
        }else{
            mAlertView.gone()
        }
    }
    override fun onAddressResult(result: List<AddressEntity>) {
        AddressPopupWindow.Builder()
            .addresses(result.toMutableList(),true)
            .setOnSelectResultListener(object :AddressPopupWindow.IOnSelectResultListener{
                override fun onResult(resultAddress: ResultAddressEntity) {
                    // The same popup serves both ends, and isStartLocation, set by the button that
                    // opened it, decides which end is filled.
                    if (isStartLocation) {
                        mFilterView.setStartText(resultAddress.addressText)
                        startLocation = resultAddress
                       startFilter()
                    }else{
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
            .setOnSelectItemListener(object :GoodsTypePopup.IOnSelectItemListener{
                override fun onSelected(s: String, itemName:String) {
                    mFilterView.setGoodsType(itemName)
                    // The selected code goes into goodsIds first, because filterGoodsType copies
                    // it into params.category.
                    goodsIds = s
                    // A fresh adapter drops the old rows, so the filtered first page is not
                    // appended to results from the previous filter.
                    initAdapter()
                    filterGoodsType()
                }
        }).show()
    }

    private fun emptyView():View{
        // Inflated without a parent, so a new view is built each time the list comes back empty.
        val view:View = View.inflate(this,R.layout.layout_state_empty,null)
        view.findViewById<TextView>(R.id.mEmptyInfo).text = "暂无委托货源"
        return view
    }

    override fun onGoodsList(result: List<GoodsEntity>) {
       // Both the pull-to-refresh spinner and load more are reset at the start, because onRefresh
       // disables load more while a reload is in flight.
       mSwLayout.isRefreshing = false
        goodsAdapter.loadMoreModule.isEnableLoadMore = true
        // An empty reply while the adapter is also empty only shows the empty view and returns, so
        // the page is not advanced and load more is not ended.
        if (result.isEmpty()) {
            if (goodsAdapter.data.size ==0) {
                goodsAdapter.setEmptyView(emptyView())
                return
            }
        }
        // The first page replaces every row, for example after refresh, while later pages are
        // appended to what is already shown.
        if (pagingBean.firstPage()) {
            goodsAdapter.setNewInstance(result as MutableList<GoodsEntity>)
        } else {
            goodsAdapter.addData(result)
        }

        // A short page ends paging: with pageSize 10, a reply of 7 rows calls loadMoreEnd, and a
        // reply of exactly 10 allows another load.
        if (result.size < pagingBean.pageSize) {
            goodsAdapter.loadMoreModule.loadMoreEnd(false)
        } else {
            goodsAdapter.loadMoreModule.loadMoreComplete()
        }
        // The index is advanced after every non-empty reply, so the next loadData asks for the
        // following page.
        pagingBean.addIndex()
    }

    override fun onGoodsSortResult(result: List<GoodsSortEntity>) {
            GoodsSortPopup.Builder()
            .addItemData(result)
            .setTitleText("排序")
            .setOnSelectItemListener(object : GoodsSortPopup.IOnSelectItemListener{
                override fun onSelected(s: String,itemName: String) {
                    mFilterView.setFilterText(itemName)
                    params.sortOrder = s
                    // Sort "1" sends no coordinates; any other sort sends the position from the
                    // latest LocationEvent, once one has arrived.
                    if (s=="1") {
                        params.lat = ""
                        params.lon = ""
                    }else if (::locationEntity.isInitialized) {
                        params.lat = locationEntity.latitude
                        params.lon = locationEntity.longitude
                    }
                    onRefresh()

                }
        }).show()
    }

    // A false result leaves the list as it is, even though the toast has already been shown in
    // alert.
    override fun onDelegateEventResult(result: Boolean) {
        if (result) {
            onRefresh()
        }
    }

    private fun filterGoodsType() {
        // The page is reset and copied into params here because this path calls the presenter
        // directly instead of going through loadData.
        pagingBean.replacePage()
        params.page = pagingBean.pageIndex
        params.category = goodsIds
        mPresenter.getGoodsList(params)
    }

    private fun startFilter() {
        pagingBean.replacePage()
        params.page = pagingBean.pageIndex
        // Origin is sent as province, city and county from the picked address, and it stays in
        // params for later refreshes.
        params.startProvince = startLocation.selectAddressEntity.getProvinceName()
        params.startCity = startLocation.selectAddressEntity.getCityName()
        params.startCounty = startLocation.selectAddressEntity.getDistrictName()
        // Without a new adapter, the old rows would remain and the filtered first page could be
        // mixed in with them.
        initAdapter()
        mPresenter.getGoodsList(params)

    }

    private fun endFilter() {
        pagingBean.replacePage()
        params.page = pagingBean.pageIndex
        params.endProvince = endLocation.selectAddressEntity.getProvinceName()
        params.endCity = endLocation.selectAddressEntity.getCityName()
        params.endCounty = endLocation.selectAddressEntity.getDistrictName()
        initAdapter()
        mPresenter.getGoodsList(params)

    }


    private fun switch_() {
        //交换起始地与目的地
        pagingBean.replacePage()
        params.page = pagingBean.pageIndex
        // Only the request fields are exchanged; startLocation, endLocation and the filter bar
        // texts keep their values.
        val startProvince = params.startProvince
        val startCity = params.startCity
        val startCounty = params.startCounty
        params.startProvince = params.endProvince
        params.endProvince = startProvince
        params.startCity = params.endCity
        params.endCity = startCity
        params.startCounty = params.endCounty
        params.endCounty = startCounty
        initAdapter()
        mPresenter.getGoodsList(params)

    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first grant result, coarse location, decides whether the location service
        // starts.
        if (requestCode > 0 && grantResults.isNotEmpty()) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LocationUtils().startLocalService()
            } else {
                Toast.makeText(this, "您拒绝使用定位权限，定位相关功能无法使用", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onRefresh() {
        // Load more is turned off so it cannot fire while page one is reloading; onGoodsList and
        // onError turn it back on.
        goodsAdapter.loadMoreModule.isEnableLoadMore = false
        pagingBean.replacePage()
        loadData()
    }

    override fun onError(text: String) {
        super.onError(text)
        mSwLayout.isRefreshing = false
        goodsAdapter.loadMoreModule.isEnableLoadMore = true
        // loadMoreFail is called only during an active load more, so a failed refresh leaves the
        // load-more footer as it was.
        if (goodsAdapter.loadMoreModule.isLoading) goodsAdapter.loadMoreModule.loadMoreFail()
        goodsAdapter.setEmptyView(R.layout.layout_state_error)
    }

    override fun onPause() {
        super.onPause()
        // A new LocationUtils instance is created for each start and stop call here, in onDestroy
        // and in the permission callback.
        LocationUtils().stopLocalService()
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
        LocationUtils().stopLocalService()
    }
}
