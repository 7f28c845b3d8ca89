/*
 * Shows one category of news as a paged, pull-to-refresh list and opens NewsActivity for a tapped
 * item. newInstance stores the category name, onCreate reads it back, and onViewCreated maps it to
 * a numeric newsType. loadList sends that type to the presenter together with the page size and
 * index, and the results return through onIndustryNewsListResult. Refresh and automatic load-more
 * both go through loadList, so a single PagingBean tracks the page for both.
 */
package com.ralneno.driver.service.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.IndustryNewsAdapter
import com.ralneno.driver.service.data.BannerEntity
import com.ralneno.driver.service.data.IndustryNewsEntity
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.NewsListPresenter
import com.ralneno.driver.service.presenter.view.NewsListView
import com.ralneno.driver.service.ui.activity.NewsActivity

import kotlinx.android.synthetic.main.frag_news_list.*

import org.jetbrains.anko.internals.AnkoInternals

/**
 * 新闻列表
 */
class NewsListFragment: BaseMVPFragment<NewsListPresenter>(),NewsListView,SwipeRefreshLayout.OnRefreshListener{
    companion object {
        /**
         * The category text must match one of the names checked in onViewCreated, or newsType
         * stays 0.
         */
        fun newInstance(type: String): NewsListFragment {
            val fragment = NewsListFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_news_list,container,false)
    }

    private var mType: String? = null
    private var newsType = 0
    private lateinit var industryNewsAdapter:IndustryNewsAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            mType=arguments?.getString("type")
        }
    }

    private var pagingBean=PagingBean()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the "全部" category requests banners, passing 1.
        if(mType=="全部"){
            mPresenter.getBanner(1)
        }
        // Maps the category name to its type; for example, "政策法规" gives 2. "全部" or any other text
        // matches no branch and keeps 0.
        when(mType){
            "行业新闻"->{
                newsType=4
            }
            "最新限行"->{
                newsType=1
            }
            "政策法规"->{
                newsType=2
            }
            "化工时事"->{
                newsType=3
            }
            "危化百科"->{
                newsType=5
            }
        }
        initView()
        // This is the same reset-then-load sequence as onRefresh, so the first response goes
        // through the firstPage() branches.
        pagingBean.replacePage()
        loadList()
    }

    private fun loadList() {
        mPresenter.getIndustryNewsList(newsType,pagingBean.pageSize,pagingBean.pageIndex)
    }

    private fun initView() {
        mRefresh.setOnRefreshListener(this)
        industryNewsAdapter=IndustryNewsAdapter(mNewList)
        industryNewsAdapter.setOnItemClickListener { _, _, position ->
            context?.let {
                // The tapped item's id is sent as the "NewID" extra. The flags bring an existing
                // NewsActivity forward instead of stacking a new one.
                val intent = AnkoInternals.createIntent(requireContext(), NewsActivity::class.java,
                    arrayOf("NewID" to industryNewsAdapter.data[position].id))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                it.startActivity(intent)
            }
        }
        industryNewsAdapter.loadMoreModule.isEnableLoadMore=true
        industryNewsAdapter.loadMoreModule.isAutoLoadMore=true
        // Load-more fires automatically near the end of the list, but not while the first page is
        // shorter than the screen. The end footer ignores taps.
        industryNewsAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage=false
        industryNewsAdapter.loadMoreModule.enableLoadMoreEndClick=false
        industryNewsAdapter.loadMoreModule.setOnLoadMoreListener {
            loadList()
        }
        recyclerview.layoutManager=LinearLayoutManager(context)
        recyclerview.adapter=industryNewsAdapter
        recyclerview.addItemDecoration(DefaultItemDecoration(Color.parseColor("#F5F5F5"),15,15))
    }

    override fun injectComponent() {
        DaggerServiceComponent.builder().activityComponent(activityComponent)
            .serviceModule(ServiceModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun onBannerResult(result: MutableList<BannerEntity>) {

    }
    /**
     * This list is declared below initView but is filled in at construction, so it exists before
     * initView hands it to the adapter.
     */
    private val mNewList = mutableListOf<IndustryNewsEntity>()
    override fun onIndustryNewsListResult(result: MutableList<IndustryNewsEntity>) {
        mRefresh.isRefreshing = false
        // An empty first page shows the empty-state layout and skips addIndex, so the page index
        // is not advanced.
        if (result.isEmpty() && pagingBean.firstPage()) {
            industryNewsAdapter.setNewInstance(result)
            industryNewsAdapter.setEmptyView(R.layout.layout_state_empty)
        }else{
            if (pagingBean.firstPage()) {
                industryNewsAdapter.setNewInstance(result)
            } else {
                industryNewsAdapter.addData(result)
            }
            // A short page ends paging. With a page size of 10, 7 results call loadMoreEnd, while
            // 10 results call loadMoreComplete and allow another request.
            if (result.size < pagingBean.pageSize) {
                industryNewsAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                industryNewsAdapter.loadMoreModule.loadMoreComplete()
            }
            // The index also advances after an empty page that is not the first, so the next
            // loadList asks for the following page.
            pagingBean.addIndex()
        }
    }

    override fun onRefresh() {
        pagingBean.replacePage()
        loadList()
    }


}
