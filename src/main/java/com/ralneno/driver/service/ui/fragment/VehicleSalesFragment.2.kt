/*
 * Shows a paged, filterable list of vehicle listings in one of two modes set by the "type"
 * argument: "我要买车" uses BuyCarAdapter, and any other value, or none, uses SellCarAdapter. The
 * filter popup, the price sort toggle, the area popup, pull-to-refresh, load-more and resume all
 * edit the shared params and pagingBean, then call loadData to ask the presenter for a page. The
 * presenter answers through onShowBuyCarInfoList or onShowSellCarInfoList, which fill the adapter
 * and advance the page. mType must be read in onCreate before initView builds the adapter. Each
 * resume clears every filter and reloads from the first page.
 */
package com.ralneno.driver.service.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.address.ResultAddressEntity
import com.ralneno.driver.base.widget.address.ZSAddressPopupWindow
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.BuyCarAdapter
import com.ralneno.driver.service.adapter.SellCarAdapter
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.SellCarEntity
import com.ralneno.driver.service.data.SysDictEntity
import com.ralneno.driver.service.data.params.CarParams
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.VehicleSalesPresenter
import com.ralneno.driver.service.presenter.view.VehicleSalesView
import com.ralneno.driver.service.ui.activity.DealCarDetailActivity
import com.ralneno.driver.service.weiget.FilterPricePopup
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop

