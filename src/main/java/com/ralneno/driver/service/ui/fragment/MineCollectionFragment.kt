/*
 * Shows one category of the user's saved items, picked by the "type" argument that newInstance
 * stores and onCreate reads into mType. initView builds only that category's adapter, click
 * listeners and swipe "unfavorite" action. onResume, pull-to-refresh and load-more call initData,
 * which asks the presenter for a page. The presenter answers through the matching on...List
 * callback, which replaces or appends rows, switches between list and empty view, and advances
 * pagingBean. Deletions go to the presenter with the row position, and onDeleteCollectInfoSuccess
 * removes that row; like toggles come back through onLikeSuccess and onLikeCancel.
 */
package com.ralneno.driver.service.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.BuyCarAdapter
import com.ralneno.driver.service.adapter.QuestionAnswerAdapter
import com.ralneno.driver.service.adapter.RecruitmentAdapter
import com.ralneno.driver.service.adapter.SellCarAdapter
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.QAEntity
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SellCarEntity
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.PersonCenterCollectPresenter
import com.ralneno.driver.service.presenter.view.PersonCenterCollectView
import com.ralneno.driver.service.ui.adapter.ServiceAdapter
import com.ralneno.driver.service.weiget.DefineLoadMoreView
import kotlinx.android.synthetic.main.frag_mine_gather.*

