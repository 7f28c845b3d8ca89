/*
 * Shows a paged list of point records with the account's point totals, and lets the user filter
 * the list by type and by a start and end date. Every load goes through loadData, which sets the
 * page in params and asks the presenter for both the list and the totals. Results come back
 * through the SourceView callbacks below. onGetSourceListResult fills or appends to the adapter
 * and advances pagingBean. Refresh, type changes and date changes first reset the paging and turn
 * off load-more, then reload.
 */
package com.ralneno.driver.user.ui.activity.center.sources

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.TimeUtils
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.base.widget.datepicker.CustomDatePicker
import com.ralneno.driver.base.widget.datepicker.DateFormatUtils
import com.ralneno.driver.base.widget.datepicker.DatePicker
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.api.params.SourceListParams
import com.ralneno.driver.user.data.entity.SourceEntity
import com.ralneno.driver.user.data.entity.SourceListEntity
import com.ralneno.driver.user.data.entity.SourceTypeEntity
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.SourcePresenter
import com.ralneno.driver.user.presenter.center.view.SourceView
import com.ralneno.driver.user.ui.adapter.SourceListAdapter
import com.ralneno.driver.user.weiget.source.SourceTypePopup
import kotlinx.android.synthetic.main.activity_source.*

class SourcesActivity : BaseMvpActivity<SourcePresenter>(), SourceView, SwipeRefreshLayout.OnRefreshListener {
    // Request filters and page number. type, startTime and endTime stay set across page loads
    // until a clear, a refresh or a new selection changes them.
    private var params = SourceListParams(1)
    private var pagingBean = PagingBean()
    private lateinit var sourceListAdapter: SourceListAdapter
    // Picker results held between the start and end dialogs; they are copied into params only once
    // the end date passes the ordering check.
    private var startTime: String = ""
    private var endTime: String = ""