class VehicleSalesFragment : BaseMVPFragment<VehicleSalesPresenter>(), VehicleSalesView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Initial backing list handed to BuyCarAdapter; later pages replace or extend the adapter's
     * data through setNewInstance and addData.
     */
    private val mBuyList: MutableList<BuyCarEntity> = ArrayList()
    /**
     * Only one of the two adapters is created, depending on mType, so touching the other one
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var buyCarAdapter: BuyCarAdapter
    private lateinit var sellCarAdapter: SellCarAdapter
    private val mSellList: MutableList<SellCarEntity> = ArrayList()
    /**
     * Query shared by every filter action; loadData copies the current page index into it before
     * each request.
     */
    private var params = CarParams()
    /**
     * Page cursor: replacePage returns to the first page before a fresh query, and addIndex
     * advances after each page that is shown.
     */
    private var pagingBean = PagingBean()
    private var mType: String? = null
    override fun injectComponent() {
        DaggerServiceComponent.builder().activityComponent(activityComponent).serviceModule(ServiceModule()).build().inject(this)
        // Assigned after inject, so the injected presenter instance is the one that holds this
        // view.
        mPresenter.mView = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_vehiclesales, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        rsumeData()
    }

    /**
     * Runs on every resume, including the return from DealCarDetailActivity, so filters, sort and
     * the area label never survive leaving the screen. The same reset block is repeated in onReset
     * and onRefresh, so a change to the defaults must be made in all three.
     */
    private fun rsumeData() {
        if ("我要买车" == mType) {
            // Load-more is switched off while the first page is requested, so scrolling cannot
            // trigger its listener's loadData during the reset.
            buyCarAdapter.loadMoreModule.isEnableLoadMore = false
        } else {
            sellCarAdapter.loadMoreModule.isEnableLoadMore = false
        }
        requireView().findViewById<AppCompatTextView>(R.id.area_value).text = "区域"
        requireView().findViewById<AppCompatImageView>(R.id.price_img).setImageResource(R.mipmap.ic_default_filter)
        mPriceImgStatus = false
        mLowPrice = 0f
        mHighPrice = 60f
        pagingBean.replacePage()
        params.apply {
            county = ""
            province = ""
            city = ""
            // Empty strings clear the area, fee range and sort; timeDay goes back to "0".
            timeDay = "0"
            lowFee = ""
            highFee = ""
            feeOrder = ""
        }
        loadData(mType)
    }

    /**
     * The request always uses the page index held in pagingBean, so callers reset pagingBean
     * first. The load-more listener calls this without a reset and gets the next page, because the
     * result handlers have already called addIndex.
     */
    fun loadData(type: String?) {
        params.page = pagingBean.pageIndex
        mPresenter.getBuyCarInfoList(params, type)
    }

    private fun initView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeView).setOnRefreshListener(this)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(context)
        /**
         * 筛选
         */
        requireView().findViewById<LinearLayoutCompat>(R.id.filter).setOnClickListener {
            // Opens with the current range and publish time, so the popup shows the active filter.
            FilterPricePopup.Builder()
                    .setDefaultData(mLowPrice, mHighPrice, params.timeDay)
                    .setOnConfirmListener(object : FilterPricePopup.IOnConfirmListener {
                        override fun onConfirmed(lowPrice: String, highPrice: String, publishTime: String) {
                            // toFloat throws NumberFormatException if the popup returns a
                            // non-numeric string.
                            mLowPrice = lowPrice.toFloat()
                            mHighPrice = highPrice.toFloat()
                            pagingBean.replacePage()
                            // A high price of exactly "60000" leaves highFee empty, as a reset
                            // does; any other value is sent as is, e.g. "30000" becomes highFee
                            // "30000".
                            if (highPrice == "60000") {
                                params.highFee = ""
                            } else {
                                params.highFee=highPrice
                            }
                            params.lowFee=lowPrice
                            params.timeDay=publishTime
                            loadData(mType)
                        }

                        override fun onReset() {
                            if ("我要买车" == mType) {
                                buyCarAdapter.loadMoreModule.isEnableLoadMore = false
                            } else {
                                sellCarAdapter.loadMoreModule.isEnableLoadMore = false
                            }
                            requireView().findViewById<AppCompatTextView>(R.id.area_value).text = "区域"
                            requireView().findViewById<AppCompatImageView>(R.id.price_img).setImageResource(R.mipmap.ic_default_filter)
                            mPriceImgStatus = false
                            mLowPrice = 0f
                            mHighPrice = 60f
                            pagingBean.replacePage()
                            params.apply {
                                county = ""
                                province = ""
                                city = ""
                                timeDay = "0"
                                lowFee = ""
                                highFee = ""
                                feeOrder = ""
                            }
                            loadData(mType)
                        }

                    })
                    .show()
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.price).setOnClickListener {
            // Taps alternate. After a reset the flag is false, so the first tap gives "asc", the
            // second "desc" and the third "asc" again.
            mPriceImgStatus = !mPriceImgStatus
            if (mPriceImgStatus) {
                params.feeOrder = "asc"
                requireView().findViewById<AppCompatImageView>(R.id.price_img).setImageResource(R.mipmap.ic_new_sb_dup)
            } else {
                requireView().findViewById<AppCompatImageView>(R.id.price_img).setImageResource(R.mipmap.ic_new_sb_down)
                params.feeOrder = "desc"
            }
            // The order changed, so the list restarts from the first page.
            pagingBean.replacePage()
            loadData(mType)
        }
        requireView().findViewById<LinearLayoutCompat>(R.id.area).setOnClickListener {
            // The address popup opens only when the presenter answers with onAddressResult.
            mPresenter.getAddressData()
        }
        // mType is already set here, because onCreate runs before onViewCreated.
        if ("我要买车" == mType) {
            buyCarAdapter = BuyCarAdapter(mBuyList)
            requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = buyCarAdapter
            buyCarAdapter.setOnItemClickListener { adapter, view, i ->
                val o = buyCarAdapter.data[i]
                // Opens the detail screen with the clicked entity and the current mode. clearTop
                // with singleTop reuses a DealCarDetailActivity already in the task instead of
                // stacking another one.
                context?.startActivity(requireContext().intentFor<DealCarDetailActivity>("TYPE" to mType,"ARG_ITEM" to o).newTask().singleTop().clearTop())
            }
            buyCarAdapter.loadMoreModule.isEnableLoadMore = true
            buyCarAdapter.loadMoreModule.isAutoLoadMore = true
            // No automatic load-more when the first page does not fill the screen, and no
            // tap-to-retry once the end is reached.
            buyCarAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            buyCarAdapter.loadMoreModule.enableLoadMoreEndClick = false
            buyCarAdapter.loadMoreModule.setOnLoadMoreListener { loadData(mType) }
        } else {
            sellCarAdapter = SellCarAdapter(mSellList)
            requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = sellCarAdapter
            sellCarAdapter.setOnItemClickListener { adapter, view, i ->
                val o = sellCarAdapter.data[i]
                context?.startActivity(requireContext().intentFor<DealCarDetailActivity>("TYPE" to mType,"ARG_ITEM" to o).newTask().singleTop().clearTop())
            }
            sellCarAdapter.loadMoreModule.isEnableLoadMore = true
            sellCarAdapter.loadMoreModule.isAutoLoadMore = true
            sellCarAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            sellCarAdapter.loadMoreModule.enableLoadMoreEndClick = false
            sellCarAdapter.loadMoreModule.setOnLoadMoreListener { loadData(mType) }
        }
        val decoration = DefaultItemDecoration(Color.parseColor("#F5F5F5"), 15, 15)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).addItemDecoration(decoration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments mType stays null and the sell list is used.
        arguments?.apply {
            mType=getString("type")
        }
    }

    /**
     * Works in buy mode only, because it needs buyCarAdapter to have been created.
     */
    override fun onShowBuyCarInfoList(result: MutableList<BuyCarEntity>) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeView).isRefreshing = false
        // An empty first page shows the empty-state layout and returns without addIndex, so the
        // index stays on the first page.
        if (result.size == 0 && pagingBean.firstPage()) {
            buyCarAdapter.setNewInstance(result)
            buyCarAdapter.setEmptyView(R.layout.layout_state_empty)
            return
        }
        // The first page replaces the adapter data; later pages are appended.
        if (pagingBean.firstPage()) buyCarAdapter.setNewInstance(result) else buyCarAdapter.addData(result)
        // A short page means no more data. With a page size of 10, a result of 7 rows calls
        // loadMoreEnd, while a result of 10 calls loadMoreComplete and allows another load.
        if (result.size < pagingBean.pageSize) buyCarAdapter.loadMoreModule.loadMoreEnd() else buyCarAdapter.loadMoreModule.loadMoreComplete();
        // Advanced only after a page is shown, so the next load-more asks for the following page.
        pagingBean.addIndex()
    }

    /**
     * Mirrors onShowBuyCarInfoList for sell mode, with the same rules for empty pages, appending
     * and ending; it needs sellCarAdapter to exist.
     */
    override fun onShowSellCarInfoList(result: MutableList<SellCarEntity>) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeView).isRefreshing = false
        if (result.size == 0 && pagingBean.firstPage()) {
            sellCarAdapter.setNewInstance(result)
            sellCarAdapter.setEmptyView(R.layout.layout_state_empty)
            return
        }
        if (pagingBean.firstPage()) sellCarAdapter.setNewInstance(result) else sellCarAdapter.addData(result)
        if (result.size < pagingBean.pageSize) sellCarAdapter.loadMoreModule.loadMoreEnd() else sellCarAdapter.loadMoreModule.loadMoreComplete();
        pagingBean.addIndex()
    }

    /**
     * This screen does not add listings, collect or upload, so these view callbacks are left
     * empty.
     */
    override fun onAddBuyOrSellCarInfoSuccess() {}
    override fun onAddressResult(result: List<AddressEntity>) {
        ZSAddressPopupWindow.Builder()
                .addresses(result.toMutableList(), true, "全国")
                .setOnSelectResultListener(object : ZSAddressPopupWindow.IOnSelectResultListener {
                    override fun onResult(resultAddress: ResultAddressEntity) {
                        pagingBean.replacePage()
                        // "全国" is offered as an option in the popup; choosing it strips to an
                        // empty province, the same value a reset uses.
                        params.province = resultAddress.selectAddressEntity.getProvinceName().replace("全国", "")
                        params.city = resultAddress.selectAddressEntity.getCityName()
                        params.county = resultAddress.selectAddressEntity.getDistrictName()
                        loadData(mType)
                        requireView().findViewById<AppCompatTextView>(R.id.area_value).text = resultAddress.addressText
                    }
                }).show()
    }

    override fun onCollectSuccess() {}
    override fun onRemoveCollectSuccess() {}
    /**
     * Pull-to-refresh resets every filter and the sort, rather than reloading with the current
     * ones.
     */
    override fun onRefresh() {
        if ("我要买车" == mType) {
            buyCarAdapter.loadMoreModule.isEnableLoadMore = false
        } else {
            sellCarAdapter.loadMoreModule.isEnableLoadMore = false
        }
        requireView().findViewById<AppCompatTextView>(R.id.area_value).text = "区域"
        requireView().findViewById<AppCompatImageView>(R.id.price_img).setImageResource(R.mipmap.ic_default_filter)
        mPriceImgStatus = false
        mLowPrice = 0f
        mHighPrice = 60f
        pagingBean.replacePage()
        params.apply {
            county = ""
            province = ""
            city = ""
            timeDay = "0"
            lowFee = ""
            highFee = ""
            feeOrder = ""
        }
        loadData(mType)
    }

    override fun onDictResult(result: List<SysDictEntity>) {

    }

    override fun onImageUploadResult(url: String, count: Int) {

    }

    override fun onImagesUpload(url: String) {
    }

    /**
     * Range last confirmed in FilterPricePopup, handed back to it as defaults; every reset puts it
     * back to 0 and 60.
     */
    var mHighPrice = 60f
    var mLowPrice = 0f
    /**
     * True while ascending price order is selected; it drives the next toggle and the sort icon.
     */
    var mPriceImgStatus = false
    companion object {
        /**
         * Stores the type under the "type" key that onCreate reads back.
         */
        fun newInstance(type: String): VehicleSalesFragment {
            val fragment = VehicleSalesFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