class MineCollectionFragment : BaseMVPFragment<PersonCenterCollectPresenter>(),
    PersonCenterCollectView {

    // Shared paging state. It is reset with replacePage before every fresh load and advanced with
    // addIndex after each delivered non-empty page. Its firstPage check decides whether a result
    // replaces the rows or is appended to them.
    private var pagingBean = PagingBean()

    // Like the other adapters, this is initialized only when mType selects its category in
    // initView. Reading any adapter of another category throws
    // UninitializedPropertyAccessException.
    lateinit var mQAdapter: QuestionAnswerAdapter

    lateinit var mSteamAdapter: ServiceAdapter

    // It is cleared after every delete success, so setting it suppresses exactly one toast.
    var isShowToast = false //为 true 时跳过一次取消收藏成功的提示

    // This stays null when the fragment has no arguments. Then no when branch matches anywhere: no
    // adapter is set, no request is sent and the swipe button does nothing.
    private var mType: String? = null

    // This runs before onViewCreated, so mType is known when initView chooses the adapter.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
             mType = it.getString("type")
        }
    }

    // Every resume reloads from the first page, including the first show after onViewCreated, so
    // the list is rebuilt after returning from a detail screen. The adapter already exists by then
    // because initView ran in onViewCreated.
    override fun onResume() {
        super.onResume()
        pagingBean.replacePage()
        initData()
    }

    // initView needs the inflated layout, since the synthetic view properties resolve against the
    // fragment's view.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    lateinit var buyCarAdapter:BuyCarAdapter
    lateinit var sellCarAdapter:SellCarAdapter
    lateinit var inviteAdapter:RecruitmentAdapter
    lateinit var jobAdapter:RecruitmentAdapter

    private fun initView() {
        recyclerview.layoutManager = LinearLayoutManager(context)
        recyclerview.setLoadMoreView(
            DefineLoadMoreView(context))
        // The paging is not reset here, so this fetches whatever page addIndex last advanced to.
        recyclerview.setLoadMoreListener { initData() }
        // The refresh spinner on the empty view is stopped at once instead of waiting for the
        // result callback.
        emptyView.setOnRefreshListener {
            pagingBean.replacePage()
            initData()
            emptyView.isRefreshing = false
        }
        // Every view type gets the same single right-side button.
        val mSwipeMenuCreator = SwipeMenuCreator { leftMenu, rightMenu, viewType ->
            val deleteItem = SwipeMenuItem(context)
            deleteItem.setText("取消收藏")
            deleteItem.setBackgroundColor(Color.parseColor("#2F6ED8"))
            //名字的字体颜色
            deleteItem.setTextColor(Color.WHITE)
            // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the button spans the row
            // height.
            deleteItem.setHeight(-1)
            deleteItem.setWidth(200)
            rightMenu.addMenuItem(deleteItem)
        }
        recyclerview.setSwipeMenuCreator(mSwipeMenuCreator)
        // The tapped row is cast to its category's entity, and its id is sent as a string together
        // with the adapter position. The same position comes back in onDeleteCollectInfoSuccess to
        // remove that row.
        val mMenuItemClickListener = OnItemMenuClickListener { menuBridge, adapterPosition ->
            menuBridge.closeMenu()
            when(mType){
                "买车"->mPresenter.deleteCollectInfo((buyCarAdapter.data[adapterPosition] as BuyCarEntity).id.toString(), "买车", adapterPosition)
                "卖车"->mPresenter.deleteCollectInfo((sellCarAdapter.data[adapterPosition] as SellCarEntity).id.toString(), "卖车", adapterPosition)
                "招聘"->mPresenter.deleteCollectInfo((inviteAdapter.data[adapterPosition] as RecruitEntity).id.toString(), "招聘", adapterPosition)
                "求职"->mPresenter.deleteCollectInfo((jobAdapter.data[adapterPosition] as RecruitEntity).id.toString(), "求职", adapterPosition)

                "问答"->mPresenter.deleteCollectInfo((mQAdapter.data[adapterPosition] as QAEntity).id.toString(), "问答", adapterPosition)
                "蒸洗罐"->mPresenter.deleteCollectInfo((mSteamAdapter.data[adapterPosition] as ServiceEntity).id.toString(), "蒸洗罐", adapterPosition)
            }
        }
        recyclerview.setOnItemMenuClickListener(mMenuItemClickListener)

        // Each branch assigns its adapter before any result callback can run, because requests
        // start only in onResume or on user actions.
        when(mType){
            "买车"->{
                buyCarAdapter = BuyCarAdapter(null)
                buyCarAdapter.setOnItemClickListener(BuyCarItemClickListener(this))
                recyclerview.adapter = buyCarAdapter
                val decoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
                recyclerview.addItemDecoration(decoration)
            }
            "卖车"->{
                sellCarAdapter = SellCarAdapter(null)
                sellCarAdapter.setOnItemClickListener(SellCarItemClickListener(this))
                recyclerview.adapter = sellCarAdapter
                val decoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
                recyclerview.addItemDecoration(decoration)
            }

            "招聘"->{
                inviteAdapter= RecruitmentAdapter(null)
                inviteAdapter.setOnItemClickListener(InviteItemClickListener(this))
                recyclerview.adapter = inviteAdapter

                val decoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
                recyclerview.addItemDecoration(decoration)
            }

            "求职"->{
                jobAdapter= RecruitmentAdapter(null)
                jobAdapter.setOnItemClickListener(JobItemClickListener(this))
                recyclerview.adapter = jobAdapter

                val decoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
                recyclerview.addItemDecoration(decoration)
            }

            "问答"->{
                mQAdapter = QuestionAnswerAdapter(null)
                mQAdapter.setOnItemClickListener(QAItemClickListener(this))
                // Answer and like taps go to the presenter with the position. The outcome
                // arrives in onLikeSuccess or onLikeCancel.
                mQAdapter.setOnItemChildClickListener(ChildClickListener(this))
                recyclerview.adapter = mQAdapter

                val decoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
                recyclerview.addItemDecoration(decoration)
            }

            "蒸洗罐"->{
                mSteamAdapter = ServiceAdapter()
                // Only views registered here deliver child clicks: the call button and the
                // address, which opens the map choice.
                mSteamAdapter.addChildClickViewIds(R.id.mCallIv, R.id.mAddressTv)
                mSteamAdapter.setOnItemChildClickListener(MineCollectionChildClickListener(this))
                recyclerview.adapter = mSteamAdapter

            // The steam list uses a lighter and wider separator (18 against 2) than the other
            // categories.
            val decoration = DefaultItemDecoration(Color.parseColor("#F5F5F5"), 18, 18)
            recyclerview.addItemDecoration(decoration)
            }
        }

        // The spinner for this refresh is cleared in whichever result callback answers.
        mRefresh.setOnRefreshListener {
            pagingBean.replacePage()
            initData()
        }
    }



    /**
     * 联系卖家：先上报联系记录，再弹窗确认后拨打电话
     */
    fun call(serviceEntity: ServiceEntity) {
        // The contact is reported before the dialog opens, so it is recorded even if the user
        // cancels.
        mPresenter.addContact(serviceEntity.id.toString(), "zxg")
        CommonHintPopup.Builder()
            .setHintText("您是否要拨打电话进行咨询？")
            .setTitleText("温馨提示")
            .setOkBtnText("确认")
            .setClickListener(object : CommonHintPopup.IOnClickListener {
                override fun onOk() {
                    // isEmpty is true for both null and "", so the !! below only sees a non-empty
                    // number.
                    if (!StringUtils.isEmpty(serviceEntity.contactsTel)) {
                        ClientUtils.callPhone(serviceEntity.contactsTel!!)
                    } else {
                        Toast.makeText(requireActivity(), "无效的联系方式", Toast.LENGTH_SHORT).show()
                    }
                }

                // Cancelling only closes the popup.
                override fun onCancel() {

                }
            }).show()
    }

    companion object {
        /**
         * The type must be one of the six labels compared in initView, initData and the callbacks;
         * any other string leaves the fragment blank.
         */
        fun newInstance(type: String): MineCollectionFragment {
            val args = Bundle()
            args.putString("type", type)
            val fragment = MineCollectionFragment()
            fragment.arguments=args
            return fragment
        }
    }

    /**
     * 按类型加载收藏列表
     */
    private fun initData() {
        // The label is passed unchanged to the presenter, which uses it to pick the request and
        // the callback.
        when(mType){
            "买车"->mPresenter.getCollectList("买车", pagingBean.pageIndex, pagingBean.pageSize)
            "卖车"->mPresenter.getCollectList("卖车", pagingBean.pageIndex, pagingBean.pageSize)
            "招聘"->mPresenter.getCollectList("招聘", pagingBean.pageIndex, pagingBean.pageSize)
            "求职"->mPresenter.getCollectList("求职", pagingBean.pageIndex, pagingBean.pageSize)
            "问答"->mPresenter.getCollectList("问答", pagingBean.pageIndex, pagingBean.pageSize)
            "蒸洗罐"->mPresenter.getCollectList("蒸洗罐", pagingBean.pageIndex, pagingBean.pageSize)
        }
    }

    // The layout supplies recyclerview, emptyView and mRefresh, which the other methods reach
    // through the synthetic import.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.frag_mine_gather, container, false)
    }

    // The component injects mPresenter. setMView then registers this fragment so the presenter's
    // results arrive in the callbacks below.
    override fun injectComponent() {
        DaggerServiceComponent.builder().activityComponent(activityComponent)
            .serviceModule(ServiceModule()).build().inject(this)
        mPresenter.setMView(this)
    }

    // Example with pageSize 10: a first page of 10 rows replaces the list, reports that more may
    // follow and advances the page. A next page of 4 rows is appended, ends load-more and advances
    // again. An empty later page is appended as nothing and also ends load-more.
    override fun onSteamWashTankResult(result: MutableList<ServiceEntity>) {
        mRefresh.isRefreshing = false
        emptyView.visibility = View.GONE
        mRefresh.visibility = View.VISIBLE
        // An empty first page still clears old rows through setNewInstance, shows the empty view
        // and returns before addIndex, so the next refresh asks for the same page.
        if (result.size == 0) {
            if (pagingBean.firstPage()) {
                mSteamAdapter.setNewInstance(result)
                emptyView.visibility = View.VISIBLE
                mRefresh.visibility = View.GONE
                return
            }
        }
        if (pagingBean.firstPage()) {
            mSteamAdapter.setNewInstance(result)
        } else {
            mSteamAdapter.addData(result)
        }
        // A short page means the server has no further rows. The second argument of loadMoreFinish
        // tells the list whether to offer another page.
        if (result.size < pagingBean.pageSize) {
            recyclerview.loadMoreFinish(false, false)
        } else {
            recyclerview.loadMoreFinish(false, true)
        }
        pagingBean.addIndex()
    }

    // This follows the same flow as onSteamWashTankResult, applied to sellCarAdapter.
    override fun onSellCarList(result: MutableList<SellCarEntity>) {
        mRefresh.isRefreshing = false
        emptyView.visibility = View.GONE
        mRefresh.visibility = View.VISIBLE
        if (result.size == 0) {
            if (pagingBean.firstPage()) {
                sellCarAdapter.setNewInstance(result)
                emptyView.visibility = View.VISIBLE
                mRefresh.visibility = View.GONE
                return
            }
        }
        if (pagingBean.firstPage()) {
            sellCarAdapter.setNewInstance(result)
        } else {
            sellCarAdapter.addData(result)
        }
        if (result.size < pagingBean.pageSize) {
            recyclerview.loadMoreFinish(false, false)
        } else {
            recyclerview.loadMoreFinish(false, true)
        }
        pagingBean.addIndex()
    }

    // This follows the same flow as onSteamWashTankResult, applied to buyCarAdapter.
    override fun onBuyCarList(result: MutableList<BuyCarEntity>) {
        mRefresh.isRefreshing = false
        emptyView.visibility = View.GONE
        mRefresh.visibility = View.VISIBLE
        if (result.size == 0) {
            if (pagingBean.firstPage()) {
                buyCarAdapter.setNewInstance(result)
                emptyView.visibility = View.VISIBLE
                mRefresh.visibility = View.GONE
                return
            }
        }
        if (pagingBean.firstPage()) {
            buyCarAdapter.setNewInstance(result)
        } else {
            buyCarAdapter.addData(result)
        }
        if (result.size < pagingBean.pageSize) {
            recyclerview.loadMoreFinish(false, false)
        } else {
            recyclerview.loadMoreFinish(false, true)
        }
        pagingBean.addIndex()
    }

    // This follows the same flow as onSteamWashTankResult, applied to jobAdapter for the "求职"
    // category.
    override fun onJobList(result: MutableList<RecruitEntity>) {
        mRefresh.isRefreshing = false
        emptyView.visibility = View.GONE
        mRefresh.visibility = View.VISIBLE
        if (result.size == 0) {
            if (pagingBean.firstPage()) {
                jobAdapter.setNewInstance(result)
                emptyView.visibility = View.VISIBLE
                mRefresh.visibility = View.GONE
                return
            }
        }
        if (pagingBean.firstPage()) {
            jobAdapter.setNewInstance(result)
        } else {
            jobAdapter.addData(result)
        }
        if (result.size < pagingBean.pageSize) {
            recyclerview.loadMoreFinish(false, false)
        } else {
            recyclerview.loadMoreFinish(false, true)
        }
        pagingBean.addIndex()
    }
    // This follows the same flow as onSteamWashTankResult, applied to inviteAdapter for the "招聘"
    // category.
    override fun onInviteList(result: MutableList<RecruitEntity>) {
        mRefresh.isRefreshing = false
        emptyView.visibility = View.GONE
        mRefresh.visibility = View.VISIBLE
        if (result.size == 0) {
            if (pagingBean.firstPage()) {
                inviteAdapter.setNewInstance(result)
                emptyView.visibility = View.VISIBLE
                mRefresh.visibility = View.GONE
                return
            }
        }
        if (pagingBean.firstPage()) {
            inviteAdapter.setNewInstance(result)
        } else {
            inviteAdapter.addData(result)
        }
        if (result.size < pagingBean.pageSize) {
            recyclerview.loadMoreFinish(false, false)
        } else {
            recyclerview.loadMoreFinish(false, true)
        }
        pagingBean.addIndex()
    }

    // This follows the same flow as onSteamWashTankResult, applied to mQAdapter.
    override fun onQAList(result: MutableList<QAEntity>) {
        mRefresh.isRefreshing = false
        emptyView.visibility = View.GONE
        mRefresh.visibility = View.VISIBLE
        if (result.size == 0) {
            if (pagingBean.firstPage()) {
                mQAdapter.setNewInstance(result)
                emptyView.visibility = View.VISIBLE
                mRefresh.visibility = View.GONE
                return
            }
        }
        if (pagingBean.firstPage()) {
            mQAdapter.setNewInstance(result)
        } else {
            mQAdapter.addData(result)
        }
        if (result.size < pagingBean.pageSize) {
            recyclerview.loadMoreFinish(false, false)
        } else {
            recyclerview.loadMoreFinish(false, true)
        }
        pagingBean.addIndex()
    }

    // The position is the one captured when the swipe button was tapped. If rows shifted since
    // then, a different row is removed.
    override fun onDeleteCollectInfoSuccess(position: Int) {
        if (!isShowToast) {
            ToastUtils.showShort("取消收藏成功")
        }
        isShowToast = false
        // When the last row of the active category is removed, the list is hidden and the empty
        // view is shown. Paging is not reset here.
        when (mType) {
            "买车" -> {
                buyCarAdapter.removeAt(position)
                if (buyCarAdapter.data.size == 0) {
                    emptyView.visibility = View.VISIBLE
                    mRefresh.visibility = View.GONE
                    return
                }
            }
            "卖车" -> {
                sellCarAdapter.removeAt(position)
                if (sellCarAdapter.data.size == 0) {
                    emptyView.visibility = View.VISIBLE
                    mRefresh.visibility = View.GONE
                    return
                }
            }
            "招聘" -> {
                inviteAdapter.removeAt(position)
                if (inviteAdapter.data.size == 0) {
                    emptyView.visibility = View.VISIBLE
                    mRefresh.visibility = View.GONE
                    return
                }
            }
            "求职" -> {
                jobAdapter.removeAt(position)
                if (jobAdapter.data.size == 0) {
                    emptyView.visibility = View.VISIBLE
                    mRefresh.visibility = View.GONE
                    return
                }
            }
            "问答" -> {
                mQAdapter.removeAt(position)
                if (mQAdapter.data.size == 0) {
                    emptyView.visibility = View.VISIBLE
                    mRefresh.visibility = View.GONE
                    return
                }
            }
            "蒸洗罐" -> {
                mSteamAdapter.removeAt(position)
                if (mSteamAdapter.data.size == 0) {
                    emptyView.visibility = View.VISIBLE
                    mRefresh.visibility = View.GONE
                    return
                }
            }
        }
    }

    // Only the first answer of the item changes: supported flips and the count rises by one, for
    // example false and 5 become true and 6. serviceAnswerList must be non-null and non-empty, or
    // the !! or the [0] access throws.
    override fun onLikeSuccess(position: Int) {
        (mQAdapter.data[position] as QAEntity).serviceAnswerList!![0].supported =
            !(mQAdapter.data[position] as QAEntity).serviceAnswerList!![0].supported
        (mQAdapter.data[position] as QAEntity).serviceAnswerList!![0].totalSupportCount =
            (mQAdapter.data[position] as QAEntity).serviceAnswerList!![0].totalSupportCount + 1
        // Rebinds only this row so the like state and count are redrawn.
        mQAdapter.notifyItemChanged(position)
    }

    // This mirrors onLikeSuccess: supported flips and the count drops by one, for example true and
    // 6 become false and 5.
    override fun onLikeCancel(position: Int) {
        (mQAdapter.data[position] as QAEntity).serviceAnswerList!![0].supported =
            !(mQAdapter.data[position] as QAEntity).serviceAnswerList!![0].supported
        (mQAdapter.data[position] as QAEntity).serviceAnswerList!![0].totalSupportCount =
            (mQAdapter.data[position] as QAEntity).serviceAnswerList!![0].totalSupportCount - 1
        mQAdapter.notifyItemChanged(position)
    }
}