    // The presenter is injected first and then given this view, so setMView always runs on an
    // initialized mPresenter.
    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
                .userCenterModule(UserCenterModule())
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        mPresenter.setMView(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_source)
        initAdapter()
        initLoadMore()
        // initAdapter must run before loadData, since the result callback and load-more both use
        // sourceListAdapter.
        loadData()
    }

    // Shared by the first load, pull-to-refresh, load-more and filter changes. It also fetches the
    // totals again on every call and reassigns the back button listener each time.
    private fun loadData() {
        mSwLayout.isRefreshing = true
        // The page number comes from pagingBean, which onGetSourceListResult advances unless the
        // list came back empty with nothing shown.
        params.page = pagingBean.pageIndex
        mPresenter.getSourceList(params)
        mPresenter.getSourceInfo()
        findViewById<LinearLayoutCompat>(R.id.ll_back).onClick {
            finish()
        }
    }

    override fun onGetUserSourceResult(result: SourceEntity) {
        val getSource = String.format(getString(R.string.text_get_source), result.totalPoint)
        val paySource = String.format(getString(R.string.text_pay_source), result.consumePoint)
        findViewById<AppCompatTextView>(R.id.tv_total_source).text = result.pointValue
        findViewById<AppCompatTextView>(R.id.tv_get_source).text = getSource
        findViewById<AppCompatTextView>(R.id.tv_pay_source).text = paySource
        // The filter click handlers are bound here, so they only work after the first totals
        // response, and they are rebound on every later one.
        findViewById<AppCompatTextView>(R.id.ll_select_time_range).onClick {
            selectStartDate()
        }
        findViewById<AppCompatTextView>(R.id.ll_select_type).onClick {
            mPresenter.getSourceType()
        }
    }

    override fun onGetSourceListResult(result: List<SourceListEntity>) {
        mSwLayout.isRefreshing = false
        // Nothing returned and nothing shown: this shows the empty layout and returns before
        // addIndex, so the page index is not advanced.
        if (result.isEmpty() && sourceListAdapter.data.size == 0) {
            sourceListAdapter.setEmptyView(emptyView())
            return
        }
        if (pagingBean.firstPage()) {
            sourceListAdapter.setList(result)
        } else {
            sourceListAdapter.addData(result)
        }
        // A short page ends paging. With a pageSize of 10, a 7-item result calls loadMoreEnd,
        // while a 10-item result calls loadMoreComplete and allows another request.
        if (result.size < pagingBean.pageSize) {
            sourceListAdapter.loadMoreModule.loadMoreEnd()
        } else {
            sourceListAdapter.loadMoreModule.loadMoreComplete()
        }
        pagingBean.addIndex()
    }

    private fun emptyView(): View {
        val empty = View.inflate(this, R.layout.layout_state_empty, null)
        val empty_title = empty.findViewById<TextView>(R.id.mEmptyInfo)
        empty_title.text = "暂未获得积分"
        return empty
    }

    // Builds a fresh adapter on each call, with LoadingView as its empty view until data arrives.
    // The type filter calls this to drop old rows, and load-more is wired again through
    // initLoadMore.
    private fun initAdapter() {
        mSwLayout.setOnRefreshListener(this)
        mRecycleView.layoutManager = LinearLayoutManager(this)
        sourceListAdapter = SourceListAdapter()
        sourceListAdapter.setEmptyView(LoadingView(this))
        mRecycleView.adapter = sourceListAdapter
        initLoadMore()
    }

    // Both listeners change params.type, rebuild the adapter and reload from the reset page. Start
    // and end times already in params are kept.
    override fun onGetSourceTypeResult(result: List<SourceTypeEntity>) {
        SourceTypePopup.Builder()
                .addItemData(result.toMutableList())
                .setTitleText("积分类型")
                .setOnClearListener(object : SourceTypePopup.IOnClearListener {
                    override fun onClear() {
                        params.type = ""
                        findViewById<AppCompatTextView>(R.id.mTypeName).text = "分类"
                        initAdapter()
                        getParamsList()
                    }
                })
                .setOnSelectItemListener(object : SourceTypePopup.IOnSelectItemListener {
                    override fun onSelected(id: String, itemName: String) {
                        params.type = id
                        findViewById<AppCompatTextView>(R.id.mTypeName).text = itemName
                        initAdapter()
                        getParamsList()
                    }
                }).show()
    }

    // Each load-more calls loadData with the page index currently held by pagingBean.
    private fun initLoadMore() {
        sourceListAdapter.loadMoreModule.isEnableLoadMore = true
        sourceListAdapter.loadMoreModule.isAutoLoadMore = true
        sourceListAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun onRefresh() {
        // Only the date range is cleared on refresh; a selected type stays in params.
        params.startTime = ""
        params.endTime = ""
        // Load-more is left off here; the next result's setList switches it back on before
        // loadMoreEnd or loadMoreComplete.
        sourceListAdapter.loadMoreModule.isEnableLoadMore = false
        pagingBean.replacePage()
        loadData()
    }

    // First step of a two-dialog flow: picking a start date stores it and opens the end date
    // picker.
    private fun selectStartDate() {
        val mStartDatePicker = DatePicker.getInstance()
        mStartDatePicker.setContext(this)
                .showTime(false)
                .setTitle("请选择开始时间")
                .setStartTime("2018-6-6 00:00:00")
                .setDatePickCallbackListener(object : CustomDatePicker.Callback {
                    override fun onTimeSelected(timestamp: Long) {
                        val time = DateFormatUtils.long2StrSecond(timestamp)
                        startTime = time
                        selectEndDate()
                    }

                })
                .showDatePick()
    }

    // Unlike the start picker, the end picker does not call showTime(false).
    private fun selectEndDate() {
        val mEndDatePicker = DatePicker.getInstance()
        mEndDatePicker.setContext(this)
                .setTitle("请选择结束时间")
                .setStartTime("2018-6-6 00:00:00")
                .setDatePickCallbackListener(
                        object : CustomDatePicker.Callback {
                            override fun onTimeSelected(timestamp: Long) {
                                val time = DateFormatUtils.long2StrSecond(timestamp)
                                endTime = time
                                // Both strings are parsed back to millis. An end equal to the
                                // start passes, and a rejected pick leaves params and the list
                                // unchanged.
                                if (TimeUtils.string2Millis(startTime) > TimeUtils.string2Millis(endTime)) {
                                    Toast.makeText(this@SourcesActivity, "结束时间必须大于开始时间",
                                            Toast.LENGTH_SHORT).show()
                                    return
                                }
                                // Old rows are cleared on the existing adapter here, unlike the
                                // type filter, which builds a new one.
                                sourceListAdapter.data.clear()
                                sourceListAdapter.notifyDataSetChanged()
                                params.startTime = startTime
                                params.endTime = endTime
                                getParamsList()
                            }
                        })
                .showDatePick()
    }

    // Same reset as onRefresh except that the dates are not cleared: it disables load-more, resets
    // the paging, then reloads with the current params.
    private fun getParamsList() {
        sourceListAdapter.loadMoreModule.isEnableLoadMore = false
        pagingBean.replacePage()
        loadData()

    }
}
