/*
 * Lists entries of one kind fetched with the personal-center flag set. The kind comes from the
 * type string passed to newInstance and kept in mType. onResume and both refresh listeners call
 * replacePage on pagingBean and then initData, which writes the current page into the matching
 * params object and asks PersonCenterPublishPresenter for it. The presenter answers through a
 * PersonCenterPublishView list callback, which replaces or appends adapter data, switches between
 * the empty view and the list, and advances the page. Swipe buttons ask the presenter to delete an
 * item or open its publish screen for editing, and delete and like results return as
 * position-based callbacks that patch the adapter in place.
 */
package com.ralneno.driver.service.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.map.SelectMapDialog
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.BuyCarAdapter
import com.ralneno.driver.service.adapter.QuestionAnswerAdapter
import com.ralneno.driver.service.adapter.RecruitmentAdapter
import com.ralneno.driver.service.adapter.SellCarAdapter
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.QAEntity
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SellCarEntity
import com.ralneno.driver.service.data.params.CarParams
import com.ralneno.driver.service.data.params.RecruitParams
import com.ralneno.driver.service.data.params.ServiceParams
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.PersonCenterPublishPresenter
import com.ralneno.driver.service.presenter.view.PersonCenterPublishView
import com.ralneno.driver.service.ui.activity.DealCarDetailActivity
import com.ralneno.driver.service.ui.activity.PublishBuyCarActivity
import com.ralneno.driver.service.ui.activity.PublishInviteActivity
import com.ralneno.driver.service.ui.activity.PublishJobActivity
import com.ralneno.driver.service.ui.activity.PublishSellCarActivity
import com.ralneno.driver.service.ui.activity.PublishServiceActivity
import com.ralneno.driver.service.ui.activity.QuestionDetailActivity
import com.ralneno.driver.service.ui.activity.QuizActivity
import com.ralneno.driver.service.ui.activity.RecruitmentDetailActivity
import com.ralneno.driver.service.ui.adapter.ServiceAdapter
import com.ralneno.driver.service.weiget.DefineLoadMoreView

import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop
import org.jetbrains.anko.support.v4.intentFor
import org.jetbrains.anko.toast

/**
 * mType selects one of six branches in every when block. Only the adapter for that branch is ever
 * assigned, so the other lateinit adapters stay uninitialized and may only be touched inside the
 * matching branch or from callbacks that only that type triggers.
 */
class MinePublishFragment: BaseMVPFragment<PersonCenterPublishPresenter>(),PersonCenterPublishView{
    private var mType: String? = null
    private var mPosition = 0
    private var isEdit = false
    private var isRefresh = false

    /**
     * One params object per type is kept for the fragment's lifetime and changed in place by
     * initData rather than rebuilt for each request.
     */
    private var steamWashTankParams = ServiceParams()
    private var buyCarParams = CarParams(page = 1)
    private var sellCarParams = CarParams(page = 1)
    private var jobParams = RecruitParams(page = 1)
    private var inviteParams = RecruitParams(page = 1)
    /**
     * Shared paging cursor for whichever type is shown. initData reads pageIndex, the list
     * callbacks test firstPage() and pageSize and call addIndex after consuming a page, and
     * onResume and both refresh listeners call replacePage before reloading.
     */
    private var pagingBean: PagingBean = PagingBean()

    private lateinit var mSteamAdapter: ServiceAdapter
    private lateinit var buyCarAdapter: BuyCarAdapter
    private lateinit var sellCarAdapter: SellCarAdapter
    private lateinit var inviteAdapter: RecruitmentAdapter
    private lateinit var jobAdapter: RecruitmentAdapter
    private lateinit var mQAdapter: QuestionAnswerAdapter

    companion object {
        /**
         * The type is stored under "type" and read back in onCreate. It must equal one of the six
         * keys used in the when blocks, otherwise no adapter is built and no request is sent.
         */
        fun newInstance(type: String) : MinePublishFragment {
            val fragment = MinePublishFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Set in onCreate, before onViewCreated, so the when on mType in initView already sees
            // the right value.
            mType = it.getString("type")
        }
    }

