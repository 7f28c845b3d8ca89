/*
 * Shows one tab of the user's call records as a paged list that reloads from the first page on
 * resume and on pull-to-refresh, and adds later pages when the list scrolls to its end. Every load
 * goes through initData to the presenter, which answers in onCallRecordList. That callback and
 * pagingBean decide whether rows replace or extend the adapter's data. Tapping a row's phone or
 * detail button sends a further presenter request, and a goods-detail result opens the detail
 * screen.
 */
package com.ralneno.driver.transaction.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment
import com.ralneno.driver.transaction.R
import com.ralneno.driver.transaction.data.entity.CallRecordEntity
import com.ralneno.driver.transaction.injection.component.DaggerMComponent
import com.ralneno.driver.transaction.injection.module.MModule
import com.ralneno.driver.transaction.presenter.CallRecordPresenter
import com.ralneno.driver.transaction.presenter.view.CallRecordView
import com.ralneno.driver.transaction.ui.activity.goods.GoodsDetailActivity
import com.ralneno.driver.transaction.ui.adapter.CallRecordAdapter
import com.ralneno.driver.transaction.weiget.DefineLoadMoreView

import kotlinx.android.synthetic.main.frag_call_record.*

import org.jetbrains.anko.startActivity

/**
 * Argument key shared by newInstance, which writes the tab label, and onCreate, which reads it.
 */
private const val ARG_PARAM_TYPE = "type"

class CallRecordFragment : BaseMVPFragment<CallRecordPresenter>(), CallRecordView,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Tab label from the arguments; initData turns it into the result filter.
     */
    private var mType: String? = null

    lateinit var mAdapter: CallRecordAdapter

    /**
     * Paging state shared by every load path; onCallRecordList reads it to choose between
     * replacing and appending rows.
     */
    private var pagingBean = PagingBean()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_call_record, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Runs before any load, since onResume and onViewCreated come after onCreate, so
            // initData always sees the label.
            mType = it.getString(ARG_PARAM_TYPE)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list each time the fragment resumes, with the same replacePage-then-load
        // sequence that onRefresh uses.
        pagingBean.replacePage()
        initData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    override fun onRefresh() {
        pagingBean.replacePage()
        initData()
    }

    private fun initView() {
        mRefresh.setOnRefreshListener(this)
        mAdapter = CallRecordAdapter()
        // Only these two child views are registered, so they are the only ids the child click
        // listener below can receive.
        mAdapter.addChildClickViewIds(R.id.call_phone, R.id.to_detail)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = mAdapter
        recycler.setLoadMoreView(DefineLoadMoreView(context))
        // Scrolling to the end asks for pagingBean's current page without calling replacePage, so
        // the result is handled as a later page and appended.
        recycler.setLoadMoreListener {
            initData()
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.call_phone -> {
                    // The row's number and news id go to the presenter.
                    mPresenter.getEncryptPhone(
                        (mAdapter.data[position] as CallRecordEntity).calleeNumber,
                        (mAdapter.data[position] as CallRecordEntity).logisticsNewsId
                    )
                }
                R.id.to_detail -> {
                    val isEffective = (mAdapter.data[position] as CallRecordEntity).effectiveLogisticsNews
                    // Rows whose effectiveLogisticsNews is false ignore the tap; valid rows open
                    // through onGoodsDetailResult once the presenter replies.
                    if (isEffective) {
                        mPresenter.getGoodsDetail((mAdapter.data[position] as CallRecordEntity).logisticsNewsId)
                    }
                }
            }
        }
    }

    /**
     * The Chinese tab labels map to the server's result filter: "全部" to -1, "未接通" to 0, "已接通" to
     * 1, and any other label falls back to 0. The request asks for pagingBean's page.
     */
    private fun initData() {
        val result = when (mType) {
            "全部" -> -1
            "未接通" -> 0
            "已接通" -> 1
            else -> 0
        }
        mPresenter.getCallRecordList(result, pagingBean.pageIndex, pagingBean.pageSize)
    }

    override fun injectComponent() {
        DaggerMComponent.builder()
            .activityComponent(activityComponent)
            .mModule(MModule())
            .build()
            .inject(this)
        // Must follow inject, because mPresenter is only set once injection has run; setMView
        // routes the presenter's callbacks back to this fragment.
        mPresenter.setMView(this)
    }

    override fun onCallRecordList(resultList: List<CallRecordEntity>) {
        // Clears the refresh spinner for any response, whether or not it has rows.
        mRefresh.isRefreshing = false
        // An empty first page shows the empty layout and does not advance pagingBean or finish
        // load-more; an empty later page falls through to the else branch.
        if (resultList.isEmpty() && pagingBean.firstPage()) {
            mAdapter.setNewInstance(resultList.toMutableList())
            mAdapter.setEmptyView(R.layout.layout_state_empty)
        } else {
            if (pagingBean.firstPage()) {
                mAdapter.setNewInstance(resultList.toMutableList())
            } else {
                mAdapter.addData(resultList)
            }

            // A short page ends paging. With pageSize 20, a reply of 7 rows passes false as the
            // second argument so no more loads are offered, while a reply of 20 passes true.
            if (resultList.size < pagingBean.pageSize) {
                // 设置已经加载完成
                recycler.loadMoreFinish(false, false)
            } else {
                recycler.loadMoreFinish(false, true)
            }

            // Advances only after rows were applied, so the next load-more asks for the following
            // page.
            pagingBean.addIndex()
        }
    }

    override fun onGoodsDetailResult(goodsEntity: GoodsEntity) {
        // Passes the entity under the "goodsInfo" extra.
        requireActivity().startActivity<GoodsDetailActivity>(
            "goodsInfo" to goodsEntity
        )
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param type Call record type.
         * @return A new instance of fragment CallRecordFragment.
         */
        fun newInstance(type: String) =
            CallRecordFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM_TYPE, type)
                }
            }
    }

}
