/*
 * Shows the user's collected goods as a paged list with pull-to-refresh, automatic load-more, a
 * swipe menu that removes an item from the collection, and a call button on each row. onResume and
 * onRefresh reset the shared pagingBean and call loadData, which asks the presenter for the page
 * at pagingBean's index. The presenter answers through onCollectionListResult, which fills or
 * appends the adapter and then advances the index, so load-more scrolling fetches the next page.
 * Swipe-menu deletes and call clicks also go to the presenter. A successful delete returns to
 * onDeleteCollectionSuccess with the row position.
 */
package com.ralneno.driver.user.ui.activity.center.collection

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.ralneno.driver.base.data.entity.GoodsEntity
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.provider.common.checkLogin
import com.ralneno.driver.user.R
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.GoodsCollectionPresenter
import com.ralneno.driver.user.presenter.center.view.GoodsCollectionView
import com.ralneno.driver.user.ui.adapter.GoodsAdapter
import kotlinx.android.synthetic.main.activity_goods_collection.*

/**
 *
 * 货源收藏
 *
 * */
class GoodsCollectionActivity : BaseMvpActivity<GoodsCollectionPresenter>(), GoodsCollectionView,
    SwipeRefreshLayout.OnRefreshListener {

    private lateinit var goodsAdapter: GoodsAdapter
    // The single page cursor shared by resume, refresh and load-more. replacePage resets it, and
    // only a non-empty result advances it.
    private var pagingBean = PagingBean()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_collection)

        initView()
    }

    override fun onResume() {
        super.onResume()
        // Each return to the screen resets paging and fetches from the first page, so the list is
        // replaced rather than appended.
        pagingBean.replacePage()
        loadData()
    }

    private fun loadData() {
        // The page index and page size go to the presenter as strings.
        mPresenter.getCollectionList(page = pagingBean.pageIndex.toString(), rows = pagingBean.pageSize.toString())
    }


    private fun initView() {
        mRefresh.setOnRefreshListener(this)
        // Both views use this activity as their refresh listener, so pulling on the empty view
        // also reloads from the first page.
        emptyView.setOnRefreshListener(this)

        /*
        *
        * 添加分割线设置
        * */
        recyclerview.layoutManager = LinearLayoutManager(this)

        val decoration = RecyclerViewDivider
            .with(this)
            .size(ConvertUtils.dp2px(12f))
            .color(ContextCompat.getColor(this, R.color.common_bg))
            .hideLastDivider()
            .build()

        recyclerview.addItemDecoration(decoration)


        /*

          * 添加侧滑删除
          * */

        val mCreator = SwipeMenuCreator { leftMenu, rightMenu, position ->
            val item = SwipeMenuItem(BaseApplication.context)
            item.text = "取消收藏"
            item.setBackgroundColor(Color.parseColor("#2F6ED8"))
            item.setTextColor(Color.WHITE)
            //高度填满
            item.height = -1
            //指定宽度，这里为200
            item.width = 200
            // Only the right menu gets an item; leftMenu stays empty for every row.
            rightMenu.addMenuItem(item)
        }
        //设置Item的创建者
        recyclerview.setSwipeMenuCreator(mCreator)

        // 监听菜单点击
        val mItemMenuClickListener =
            OnItemMenuClickListener { menuBridge, position ->
                menuBridge.closeMenu()
                // The row position is passed to the presenter and comes back in
                // onDeleteCollectionSuccess, where it selects the row to remove.
                mPresenter.deleteCollection((goodsAdapter.data[position] as GoodsEntity).id.toString(), position)
            }
        // 设置菜单Item点击监听
        recyclerview.setOnItemMenuClickListener(mItemMenuClickListener)

        goodsAdapter = GoodsAdapter()
        recyclerview.adapter = goodsAdapter
        goodsAdapter.loadMoreModule.isEnableLoadMore = true
        // With auto load-more on, reaching the end of the list fires the listener below, which
        // calls loadData with the already advanced page index.
        goodsAdapter.loadMoreModule.isAutoLoadMore = true

        goodsAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }

        goodsAdapter.setOnItemClickListener { _, _, position ->
            var goodsInfo: GoodsEntity = goodsAdapter.data[position]
            // Opens the detail route with the tapped entity as a Parcelable extra.
            ARouter.getInstance().build("/transaction/goods_detail").withParcelable("goodsInfo", goodsInfo).navigation()

        }

        // Registering the call icon lets the child click listener below receive its taps.
        goodsAdapter.addChildClickViewIds(R.id.mGoodsCallIv)
        goodsAdapter.setOnItemChildClickListener { adapter, view, position ->
            var goodsInfo: GoodsEntity = adapter.data[position] as GoodsEntity
            /**
             *
             * 联系方式
             * */
            when (view.id) {
                R.id.mGoodsCallIv -> {
                    // When checkLogin returns false, this handler does nothing further.
                    if (applicationContext.checkLogin()) {
                        if (!StringUtils.isEmpty(goodsInfo.consignorTel)) {
                            mPresenter.getEncryptPhone(goodsInfo.consignorTel ?: "4001234567", goodsInfo.id.toString())
                        } else {
                            Toast.makeText(this, "联系方式 ${goodsInfo.consignorTel ?: ""} 有误", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }

        }
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
            .userCenterModule(UserCenterModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)

        // Sets this activity as the presenter's view, so the presenter's results reach the
        // callbacks below.
        mPresenter.mView = this
    }

    override fun onCollectionListResult(result: List<GoodsEntity>) {
        // Both refresh indicators stop on every result, whichever one started the request.
        mRefresh.isRefreshing = false
        emptyView.isRefreshing = false

        // An empty first page swaps the list for the empty view, while an empty later page ends
        // load-more. Both return before the page index moves.
        if (result.isEmpty()) {
            if (!pagingBean.firstPage()) {
                goodsAdapter.loadMoreModule.loadMoreEnd()
                return
            }
            emptyView.visibility = View.VISIBLE
            mRefresh.visibility = View.GONE
            return
        } else {
            emptyView.visibility = View.GONE
            mRefresh.visibility = View.VISIBLE
        }

        // The first page replaces the adapter's list, and later pages are appended to it.
        if (pagingBean.firstPage()) {
            goodsAdapter.setList(result)
        } else {
            goodsAdapter.addData(result)
        }

        // A short page means there is no more data. With a page size of 10, a result of 7 ends
        // load-more, while 10 marks the load complete so the next scroll requests another page.
        if (result.size < pagingBean.pageSize) {
            goodsAdapter.loadMoreModule.loadMoreEnd()
        } else {
            goodsAdapter.loadMoreModule.loadMoreComplete()
        }
        // The index advances only after a page has been applied, so the next loadData asks for the
        // following page.
        pagingBean.addIndex()
    }

    override fun onRefresh() {
        pagingBean.replacePage()
        loadData()
    }

    override fun onDeleteCollectionSuccess(pos: Int) {
        goodsAdapter.removeAt(pos)
        // When the last row is removed, the empty view replaces the list, just as it does for an
        // empty first page.
        if (goodsAdapter.data.isEmpty()) {
            emptyView.visibility = View.VISIBLE
            mRefresh.visibility = View.GONE
        }
    }

}
