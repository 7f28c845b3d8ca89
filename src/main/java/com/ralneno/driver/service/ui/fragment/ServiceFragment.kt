/*
 * Builds the service tab: a header avatar that opens the personal centre, a banner carousel, five
 * entry points to other screens, and a pull-to-refresh list of industry news. After the view is
 * created, initView wires the views and listeners, then initData asks the presenter for banners
 * and a page of news. The presenter answers through onBannerResult and onIndustryNewsListResult.
 * pagingBean is the state shared by these steps: loadList reads its page index, each non-empty
 * result advances it, and onRefresh resets it before reloading.
 */
package com.ralneno.driver.service.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.widget.header.HeaderBar
import com.ralneno.driver.base.widget.web.CommonWebView
import com.ralneno.driver.provider.common.checkLogin
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.ImageNetAdapter
import com.ralneno.driver.service.adapter.IndustryNewsAdapter
import com.ralneno.driver.service.data.BannerEntity
import com.ralneno.driver.service.data.IndustryNewsEntity
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.ServicePresenter
import com.ralneno.driver.service.presenter.view.ServiceView
import com.ralneno.driver.service.ui.activity.IndustryNewsActivity
import com.ralneno.driver.service.ui.activity.NewsActivity
import com.ralneno.driver.service.ui.activity.PersonCenterActivity
import com.ralneno.driver.service.ui.activity.QAndAActivity
import com.ralneno.driver.service.ui.activity.RecruitmentActivity
import com.ralneno.driver.service.ui.activity.SteamWashTankActivity
import com.ralneno.driver.service.ui.activity.VehicleSalesActivity
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

import kotlinx.android.synthetic.main.layout_service.*

import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop
import org.jetbrains.anko.startActivity

