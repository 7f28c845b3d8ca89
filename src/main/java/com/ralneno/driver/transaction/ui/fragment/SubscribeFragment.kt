/*
 * Shows the logged-in driver's subscribed routes and a list of recommended routes, and keeps both
 * current through pull-to-refresh and bus events. The login check runs when the view is created
 * and again at every onStart. When logged in, it builds both adapters, asks the presenter for both
 * lists, wires the click handlers and registers bus observers; when logged out, it hides the
 * loading view and the refresh layout. Presenter callbacks fill the adapters and switch between
 * list, empty and error states. Location updates start in onStart and stop in onDestroyView, and
 * bus subscriptions are released in onDestroy.
 */
package com.ralneno.driver.transaction.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.ralneno.driver.base.data.protocol.LocationEntity
import com.ralneno.driver.base.event.LocationEvent
import com.ralneno.driver.base.event.SendSuccessAndUpdate
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.utils.ConvertObjUtils
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.base.utils.map.LocationUtils
import com.ralneno.driver.provider.common.checkLogin
import com.ralneno.driver.provider.common.isLogin
import com.ralneno.driver.transaction.R
import com.ralneno.driver.transaction.data.entity.SubscribeEntity
import com.ralneno.driver.transaction.injection.component.DaggerSubscribeComponent
import com.ralneno.driver.transaction.injection.module.SubscribeModule
import com.ralneno.driver.transaction.presenter.subscribe.SubscribePresenter
import com.ralneno.driver.transaction.presenter.subscribe.view.SubscribeView
import com.ralneno.driver.transaction.ui.activity.subscribe.AddSubLineActivity
import com.ralneno.driver.transaction.ui.activity.subscribe.SubLineListActivity
import com.ralneno.driver.transaction.ui.adapter.RecommendAdapter
import com.ralneno.driver.transaction.ui.adapter.SubLineAdapter

import kotlinx.android.synthetic.main.fragment_subscribe.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * Serves as the presenter's view and as the refresh listener that initEvent attaches to mSwLayout.
 */
