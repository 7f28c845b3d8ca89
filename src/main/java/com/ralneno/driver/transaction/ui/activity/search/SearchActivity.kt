/*
 * Shows a search screen for goods listings, switching between a saved keyword history list and a
 * paged, pull-to-refresh result list. A keyword typed in the box or tapped in the history, a
 * chosen start or end address, a swap of the two, or a chosen sort order all write into one shared
 * GoodsSearchParams and ask SearchPresenter for a page of goods. The presenter answers through
 * onGoodsList, onAddressResult, onGoodsSortResult and onError, which fill the adapters, open
 * pickers or stop the loading indicators. PagingBean tracks the page: actions that start over
 * reset it first, and each non-empty page advances it so load-more asks for the next one.
 */
package com.ralneno.driver.transaction.ui.activity.search

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.data.protocol.LocationEntity
import com.ralneno.driver.base.event.LocationEvent
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ConvertObjUtils
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.address.AddressPopupWindow
import com.ralneno.driver.base.widget.address.ResultAddressEntity
import com.ralneno.driver.provider.common.checkLogin
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.provider.injection.module.GoodsTypeModule
import com.ralneno.driver.provider.injection.module.ShareModule
import com.ralneno.driver.transaction.R
import com.ralneno.driver.transaction.dao.SearchHistoryDao
import com.ralneno.driver.transaction.data.entity.QuestionHistory
import com.ralneno.driver.transaction.data.entity.goods.GoodsSortEntity
import com.ralneno.driver.transaction.data.params.GoodsSearchParams
import com.ralneno.driver.transaction.injection.component.DaggerGoodsComponent
import com.ralneno.driver.transaction.injection.module.GoodsModule
import com.ralneno.driver.transaction.presenter.SearchPresenter
import com.ralneno.driver.transaction.presenter.view.SearchView
import com.ralneno.driver.transaction.ui.activity.goods.GoodsDetailActivity
import com.ralneno.driver.transaction.ui.adapter.GoodsAdapter
import com.ralneno.driver.transaction.ui.adapter.HistoryAdapter
import com.ralneno.driver.transaction.weiget.filter.GoodsSortPopup

import org.jetbrains.anko.startActivity