    /**
     * Runs after onViewCreated, so the adapter exists before the first result arrives. Because it
     * runs on every resume, coming back from an edit or detail screen reloads the list from the
     * paging start.
     */
    override fun onResume() {
        super.onResume()
        pagingBean.replacePage()
        initData()
    }

    /**
     * Sends one page request for the current type using pagingBean.pageIndex. It is also the
     * load-more listener, so later calls ask for whatever page addIndex has moved to. Results
     * arrive asynchronously through the list callbacks, not as a return value.
     */
    private fun initData() {
        when(mType){
            "\u4e70\u8f66"->{
                // The page number and the personal-center flag are written into the reused params
                // object just before each request.
                buyCarParams.page = pagingBean.pageIndex
                buyCarParams.isPersonalCenter = true
                // Buy and sell use the same presenter method. The second string argument is what
                // tells them apart, and it matches the TYPE extra sent to DealCarDetailActivity
                // for the same list.
                mPresenter.getBuyCarInfoList(buyCarParams,"\u6211\u8981\u4e70\u8f66")
            }
            "\u5356\u8f66"->{
                sellCarParams.page = pagingBean.pageIndex
                sellCarParams.isPersonalCenter = true
                mPresenter.getBuyCarInfoList(sellCarParams,"\u6211\u8981\u5356\u8f66")
            }
            "\u62db\u8058"->{
                inviteParams.page = pagingBean.pageIndex
                inviteParams.isPersonalCenter = true
                // The value "1" here and "2" in the next branch separate the two recruitment
                // lists, which share the same presenter call and params class.
                inviteParams.type = "1"
                mPresenter.getRecruitmentList("\u62db\u8058",inviteParams)
            }
            "\u6c42\u804c"->{
                jobParams.page = pagingBean.pageIndex
                jobParams.isPersonalCenter = true
                jobParams.type = "2"
                mPresenter.getRecruitmentList("\u6c42\u804c",jobParams)
            }
            "\u95ee\u7b54"->{
                // The Q&A request takes the paging values and the true flag as direct arguments
                // instead of through a params object.
                mPresenter.getQAList("",true,pagingBean.pageIndex,pagingBean.pageSize)
            }
            "\u84b8\u6d17\u7f50"->{
                steamWashTankParams.page = pagingBean.pageIndex
                steamWashTankParams.isPersonalCenter = true
                mPresenter.getSteamWashTankList(steamWashTankParams)
            }
        }
    }