class SubscribeFragment : BaseMVPFragment<SubscribePresenter>(), SubscribeView,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Both adapters are assigned only on the logged-in path, so every callback that touches them
     * depends on showViewByLoginStatus having taken that branch first.
     */
    private lateinit var recommendAdapter: RecommendAdapter
    private lateinit var subLineAdapter: SubLineAdapter
    /**
     * Replaced by the LocationEvent handler in initObserve.
     */
    private var locationEntity = LocationEntity("", "", "")
    /**
     * Province sent to getRecommendList until a LocationEvent supplies the stored location's
     * province.
     */
    private var startProvince = "甘肃省"//起始省份

    override fun injectComponent() {
        DaggerSubscribeComponent.builder()
            .activityComponent(activityComponent)
            .subscribeModule(SubscribeModule())
            .build()
            .inject(this)
        // Gives the presenter this fragment as the target for its result callbacks.
        mPresenter.mView = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_subscribe, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dividers below are added whether or not the user is logged in.
        showViewByLoginStatus()
        val divider = RecyclerViewDivider
            .with(requireContext())
            .hideLastDivider()
            .color(ContextCompat.getColor(requireContext(), R.color.common_line))
            .size(1)
            .build()
        // Each RecyclerView gets its own divider: a one-unit line in the common line colour, with
        // none after the last row.
        divider.addTo(mRecommendRv)

        val subDivider = RecyclerViewDivider
            .with(requireContext())
            .hideLastDivider()
            .color(ContextCompat.getColor(requireContext(), R.color.common_line))
            .size(1)
            .build()
        subDivider.addTo(mSubRv)
    }


    //根据登录状态显示信息
    private fun showViewByLoginStatus() {
        if (isLogin()) {
            mSwLayout.visible()
            initAdapter()
            initSubAdapter()
            loadData()
            initEvent()
            initObserve()
        } else {
            mLoadingView.gone()
            mSwLayout.gone()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initEvent() {
        mSwLayout.setOnRefreshListener(this)
//        添加
        recommendAdapter.addChildClickViewIds(R.id.mAddTv)
        mAddLinesBtn.onClick { addLine() }
        recommendAdapter.setOnItemChildClickListener { adapter, _, position ->
            if (checkLogin(requireContext())) {
                // The subscribed count is the cap: with 10 rows a toast is shown and nothing
                // opens, while with 9 the add screen opens.
                if (subLineAdapter.data.size == 10) {
                    requireActivity().toast("最多只能订阅10条线路")
                    return@setOnItemChildClickListener
                }
                // The tapped recommendation is passed to the add screen under the "addSubLine"
                // extra.
                val item = adapter.data[position] as SubscribeEntity
                requireActivity().startActivity<AddSubLineActivity>("addSubLine" to item)
            }
        }

//        点击列表跳转
        subLineAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as SubscribeEntity
            requireActivity().startActivity<SubLineListActivity>("lineId" to item)
        }
//        浮动按钮
        mFloatAddLine.onClick {
            addLine()
        }
    }

    /**
     * Shared by mAddLinesBtn and mFloatAddLine, and applies the same 10-route cap as the
     * recommendation add button but opens the add screen with no extra.
     */
    private fun addLine() {
        if (checkLogin(requireContext())) {
            if (subLineAdapter.data.size == 10) {
                requireActivity().toast("最多只能订阅10条线路")
                return
            }
            requireActivity().startActivity<AddSubLineActivity>()
        }
    }

    private fun initObserve() {
        // showViewByLoginStatus runs from onViewCreated and again from every onStart, so clearing
        // earlier subscriptions first keeps only one pair of observers active.
        Bus.unregister(this)
        var busSubRB = Bus.observe<SendSuccessAndUpdate>()
            .subscribe {
                // A SendSuccessAndUpdate event reloads both lists through the same path as
                // pull-to-refresh.
                onRefresh()
            }
        busSubRB.registerInBus(this)
        // The same variable is reused for the second subscription; the first one stays registered
        // because it was already handed to registerInBus, and both are released together by
        // Bus.unregister at the next initObserve or in onDestroy.
        busSubRB = Bus.observe<LocationEvent>()
            .subscribe {
                if (isLogin()) {
                    locationEntity = it.mLocationEntity
                    // The stored "location" JSON takes precedence over the entity carried by the
                    // event, and its startProvince drives the new recommendation request.
                    val json = AppPrefsUtils.getString("location")
                    locationEntity = ConvertObjUtils.str2Obj(json!!) as LocationEntity
                    startProvince = locationEntity.startProvince
                    mPresenter.getRecommendList(startProvince)
                }

            }
        busSubRB.registerInBus(this)

    }

    private fun initAdapter() {
//        获取推荐
        mRecommendRv.layoutManager = LinearLayoutManager(context)
        recommendAdapter = RecommendAdapter()
        // A LoadingView stands in as the empty view until the first result arrives.
        recommendAdapter.setEmptyView(LoadingView(requireContext()))

        mRecommendRv.adapter = recommendAdapter
    }


    private fun initSubAdapter() {
//        获取已定线路
        mSubRv.layoutManager = LinearLayoutManager(context)
        subLineAdapter = SubLineAdapter()
        subLineAdapter.setEmptyView(LoadingView(requireContext()))
        mSubRv.adapter = subLineAdapter

    }

    private fun loadData() {
        // Each request is made only when a userId is stored in prefs.
        if (AppPrefsUtils.getString("userId") != null) {
            mPresenter.getRecommendList(startProvince)
        }
        if (AppPrefsUtils.getString("userId") != null) {
            mPresenter.getSubscribeList()
        }
    }

    private fun addSubscribe(item: SubscribeEntity) {
        mPresenter.addSubscribe(item.id.toString())
    }

    override fun onError(text: String) {
        super.onError(text)
        // Only the recommendation list switches to the error layout; the subscribed list keeps its
        // current state.
        recommendAdapter.setEmptyView(R.layout.layout_state_error)
    }

    override fun onRecommendResult(result: List<SubscribeEntity>) {
        // A non-empty result replaces the rows and stops the refresh spinner; an empty one only
        // switches the empty view and leaves the spinner to onSubscribeListResult.
        if (result.size > 0) {
            recommendAdapter.setNewInstance(result.toMutableList())
            mSwLayout.isRefreshing = false
            mLoadingView.gone()
        } else {
            mLoadingView.gone()
            recommendAdapter.setEmptyView(R.layout.layout_state_empty_text)
        }

    }

    /**
     * For example, 3 routes make the list, its header and the floating button visible and set the
     * count text to "3", while 0 routes show mEmptyView and hide the floating button.
     */
    override fun onSubscribeListResult(result: List<SubscribeEntity>) {
        if (result.size > 0) {
            mEmptyView.gone()
            mSubListLl.visible()
            mSubRv.visible()
            mFloatAddLine.visible()
            subLineAdapter.setNewInstance(result.toMutableList())
            mSubCountTv.text = result.size.toString()
        } else {
            mEmptyView.visible()
            mSubListLl.gone()
            mSubRv.gone()
            mFloatAddLine.gone()
            subLineAdapter.setEmptyView(R.layout.layout_state_empty)
        }

        // Runs in both branches, so this callback always ends a pull-to-refresh.
        mSwLayout.isRefreshing = false
    }

    /**
     * On success a toast is shown and both lists reload; a false result changes nothing.
     */
    override fun addSubscribe(result: Boolean) {
        if (result) {
            requireActivity().toast("添加成功")
            onRefresh()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    override fun onRefresh() {
        // Both adapters are emptied and redrawn before the new requests go out, so old rows are
        // not shown while the results are pending.
        subLineAdapter.data.clear()//刷新前先清除列表
        subLineAdapter.notifyDataSetChanged()
        recommendAdapter.data.clear()
        recommendAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        // Location updates start before the login check, so they run even when the lists stay
        // hidden.
        LocationUtils().startLocalService()
        showViewByLoginStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the location updates that onStart began.
        LocationUtils().stopLocalService()
    }

}