class SearchActivity : BaseMvpActivity<SearchPresenter>(), SearchView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Starts empty and only seeds HistoryAdapter; the rows actually shown come from historyDao in
     * initData.
     */
    private val mHistoryList = mutableListOf<QuestionHistory>()
    /**
     * Last searched keyword; searchData copies it into params and back into the search box on
     * every call.
     */
    private var mSearchValue = ""
    private lateinit var historyDao: SearchHistoryDao
    private lateinit var historyAdapter: HistoryAdapter
    private lateinit var goodsAdapter: GoodsAdapter

    /**
     * One params object shared by every request, so keyword, addresses and sort order carry over
     * from one request to the next.
     */
    private var params: GoodsSearchParams = GoodsSearchParams(page = 1)
    private lateinit var startLocation: ResultAddressEntity
    private lateinit var endLocation: ResultAddressEntity
    /**
     * Set by the start or end address row before the address request, and read when an address is
     * picked, to decide which side the pick fills.
     */
    private var isStartLocation: Boolean = true

    /**
     * Only tracks which swap icon is showing; the swap itself does not depend on it.
     */
    private var isSelectSwitch = false
    private val pagingBean: PagingBean = PagingBean()
    /**
     * Empty coordinates until a stored location is read; these values are sent when a
     * distance-based sort is picked.
     */
    private var locationEntity: LocationEntity= LocationEntity("","","")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transtation_search)
        historyDao = SearchHistoryDao(this)
        initView()
        // If the stored location is missing (str!! throws) or cannot be converted, the exception
        // is swallowed, locationEntity stays empty and initObserve is never reached, so no
        // LocationEvent subscription exists.
        try {
            val str = AppPrefsUtils.getString("location")
            locationEntity = ConvertObjUtils.str2Obj(str!!) as LocationEntity
            initObserve()
        } catch (e: Exception) {

        }
    }

    private fun initObserve() {
        // On every LocationEvent the value is re-read from the stored "location" preference, which
        // replaces the event's own value straight away.
        Bus.observe<LocationEvent>()
                .subscribe {
                    locationEntity = it.mLocationEntity
                    val str = AppPrefsUtils.getString("location")
                    locationEntity = ConvertObjUtils.str2Obj(str!!) as LocationEntity
                }.registerInBus(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads history on each resume, so keywords saved by an earlier search show up when the
        // screen comes back.
        initData()
    }

    private fun initData() {
        historyAdapter.setList(historyDao.allQuestions)
    }

    private fun initView() {
        val mRefresh: SwipeRefreshLayout = findViewById(R.id.mRefresh)
        mRefresh.setOnRefreshListener(this)


        // Sizes the top spacer to the status bar height returned by getStateBar.
        findViewById<View>(R.id.view_top).layoutParams.height = getStateBar()
        findViewById<LinearLayoutCompat>(R.id.mLeftLl).setOnClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.history_recycler).layoutManager = LinearLayoutManager(this)
        historyAdapter = HistoryAdapter(mHistoryList)
        findViewById<RecyclerView>(R.id.history_recycler).adapter = historyAdapter


        // Child click deletes the row from the database and from the adapter together, keeping the
        // two in step.
        historyAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = historyAdapter.data[position] as QuestionHistory
            historyDao.delete(data.id)
            historyAdapter.removeAt(position)
        }
        // Tapping a history row switches to the result view and searches with page reset; the
        // keyword is already stored, so nothing is inserted.
        historyAdapter.setOnItemClickListener { adapter, view, position ->
            val data = historyAdapter.data[position] as QuestionHistory
            val desc = data.desc
            mSearchValue = desc
            this.findViewById<RecyclerView>(R.id.history_recycler).visibility = View.GONE
            this.findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.VISIBLE
            searchData(true)
            this.findViewById<AppCompatEditText>(R.id.search_tv).setText(mSearchValue)
        }

        val divider = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
        this.findViewById<RecyclerView>(R.id.history_recycler).addItemDecoration(divider)


        findViewById<RecyclerView>(R.id.result_recycler).layoutManager = LinearLayoutManager(this)
        val decoration = RecyclerViewDivider.with(this)
                .size(ConvertUtils.dp2px(12f))
                .color(ContextCompat.getColor(this, R.color.common_bg))
                .hideLastDivider()
                .build()
        this.findViewById<RecyclerView>(R.id.result_recycler).addItemDecoration(decoration)

        goodsAdapter = GoodsAdapter()
        findViewById<RecyclerView>(R.id.result_recycler).adapter = goodsAdapter

        // Auto load-more calls searchData(false), which reads the page index advanced by addIndex
        // in onGoodsList instead of resetting it.
        goodsAdapter.loadMoreModule.isEnableLoadMore=true
        goodsAdapter.loadMoreModule.isAutoLoadMore=true
        goodsAdapter.loadMoreModule.setOnLoadMoreListener {
            //加载更多
            searchData(false)
        }

        goodsAdapter.setOnItemClickListener { adapter, view, position ->
            val goodsItem: GoodsEntity = goodsAdapter.data[position] as GoodsEntity
            // Hands the whole GoodsEntity to the detail screen under the "goodsInfo" extra.
            this.startActivity<GoodsDetailActivity>("goodsInfo" to goodsItem)
        }
        // Child clicks on mGoodsCallIv reach the listener below only because the id is registered
        // here.
        goodsAdapter.addChildClickViewIds(R.id.mGoodsCallIv)
        goodsAdapter.setOnItemChildClickListener { adapter, view, position ->
            val entity = adapter.data[position] as GoodsEntity
            when (view.id) {
                R.id.mGoodsCallIv -> {//联系货主
                    // A failed login check ends the click; otherwise an empty consignorTel shows a
                    // toast and a non-empty one is sent with the goods id to getEncryptPhone.
                    if (!checkLogin()) return@setOnItemChildClickListener
                    if (StringUtils.isEmpty(entity.consignorTel)) {
                        Toast.makeText(this, "联系方式 ${entity.consignorTel ?: ""} 有误", Toast.LENGTH_SHORT).show()
                    } else {
                        mPresenter.getEncryptPhone(entity.consignorTel ?: "4000000000", "${entity.id}")
                    }
                }
            }
        }
        findViewById<AppCompatEditText>(R.id.search_tv).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Shows the clear icon only while the box holds text.
                if (s?.length!! > 0) {
                    findViewById<AppCompatImageView>(R.id.close).visibility = View.VISIBLE
                } else {
                    findViewById<AppCompatImageView>(R.id.close).visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Clearing returns to history mode and reloads history; params keeps the last keyword
        // until the next search.
        findViewById<AppCompatImageView>(R.id.close).setOnClickListener {
            findViewById<AppCompatEditText>(R.id.search_tv).setText("")
            this.findViewById<RecyclerView>(R.id.history_recycler).visibility = View.VISIBLE
            this.findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.GONE
            initData()
        }

        findViewById<AppCompatTextView>(R.id.bt_search).setOnClickListener {
            // The keyword is trimmed, so input of only spaces counts as empty and is rejected.
            val search = findViewById<AppCompatEditText>(R.id.search_tv).text.toString().trim()
            if (search.isEmpty()) {
                ToastUtils.showShort("请输入搜索关键字~")
                return@setOnClickListener
            } else {
                this.findViewById<RecyclerView>(R.id.history_recycler).visibility = View.GONE
                this.findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.VISIBLE
                mSearchValue = search
                // checkExist stops the same keyword from being saved twice.
                if (!historyDao.checkExist(search)) {
                    historyDao.insert(QuestionHistory(0, search))
                }
                searchData(true)
            }
        }
        findViewById<LinearLayoutCompat>(R.id.mStartLl).setOnClickListener {
            mPresenter.getAddress()
            isStartLocation = true
        }
        findViewById<LinearLayoutCompat>(R.id.mEndLl).setOnClickListener {
            mPresenter.getAddress()
            isStartLocation = false
        }
        findViewById<AppCompatImageView>(R.id.mSwitchIv).setOnClickListener {
            // The swap is blocked only while both labels still show their placeholder text; if one
            // side is chosen, the swap still runs and the other side may be empty.
            if (findViewById<AppCompatTextView>(R.id.mStartLocationTv).text == "装货地"
                    && findViewById<AppCompatTextView>(R.id.mEndLocationTv).text == "卸货地") {
                Toast.makeText(this, "请先选择地址", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            switch_()
        }
        findViewById<LinearLayoutCompat>(R.id.mSortLl).setOnClickListener {
            mPresenter.getGoodsSort()
        }
    }


    /**
     * isResetPage is true for a new keyword, sort or refresh and false for load-more; after the
     * request, the box is rewritten with mSearchValue and the keyboard is hidden.
     */
    private fun searchData(isResetPage: Boolean) {
        if (isResetPage) pagingBean.replacePage()
        params.page = pagingBean.pageIndex
        params.queryByIdOrName = mSearchValue
        mPresenter.getGoodsList(params)
        findViewById<AppCompatEditText>(R.id.search_tv).setText(mSearchValue)
        hintKeyBoard()
    }

    /**
     * 收起键盘
     */
    private fun hintKeyBoard() {
        //拿到InputMethodManager
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        //如果window上view获取焦点 && view不为空
        if (imm.isActive && currentFocus != null) {
            //拿到view的token 不为空
            if (currentFocus!!.windowToken != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }


    override fun injectComponent() {
        // mPresenter is usable only after inject; mView must then be set so presenter callbacks
        // reach this activity.
        DaggerGoodsComponent.builder().activityComponent(activityComponent)
                .addressModule(AddressModule())
                .goodsModule(GoodsModule())
                .goodsTypeModule(GoodsTypeModule())
                .shareModule(ShareModule())
                .build()
                .inject(this)
        mPresenter.mView = this
    }


    override fun onGoodsList(t: List<GoodsEntity>) {
        findViewById<SwipeRefreshLayout>(R.id.mRefresh).isRefreshing = false
        // An empty later page ends load-more and keeps the list; an empty first page clears
        // whatever was listed before and shows the empty layout.
        if (t.size == 0) {
            if (!pagingBean.firstPage()) {
                goodsAdapter.loadMoreModule.loadMoreEnd()
                return
            }
            goodsAdapter.data.clear()
            goodsAdapter.notifyDataSetChanged()
            goodsAdapter.setEmptyView(R.layout.layout_state_empty)
            return
        }
        if (pagingBean.firstPage()) {
            goodsAdapter.setNewInstance(t.toMutableList())
        } else {
            goodsAdapter.addData(t)
        }
        // A short page means no more data: with a page size of 10, a page of 7 items ends
        // load-more, while 10 items only completes this load.
        if (t.size < pagingBean.pageSize) {//加载完成
            goodsAdapter.loadMoreModule.loadMoreEnd()
        } else {
            goodsAdapter.loadMoreModule.loadMoreComplete()
        }
        // Runs only after a non-empty page, so the next load-more reads the following index.
        pagingBean.addIndex()
    }

    private fun switch_() {
        pagingBean.replacePage()
        // The start fields are saved before being overwritten, so the six assignments below can
        // exchange start and end without losing values.
        val startProvince = params.startProvince
        val startCity = params.startCity
        val startCountry = params.startCountry
        // replace removes the "null" text that string templates write for null fields; for
        // example, with no end address set, the start label becomes empty.
        findViewById<AppCompatTextView>(R.id.mStartLocationTv).text = "${params.endProvince}${params.endCity}${params.endCountry}".replace("null", "")
        findViewById<AppCompatTextView>(R.id.mEndLocationTv).text = "${startProvince}${startCity}${startCountry}".replace("null", "")
        // Flips the icon on every swap, so two swaps bring back both the original order and the
        // original icon.
        if (isSelectSwitch) {
            findViewById<AppCompatImageView>(R.id.mSwitchIv).setImageDrawable(ContextCompat.getDrawable(this, com.ralneno.driver.base.R.mipmap.icon_switch))
            isSelectSwitch = false
        } else {
            findViewById<AppCompatImageView>(R.id.mSwitchIv).setImageDrawable(ContextCompat.getDrawable(this, com.ralneno.driver.base.R.mipmap.icon_switch_sel))
            isSelectSwitch = true
        }
        params.startProvince = params.endProvince
        params.endProvince = startProvince
        params.startCity = params.endCity
        params.endCity = startCity
        params.startCountry = params.endCountry
        params.endCountry = startCountry
        // Unlike searchData, this request leaves the keyword as it was, and
        // neither the search box nor the keyboard is touched.
        mPresenter.getGoodsList(params.apply { page = pagingBean.pageIndex })
    }

    override fun onAddressResult(result: List<AddressEntity>) {
        // Each pick writes into the side chosen by isStartLocation, stores the whole result and
        // runs that side's filter at once.
        AddressPopupWindow.Builder()
                .addresses(result.toMutableList(), true)
                .setOnSelectResultListener(object : AddressPopupWindow.IOnSelectResultListener {
                    override fun onResult(resultAddress: ResultAddressEntity) {
                        if (isStartLocation) {
                            findViewById<AppCompatTextView>(R.id.mStartLocationTv).text = resultAddress.addressText
                            startLocation = resultAddress
                            startFilter()
                        } else {
                            findViewById<AppCompatTextView>(R.id.mEndLocationTv).text = resultAddress.addressText
                            endLocation = resultAddress
                            endFilter()
                        }
                    }

                })
                .show()
    }

    /**
     * Resets the page and sends province, city and district as the start fields; the keyword, end
     * address and sort already in params stay and are combined with them.
     */
    private fun startFilter() {
        pagingBean.replacePage()
        params.startProvince = startLocation.selectAddressEntity.getProvinceName()
        params.startCity = startLocation.selectAddressEntity.getCityName()
        params.startCountry = startLocation.selectAddressEntity.getDistrictName()
        mPresenter.getGoodsList(params.apply { page = pagingBean.pageIndex })
    }


    /**
     * Mirrors startFilter for the end side.
     */
    private fun endFilter() {
        pagingBean.replacePage()
        params.endProvince = endLocation.selectAddressEntity.getProvinceName()
        params.endCity = endLocation.selectAddressEntity.getCityName()
        params.endCountry = endLocation.selectAddressEntity.getDistrictName()
        mPresenter.getGoodsList(params.apply { page = pagingBean.pageIndex })
    }

    override fun onGoodsSortResult(result: List<GoodsSortEntity>) {
        GoodsSortPopup.Builder()
                .addItemData(result)
                .setTitleText("排序")
                .setOnSelectItemListener(object : GoodsSortPopup.IOnSelectItemListener {
                    override fun onSelected(id: String, itemName: String) {
                        findViewById<AppCompatTextView>(R.id.mFilterContentTv).text = itemName
                        // Sort id "1" clears the coordinates; any other id sends the current
                        // location, which stays as empty strings if none was ever read.
                        params.sortOrder = id
                        if (id == "1") {//综合排序
                            params.lat = ""
                            params.lon = ""
                        }else{
                            params.lat = locationEntity.latitude
                            params.lon = locationEntity.longitude
                        }
                        // Uses searchData rather than a direct request, so the current keyword is
                        // reapplied and the box and keyboard are handled too.
                        searchData(true)
                    }
                })
                .show()
    }

    override fun onRefresh() {
        // Load-more is turned off while a pull-to-refresh runs; setNewInstance turns it back on
        // when the first page arrives.
        goodsAdapter.loadMoreModule.isEnableLoadMore=false
        // searchData(true) calls replacePage again, so this page reset is done twice.
        pagingBean.replacePage()
        searchData(true)
    }

    override fun onError(text: String) {
        super.onError(text)
        findViewById<SwipeRefreshLayout>(R.id.mRefresh).isRefreshing = false
        // Turns load-more back on after a failed refresh, which onRefresh had turned off; a
        // load-more in progress is marked failed.
        goodsAdapter.loadMoreModule.isEnableLoadMore = true
        if (goodsAdapter.loadMoreModule.isLoading) goodsAdapter.loadMoreModule.loadMoreFail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with registerInBus in initObserve; the call runs even when no subscription was
        // made.
        Bus.unregister(this)
    }
}