    /**
     * The layout must contain the recyclerview, emptyView and mRefresh ids that every later lookup
     * relies on. Each lookup goes through requireView(), so results have to arrive while the view
     * exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_mine_gather, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).layoutManager=LinearLayoutManager(context)

        // The load-more footer together with the listener makes reaching the end of the list call
        // initData for the next page. loadMoreFinish in the callbacks tells the list whether to
        // keep offering more.
        requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).setLoadMoreView(DefineLoadMoreView(context))
        requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).setLoadMoreListener { initData() }

        // emptyView is itself a SwipeRefreshLayout, so a pull on the empty state retries from the
        // paging start.
        requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).setOnRefreshListener {
            pagingBean.replacePage()
            initData()
            // This spinner is cleared at once rather than when data returns, because the list
            // callbacks only reset mRefresh.
            requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).isRefreshing = false
        }

        // Builds the same two right-side buttons for every row regardless of view type. Both fill
        // the row height and are 200 pixels wide.
        val creator = SwipeMenuCreator { _, rightMenu, _ ->
            // 1. MATCH_PARENT 自适应高度，保持和Item一样高;
            // 2. 指定具体的高，比如80;
            // 3. WRAP_CONTENT，自身高度，不推荐;
            val width = 200
            val height = ViewGroup.LayoutParams.MATCH_PARENT

            val addItem: SwipeMenuItem = SwipeMenuItem(context)
                .setText("\u7f16\u8f91")
                .setBackgroundColor(Color.parseColor("#2F6ED8"))
                .setTextColor(Color.WHITE)
                .setHeight(height)
                .setWidth(width)

            val closeItem: SwipeMenuItem = SwipeMenuItem(context)
                .setText("\u5220\u9664")
                .setBackgroundColor(Color.parseColor("#659EFD"))
                .setTextColor(Color.WHITE)
                .setHeight(height)
                .setWidth(width)
            // 删除在位置0，编辑在位置1
            rightMenu.addMenuItem(closeItem) // 添加菜单到右侧。
            // The click handler maps menu index to action purely by this insertion order, so
            // swapping these two calls swaps delete and edit.
            rightMenu.addMenuItem(addItem)
        }
        requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).setSwipeMenuCreator(creator)

        val mMenuItemClickListener =
            OnItemMenuClickListener { menuBridge, position ->
                menuBridge.closeMenu()
                // menuBridge.position is the button index inside the swipe menu, while position is
                // the row index used to look up the item in the adapter data.
                when(menuBridge.position){
                    0->{
                        when(mType){
                            "\u4e70\u8f66"->{
                                // The id is sent as a string, and the row position travels with it
                                // so onDeleteSuccess can remove exactly that row.
                                val id = (buyCarAdapter.data[position] as BuyCarEntity).id.toString()
                                mPresenter.deleteInfo("\u4e70\u8f66",id,position)
                            }
                            "\u5356\u8f66"->{
                                val id = (sellCarAdapter.data[position] as SellCarEntity).id.toString()
                                mPresenter.deleteInfo("\u5356\u8f66",id,position)
                            }
                            "\u62db\u8058"->{
                                val id = (inviteAdapter.data[position] as RecruitEntity).id.toString()
                                mPresenter.deleteInfo("\u62db\u8058",id,position)
                            }
                            "\u6c42\u804c"->{
                                val id = (jobAdapter.data[position] as RecruitEntity).id.toString()
                                mPresenter.deleteInfo("\u6c42\u804c",id,position)
                            }
                            "\u95ee\u7b54"->{
                                val id = (mQAdapter.data[position] as QAEntity).id.toString()
                                mPresenter.deleteInfo("\u95ee\u7b54",id,position)
                            }
                            "\u84b8\u6d17\u7f50"->{
                                val id = (mSteamAdapter.data[position] as ServiceEntity).id.toString()
                                mPresenter.deleteInfo("\u84b8\u6d17\u7f50",id,position)
                            }
                        }
                    }
                    1->{
                        when(mType){
                            "\u4e70\u8f66"->{
                                // The whole item goes into the intent under "editItem", so each
                                // entity type must be Serializable or Parcelable for Anko's
                                // intentFor to accept it.
                                val `object` = buyCarAdapter.data[position] as BuyCarEntity
                                mPosition = position
                                isEdit = true
                                if (context != null) {
                                    // newTask, singleTop and clearTop add the matching Intent
                                    // flags. newTask also lets a non-Activity context start the
                                    // screen.
                                    context!!.startActivity(context!!.intentFor<PublishBuyCarActivity>("editItem" to  `object` ).newTask().singleTop().clearTop())
                                }
                            }
                            "\u5356\u8f66"->{
                                val `object` = sellCarAdapter.data[position] as SellCarEntity
                                mPosition = position
                                isEdit = true
                                if (context != null) {
                                    context!!.startActivity(context!!.intentFor<PublishSellCarActivity>("editItem" to  `object` ).newTask().singleTop().clearTop())
                                }
                            }
                            "\u62db\u8058"->{
                                val `object` = inviteAdapter.data[position] as RecruitEntity
                                mPosition = position
                                isEdit = true
                                if (context != null) {
                                    context!!.startActivity(context!!.intentFor<PublishInviteActivity>("editItem" to  `object` ).newTask().singleTop().clearTop())
                                }
                            }
                            "\u6c42\u804c"->{
                                val `object` = jobAdapter.data[position] as RecruitEntity
                                mPosition = position
                                isEdit = true
                                if (context != null) {
                                    context!!.startActivity(context!!.intentFor<PublishJobActivity>("editItem" to  `object` ).newTask().singleTop().clearTop())
                                }
                            }
                            "\u95ee\u7b54"->{
                                val `object` = mQAdapter.data[position] as QAEntity
                                mPosition = position
                                isEdit = true
                                if (context != null) {
                                    context!!.startActivity(context!!.intentFor<QuizActivity>("editItem" to  `object` ).newTask().singleTop().clearTop())
                                }
                            }
                            "\u84b8\u6d17\u7f50"->{
                                val `object` = mSteamAdapter.data[position] as ServiceEntity
                                mPosition = position
                                isEdit = true
                                if (context != null) {
                                    context!!.startActivity(context!!.intentFor<PublishServiceActivity>("editItem" to  `object` ).newTask().singleTop().clearTop())
                                }
                            }
                        }
                    }
                }
            }
        requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).setOnItemMenuClickListener(mMenuItemClickListener)

        // Only the adapter for mType is built and attached here, along with its item click
        // behavior and divider.
        when(mType){
            "\u4e70\u8f66"->{
                buyCarAdapter = BuyCarAdapter(null)
                // A tap opens the detail screen with the whole item. The TYPE value repeats the
                // string sent to the presenter for this list.
                buyCarAdapter.setOnItemClickListener { adapter, view, position ->
                    val `object`: BuyCarEntity? = buyCarAdapter.data[position] as BuyCarEntity
                    context?.startActivity(
                        requireContext().intentFor<DealCarDetailActivity>("TYPE" to "\u6211\u8981\u4e70\u8f66", "ARG_ITEM" to `object`).newTask().singleTop().clearTop()
                    )
                }
                requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).adapter=buyCarAdapter
                // DefaultItemDecoration takes a color and a divider width and height in pixels.
                // The car, recruitment and Q&A lists use 2 by 2, while the steam list uses 18 by
                // 18.
                val itemDecoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
                requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).addItemDecoration(itemDecoration)
            }
            "\u5356\u8f66"->{
                sellCarAdapter = SellCarAdapter(null)
                sellCarAdapter.setOnItemClickListener { adapter, view, position ->
                    val `object`: SellCarEntity? = sellCarAdapter.data[position] as SellCarEntity
                    context?.startActivity(
                        requireContext().intentFor<DealCarDetailActivity>("TYPE" to "\u6211\u8981\u5356\u8f66", "ARG_ITEM" to `object`).newTask().singleTop().clearTop()
                    )
                }
                requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).adapter=sellCarAdapter
                val itemDecoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
                requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).addItemDecoration(itemDecoration)
            }
            "\u62db\u8058"->{
                inviteAdapter = RecruitmentAdapter(null)
                inviteAdapter.setOnItemClickListener { adapter, view, position ->
                    val `object`: RecruitEntity? = inviteAdapter.data[position] as RecruitEntity
                    context?.startActivity(
                        requireContext().intentFor<RecruitmentDetailActivity>(
                            "TYPE" to "\u62db\u8058",
                            "ARG_ITEM" to `object`
                        ).newTask().singleTop().clearTop()
                    )
                }
                requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).adapter=inviteAdapter
                val itemDecoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
                requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).addItemDecoration(itemDecoration)
            }
            "\u6c42\u804c"->{
                jobAdapter = RecruitmentAdapter(null)
                jobAdapter.setOnItemClickListener { adapter, view, position ->
                    val `object`: RecruitEntity? = jobAdapter.data[position] as RecruitEntity
                    context?.startActivity(
                        requireContext().intentFor<RecruitmentDetailActivity>(
                            "TYPE" to "\u6c42\u804c",
                            "ARG_ITEM" to `object`
                        ).newTask().singleTop().clearTop()
                    )
                }
                requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).adapter=jobAdapter
                val itemDecoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
                requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).addItemDecoration(itemDecoration)
            }
            "\u95ee\u7b54"->{
                mQAdapter = QuestionAnswerAdapter(null)
                // The Q&A detail screen receives only the question id as a string, not the whole
                // item.
                mQAdapter.setOnItemClickListener { _, _, position ->
                    startActivity(
                        intentFor<QuestionDetailActivity>("id" to mQAdapter.data[position].id.toString()).newTask().singleTop().clearTop()
                    )
                }
                // Handles two kinds of child tap. The answer button opens QuizActivity with type 1
                // plus the question title and id. Either like view toggles the like on the first
                // answer.
                mQAdapter .setOnItemChildClickListener { _, view, position ->
                    if(view.id == R.id.now_answer) {
                        startActivity(
                            intentFor<QuizActivity>()
                                .putExtra("type",1)
                                .putExtra("mTitle",mQAdapter.data[position].title)
                                .putExtra("mQuestionId",mQAdapter.data[position].id.toString())
                                .newTask().singleTop().clearTop()
                        )
                    }
                    else if(view.id==R.id.num_zan|| view.id==R.id.img_zan){
                        // Only serviceAnswerList[0] is read, so this path requires the question to
                        // have at least one answer. Its supported flag chooses between cancelling
                        // and giving a like, and the result callbacks flip that flag afterwards.
                        val answerEntity = mQAdapter.data[position].serviceAnswerList[0]
                        if(answerEntity.supported){
                            mPresenter.cancelGiveLike(answerEntity.id.toString(),position)
                        } else {
                            mPresenter.giveLike(answerEntity.id.toString(),position)
                        }
                    }
                }
                requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).adapter=mQAdapter
                val itemDecoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
                requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).addItemDecoration(itemDecoration)
            }
            "\u84b8\u6d17\u7f50"->{
                mSteamAdapter = ServiceAdapter()
                // Child clicks on these two views reach the listener below only because they are
                // registered here.
                mSteamAdapter.addChildClickViewIds(R.id.mCallIv,R.id.mAddressTv)
                mSteamAdapter.setOnItemChildClickListener { adapter, view, position ->
                    val model: ServiceEntity? = adapter.getItem(position) as ServiceEntity
                    when(view.id){
                        R.id.mCallIv->{
                            call(model!!)
                        }
                        R.id.mAddressTv->{
                            // Opens the map selection popup with the item as its location source.
                            SelectMapDialog(requireContext()).setLocationInfo(model!!).showPopupWindow()
                        }
                    }
                }
                requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).adapter=mSteamAdapter
                // Uses a different color and 18-pixel gaps instead of the 2-pixel dividers of the
                // other lists.
                val itemDecoration = DefaultItemDecoration(Color.parseColor("#F5F5F5"), 18, 18)
                requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).addItemDecoration(itemDecoration)
            }
        }

        // Pull-to-refresh on the list. Unlike the emptyView listener, this spinner keeps running
        // until a list callback sets isRefreshing to false.
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).setOnRefreshListener {
            pagingBean.replacePage()
            initData()
        }
    }

    /**
     * Records the contact with the presenter before the confirmation dialog appears, so it is sent
     * even if the user cancels. On confirm, a null or empty contactsTel shows a toast instead of
     * dialing.
     */
    private fun call(serviceEntity: ServiceEntity) {
        mPresenter?.addContact(serviceEntity.id.toString(),"zxg")
        CommonHintPopup.Builder()
            .setHintText("\u60a8\u662f\u5426\u8981\u62e8\u6253\u7535\u8bdd\u8fdb\u884c\u54a8\u8be2\uff1f")
            .setTitleText("\u6e29\u99a8\u63d0\u793a")
            .setOkBtnText("\u786e\u8ba4")
            .setClickListener(object : CommonHintPopup.IOnClickListener {
                override fun onOk() {
                    if(!StringUtils.isEmpty(serviceEntity.contactsTel)) {
                        ClientUtils.callPhone(serviceEntity.contactsTel)
                    } else {
                        requireActivity().toast("\u65e0\u6548\u7684\u8054\u7cfb\u65b9\u5f0f")
                    }
                }

                override fun onCancel() {}
            })
            .show()
    }