class ServiceFragment : BaseMVPFragment<ServicePresenter>(), ServiceView,
    View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    companion object {
        private const val TAG = "zsrun"
    }

    /**
     * Created in initView, so it exists before any list result can arrive from the presenter.
     */
    private lateinit var industryNewsAdapter: IndustryNewsAdapter
    /**
     * Tracks the page to request and the page size; firstPage decides whether a result replaces or
     * extends the list.
     */
    private var pagingBean: PagingBean = PagingBean()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_service, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * The avatar is reloaded on every resume, so an icon saved under "sp_user_icon" while away
     * (for example in PersonCenterActivity) shows on return. A missing preference becomes an empty
     * string, and the default head image is shown while loading and when the load fails.
     */
    override fun onResume() {
        super.onResume()
        context?.let { context ->
            Glide.with(context)
                .load(AppPrefsUtils.getString("sp_user_icon").orEmpty())
                .error(R.mipmap.icon_default_head)
                .apply(
                    RequestOptions.bitmapTransform(
                        CircleCrop()
                    )
                )
                .placeholder(R.mipmap.icon_default_head)
                .fallback(R.mipmap.icon_default_head)
                .into(mHeaderBar.rightImgBtn())
        }
    }

    private fun initView() {
        mRefresh.setOnRefreshListener(this)
        industryNewsAdapter = IndustryNewsAdapter(null)
        // The tapped item's id is passed to NewsActivity under "NewID". With singleTop and
        // clearTop, an existing NewsActivity in the task is reused instead of a second one being
        // stacked.
        industryNewsAdapter.setOnItemClickListener { _, _, position ->
            context?.startActivity(
                requireContext().intentFor<NewsActivity>("NewID" to industryNewsAdapter.data[position].id)
                    .newTask().singleTop().clearTop()
            )
        }
        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.adapter = industryNewsAdapter
        recyclerview.addItemDecoration(DefaultItemDecoration(Color.parseColor("#F5F5F5"), 15, 15))

        mHeaderBar.showRightImageBtn()
        context?.let { context ->
            Glide.with(context)
                .load(AppPrefsUtils.getString("sp_user_icon").orEmpty())
                .error(R.mipmap.icon_default_head)
                .apply(
                    RequestOptions.bitmapTransform(
                        CircleCrop()
                    )
                )
                .placeholder(R.mipmap.icon_default_head)
                .fallback(R.mipmap.icon_default_head)
                .into(mHeaderBar.rightImgBtn())
        }
        // Forces the header avatar to a 30dp square, whatever size the loaded image has.
        val layoutParams = LinearLayoutCompat.LayoutParams(
            ConvertUtils.dp2px(30f),
            ConvertUtils.dp2px(30f)
        )
        mHeaderBar.rightImgBtn().layoutParams = layoutParams
        mHeaderBar.setRightClickEnable(true)
        mHeaderBar.setOnRightClickListener(object : HeaderBar.IOnRightClickListener {
            override fun onClick() {
                // Opens the personal centre only when checkLogin returns true; otherwise this
                // click starts nothing.
                if (checkLogin(requireActivity())) {
                    context?.startActivity(
                        requireContext().intentFor<PersonCenterActivity>().newTask().singleTop().clearTop()
                    )
                }
            }
        })
        lin_top.setOnClickListener(this)
        steam_wash_tank.setOnClickListener(this)
        vehicle_sales.setOnClickListener(this)
        recruitment.setOnClickListener(this)
        dangerous_qa.setOnClickListener(this)
    }

    private fun initData() {
        // Called both on first display and on refresh, so a refresh reloads the banner as well as
        // the news.
        mPresenter.getBanner(50)
        loadList()
    }

    private fun loadList() {
        // The page index comes from pagingBean, so consecutive calls fetch consecutive pages until
        // onRefresh resets it.
        mPresenter.getIndustryNewsList(0, 5, pagingBean.pageIndex)
    }

    override fun injectComponent() {
        DaggerServiceComponent.builder().activityComponent(activityComponent)
            .serviceModule(ServiceModule()).build().inject(this)
        // Binds this fragment as the presenter's view so its results come back to onBannerResult
        // and onIndustryNewsListResult.
        mPresenter.setMView(this)
    }

    /**
     * Reconfigures the whole banner on each result: gallery-style side margins, a 3000 ms loop,
     * and autoplay tied to this fragment's lifecycle.
     */
    override fun onBannerResult(result: MutableList<BannerEntity>) {
        val pageTransformer = CompositePageTransformer()
        pageTransformer.addTransformer(MarginPageTransformer(ConvertUtils.dp2px(15f)))
        mBanner.setBannerGalleryEffect(15, 15)
            .setLoopTime(3000)
            .addBannerLifecycleObserver(this@ServiceFragment)//添加生命周期观察者
            .setIndicator(CircleIndicator(context))
            .setAdapter(ImageNetAdapter(result.toList(), true))
            .setPageTransformer(pageTransformer)
            .setOnBannerListener(object : OnBannerListener<Any> {
                override fun OnBannerClick(data: Any?, position: Int) {
                    // Each banner item is treated as a BannerEntity; its href opens in
                    // CommonWebView with an empty title.
                    activity?.startActivity<CommonWebView>("webUrl" to (data as BannerEntity).href, "webTitle" to "")
                }
            })

    }

    /**
     * Works out how a page of news updates the list. Take a first page with 8 items: the list is
     * replaced by the first 5, load-more ends or completes depending on pageSize, and the index
     * advances. A later page is appended instead. An empty first page shows the empty layout and
     * leaves the index unchanged, so the same page is asked for again next time.
     */
    override fun onIndustryNewsListResult(result: MutableList<IndustryNewsEntity>) {
        mRefresh.isRefreshing = false
        if (result.size == 0 && pagingBean.firstPage()) {
            industryNewsAdapter.setNewInstance(result)
            industryNewsAdapter.setEmptyView(R.layout.layout_state_empty)
        } else {
            if (pagingBean.firstPage()) {
                // Keeps at most 5 items on the first page; for example, 7 returned items become
                // items 0 to 4.
                if (result.size > 5) {
                    industryNewsAdapter.setNewInstance(result.subList(0, 5))
                } else {
                    industryNewsAdapter.setNewInstance(result)
                }
            } else {
                industryNewsAdapter.addData(result)
            }
            // A page shorter than pageSize is treated as the last one, so load-more is switched
            // off; a full page leaves it open.
            if (result.size < pagingBean.pageSize) {
                industryNewsAdapter.loadMoreModule.loadMoreEnd()

            } else {
                industryNewsAdapter.loadMoreModule.loadMoreComplete()
            }
            // Advancing here, after the data is applied, makes the next loadList request the
            // following page.
            pagingBean.addIndex()
        }
    }

    /**
     * The news header is open to everyone. The other four entries require checkLogin to pass, and
     * only steam_wash_tank also adds clearTop.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lin_top -> {
                context?.startActivity(
                    requireContext().intentFor<IndustryNewsActivity>().newTask().singleTop().clearTop()
                )
            }
            R.id.steam_wash_tank -> {
                if (checkLogin(requireActivity())) {
                    context?.startActivity(
                        requireContext().intentFor<SteamWashTankActivity>().newTask().singleTop().clearTop()
                    )
                }
            }
            R.id.vehicle_sales -> {
                if (checkLogin(requireActivity())) {
                    context?.startActivity(
                        requireContext().intentFor<VehicleSalesActivity>().newTask().singleTop()
                    )
                }
            }
            R.id.recruitment -> {
                if (checkLogin(requireActivity())) {
                    context?.startActivity(
                        requireContext().intentFor<RecruitmentActivity>().newTask().singleTop()
                    )
                }
            }
            R.id.dangerous_qa -> {
                if (checkLogin(requireActivity())) {
                    context?.startActivity(
                        requireContext().intentFor<QAndAActivity>().newTask().singleTop()
                    )
                }
            }
        }
    }

    /**
     * Resetting to the first page first makes the next list result replace the current items
     * rather than append to them.
     */
    override fun onRefresh() {
        pagingBean.replacePage()
        initData()
    }


}