    /**
     * Builds the Dagger component on top of the base activityComponent to inject mPresenter, then
     * points the presenter back at this view. The presenter delivers results to mView, so it must
     * be set before initData sends any request.
     */
    override fun injectComponent() {
        DaggerServiceComponent.builder().activityComponent(activityComponent)
            .serviceModule(ServiceModule()).build().inject(this)
        mPresenter.mView = this
    }

    /**
     * Every list callback follows the same steps. It stops the refresh spinner, shows the list,
     * then handles an empty first page, a replace or append, and the load-more state.
     */
    override fun onSteamWashTankResult(result: MutableList<ServiceEntity>) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).isRefreshing = false
        // Resetting to the list state first clears an earlier empty state whenever any result
        // arrives.
        requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.VISIBLE
        // An empty first page leaves the adapter empty, swaps to the empty view and returns before
        // addIndex, so the next refresh asks for the same page. An empty later page falls through
        // to addData instead.
        if(result.size==0&&pagingBean.firstPage()){
            mSteamAdapter.setNewInstance(result)
            requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.VISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.GONE
            return
        }
        // The first page replaces all existing rows, which drops stale items after a resume or
        // refresh. Later pages append to the existing rows.
        if(pagingBean.firstPage()){
            mSteamAdapter.setNewInstance(result)
        }else{
            mSteamAdapter.addData(result)
        }

        // A short page means no more data. If pageSize were 10, a page of 7 calls
        // loadMoreFinish(false, false) and stops load-more. A full page of 10 keeps it on, and if
        // the following page is empty then 0 < 10 stops it.
        if(result.size<pagingBean.pageSize){
            requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).loadMoreFinish(false,false)
        }else{
            requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).loadMoreFinish(false,true)
        }
        // The page only advances after a page has been consumed, so the next load-more call in
        // initData requests the following page.
        pagingBean.addIndex()
    }

    /**
     * Same flow as onSteamWashTankResult, applied to the sell-car adapter.
     */
    override fun onSellCarList(result: MutableList<SellCarEntity>) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).isRefreshing = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.VISIBLE
        if(result.size==0&&pagingBean.firstPage()){
            sellCarAdapter.setNewInstance(result)
            requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.VISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.GONE
            return
        }
        if(pagingBean.firstPage()){
            sellCarAdapter.setNewInstance(result)
        }else{
            sellCarAdapter.addData(result)
        }

        if(result.size<pagingBean.pageSize){
            requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).loadMoreFinish(false,false)
        }else{
            requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).loadMoreFinish(false,true)
        }
        pagingBean.addIndex()
    }

    /**
     * Same flow as onSteamWashTankResult, applied to the buy-car adapter.
     */
    override fun onBuyCarList(result: MutableList<BuyCarEntity>) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).isRefreshing = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.VISIBLE
        if(result.size==0&&pagingBean.firstPage()){
            buyCarAdapter.setNewInstance(result)
            requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.VISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.GONE
            return
        }
        if(pagingBean.firstPage()){
            buyCarAdapter.setNewInstance(result)
        }else{
            buyCarAdapter.addData(result)
        }

        if(result.size<pagingBean.pageSize){
            requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).loadMoreFinish(false,false)
        }else{
            requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).loadMoreFinish(false,true)
        }
        pagingBean.addIndex()

    }

    /**
     * Same flow as onSteamWashTankResult, applied to the job list adapter.
     */
    override fun onJobList(result: MutableList<RecruitEntity>) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).isRefreshing = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.VISIBLE
        if(result.size==0&&pagingBean.firstPage()){
            jobAdapter.setNewInstance(result)
            requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.VISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.GONE
            return
        }
        if(pagingBean.firstPage()){
            jobAdapter.setNewInstance(result)
        }else{
            jobAdapter.addData(result)
        }

        if(result.size<pagingBean.pageSize){
            requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).loadMoreFinish(false,false)
        }else{
            requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).loadMoreFinish(false,true)
        }
        pagingBean.addIndex()

    }

    /**
     * Same flow as onSteamWashTankResult, applied to the invite list adapter.
     */
    override fun onInviteList(result: MutableList<RecruitEntity>) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).isRefreshing = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.VISIBLE
        if(result.size==0&&pagingBean.firstPage()){
            inviteAdapter.setNewInstance(result)
            requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.VISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.GONE
            return
        }
        if(pagingBean.firstPage()){
            inviteAdapter.setNewInstance(result)
        }else{
            inviteAdapter.addData(result)
        }

        if(result.size<pagingBean.pageSize){
            requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).loadMoreFinish(false,false)
        }else{
            requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).loadMoreFinish(false,true)
        }
        pagingBean.addIndex()
    }

    /**
     * Same flow as onSteamWashTankResult, applied to the Q&A adapter.
     */
    override fun onQAList(result: MutableList<QAEntity>) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).isRefreshing = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.VISIBLE
        if(result.size==0&&pagingBean.firstPage()){
            mQAdapter.setNewInstance(result)
            requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.VISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.GONE
            return
        }
        if(pagingBean.firstPage()){
            mQAdapter.setNewInstance(result)
        }else{
            mQAdapter.addData(result)
        }

        if(result.size<pagingBean.pageSize){
            requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).loadMoreFinish(false,false)
        }else{
            requireView().findViewById<SwipeRecyclerView>(R.id.recyclerview).loadMoreFinish(false,true)
        }
        pagingBean.addIndex()
    }

    /**
     * position comes from the swipe menu click and is passed back through the presenter. Each
     * branch removes that row and shows the empty view once the list is empty, without refetching
     * or touching pagingBean.
     */
    override fun onDeleteSuccess(position:Int) {
        ToastUtils.showShort("\u5220\u9664\u6210\u529f")
        when(mType){
            "\u4e70\u8f66"->{
                buyCarAdapter.removeAt(position)
                // With 3 rows, deleting one leaves 2 and the list stays visible. Deleting the last
                // row leaves 0 and switches to the empty view.
                if(buyCarAdapter.data.size==0){
                    requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.VISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.GONE
                }
            }
            "\u5356\u8f66"->{
                sellCarAdapter.removeAt(position)
                if(sellCarAdapter.data.size==0){
                    requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.VISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.GONE
                }
            }
            "\u62db\u8058"->{
                inviteAdapter.removeAt(position)
                if(inviteAdapter.data.size==0){
                    requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.VISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.GONE
                }
            }
            "\u6c42\u804c"->{
                jobAdapter.removeAt(position)
                if(jobAdapter.data.size==0){
                    requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.VISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.GONE
                }
            }
            "\u95ee\u7b54"->{
                mQAdapter.removeAt(position)
                if(mQAdapter.data.size==0){
                    requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.VISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.GONE
                }
            }
            "\u84b8\u6d17\u7f50"->{
                mSteamAdapter.removeAt(position)
                if(mSteamAdapter.data.size==0){
                    requireView().findViewById<SwipeRefreshLayout>(R.id.emptyView).visibility = View.VISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.mRefresh).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Flips the first answer's supported flag, adds one to its count, and redraws only that row.
     * position was captured at click time, so it must still point at the same question.
     */
    override fun onLikeSuccess(position: Int) {
        val answerEntity = mQAdapter.data[position].serviceAnswerList[0]
        answerEntity.supported = answerEntity.supported.not()
        mQAdapter.data[position].serviceAnswerList[0].totalSupportCount += 1
        mQAdapter.notifyItemChanged(position)
    }

    /**
     * Mirror of onLikeSuccess. It flips the flag back and subtracts one, so supported true with a
     * count of 5 becomes false with 4.
     */
    override fun onLikeCancel(position: Int) {
        val answerEntity = mQAdapter.data[position].serviceAnswerList[0]
        answerEntity.supported = answerEntity.supported.not()
        mQAdapter.data[position].serviceAnswerList[0].totalSupportCount -= 1
        mQAdapter.notifyItemChanged(position)
    }
}
