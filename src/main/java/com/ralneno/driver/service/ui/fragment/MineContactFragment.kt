/*
 * Shows the user's own contact records for one category, picked by the "type" argument, as a paged
 * swipe-to-delete list. The fragment creates only the adapter that matches mType in initView, and
 * initData asks the presenter for the page held in pagingBean. The presenter answers through one
 * of the five list callbacks, which either replace or append rows, tell the list whether more
 * pages remain, and advance the page index. Resuming, pull-to-refresh and the empty view's refresh
 * all reset paging and reload. Deletes send the id and adapter position to the presenter, and
 * deleteContactInfoSuccess then removes that row.
 */
package com.ralneno.driver.service.ui.fragment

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
import com.yanzhenjie.recyclerview.SwipeMenu
import com.yanzhenjie.recyclerview.SwipeMenuBridge
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.ZSCommonHintPopup
import com.ralneno.driver.base.widget.map.SelectMapDialog
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.BuyCarAdapter
import com.ralneno.driver.service.adapter.RecruitmentAdapter
import com.ralneno.driver.service.adapter.SellCarAdapter
import com.ralneno.driver.service.data.BuyCarEntity
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SellCarEntity
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.PersonCenterContactPresenter
import com.ralneno.driver.service.presenter.view.PersonCenterContactView
import com.ralneno.driver.service.ui.activity.DealCarDetailActivity
import com.ralneno.driver.service.ui.activity.RecruitmentDetailActivity
import com.ralneno.driver.service.ui.adapter.ServiceAdapter
import com.ralneno.driver.service.weiget.DefineLoadMoreView
import kotlinx.android.synthetic.main.frag_mine_gather.*
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop

class MineContactFragment : BaseMVPFragment<PersonCenterContactPresenter>(),
  PersonCenterContactView {
  /**
   * Only one of these five adapters is assigned, in initView, according to mType. Reading any of
   * the others throws UninitializedPropertyAccessException, so every use is guarded by the same
   * when (mType) branch.
   */
  private lateinit var mSteamAdapter: ServiceAdapter
  private lateinit var buyCarAdapter: BuyCarAdapter
  private lateinit var sellCarAdapter: SellCarAdapter
  private lateinit var inviteAdapter: RecruitmentAdapter
  private lateinit var jobAdapter: RecruitmentAdapter
  /**
   * Read once in onCreate. It must be one of the five category strings matched below; any other
   * value, or null, creates no adapter and sends no request.
   */
  private var mType: String? = null
  // Set when a delete is triggered from a hint popup, so no success toast is shown for it
  private var isShowToast = false

  /**
   * Tracks the page to request next. replacePage is called before every fresh load, firstPage
   * decides whether results replace or append, and addIndex runs after each page is shown.
   */
  private var pagingBean = PagingBean()

  companion object {
    // The type is stored under the "type" key, which onCreate reads back.
    fun newInstance(type: String): MineContactFragment {
      val fragment = MineContactFragment()
      val bundle = Bundle()
      bundle.putString("type", type)
      fragment.arguments = bundle
      return fragment
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This runs in onCreate, before onViewCreated calls initView, so mType is already set when the
    // adapter is chosen.
    arguments?.let {
      mType = it.getString("type")
    }
  }


  /**
   * Runs every time the fragment becomes visible, after onViewCreated, so the adapter exists. It
   * restarts from the first page, which refreshes the list after returning from a detail screen.
   */
  override fun onResume() {
    super.onResume()
    pagingBean.replacePage()
    initData()
  }

  /**
   * Builds the list, its swipe menu and its refresh handlers. It also creates the one adapter for
   * mType, with that category's click handling and item decoration.
   */
  private fun initView() {
    recyclerview.layoutManager = LinearLayoutManager(context)
    recyclerview.setLoadMoreView(DefineLoadMoreView(context))
    // No reset here: the result callback has already called addIndex, so this requests the
    // following page.
    recyclerview.setLoadMoreListener {
      initData()
    }
    // The spinner is stopped right away instead of in the result callback, because those callbacks
    // only clear mRefresh.
    emptyView.setOnRefreshListener {
      pagingBean.replacePage()
      initData()
      emptyView.isRefreshing = false
    }

    // Every row gets one right-side delete item, 200 px wide and as tall as the row.
    val menuCreator =
      SwipeMenuCreator { leftMenu: SwipeMenu?, rightMenu: SwipeMenu, position: Int ->
        val deleteItem =
          SwipeMenuItem(context)
            .setText("删除")
            .setBackgroundColor(Color.parseColor("#2F6ED8"))
            .setTextColor(Color.WHITE)
            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            .setWidth(200)
        rightMenu.addMenuItem(deleteItem)
      }
    recyclerview.setSwipeMenuCreator(menuCreator)
    val mItemMenuClickListener =
      OnItemMenuClickListener { bridge: SwipeMenuBridge, position: Int ->
        bridge.closeMenu()
        // Looks up the id in the adapter for the current category and passes the matching category
        // string. An unmatched mType does nothing.
        when (mType) {
          "买车" -> mPresenter.deleteContactInfo(
            buyCarAdapter.data[position].id.toString(),
            "买车",
            position
          )
          "卖车" -> mPresenter.deleteContactInfo(
            sellCarAdapter.data[position].id.toString(),
            "卖车",
            position
          )
          "招聘" -> mPresenter.deleteContactInfo(
            inviteAdapter.data[position].id.toString(),
            "招聘",
            position
          )
          "求职" -> mPresenter.deleteContactInfo(
            jobAdapter.data[position].id.toString(),
            "求职",
            position
          )
          "蒸洗罐" -> mPresenter.deleteContactInfo(
            mSteamAdapter.data[position].id.toString(),
            "蒸洗罐",
            position
          )
        }
      }
    recyclerview.setOnItemMenuClickListener(mItemMenuClickListener)
    when (mType) {
      "买车" -> {
        buyCarAdapter = BuyCarAdapter(null)
        buyCarAdapter.setOnItemClickListener { adapter, view, position ->
          val item = buyCarAdapter.data[position]
          // A status of 0 means the entry is shown as deleted. Instead of opening details, a popup
          // appears whose OK removes the entry.
          if (item.status == 0) {
            ZSCommonHintPopup.Builder()
              .setHintText("该条消息已被删除")
              .setTitleText("提示")
              .setOkBtnText("确定")
              .setClickListener(
                object : ZSCommonHintPopup.IOnClickListener {
                  override fun onOk() {

                    mPresenter.deleteContactInfo(
                      buyCarAdapter.data[position].id.toString(),
                      "买车",
                      position
                    )
                    // This is set after the delete request, so deleteContactInfoSuccess skips its
                    // toast. That only works when the success callback arrives after this line has
                    // run.
                    isShowToast = true
                  }

                  override fun onCancel() {


                  }

                }
              )
              .show()
          } else {
            // Opens the detail screen with the mode string and the clicked item, using new-task,
            // single-top and clear-top flags.
            context?.startActivity(
              requireContext().intentFor<DealCarDetailActivity>(
                "TYPE" to "我要买车",
                "ARG_ITEM" to item
              )
                .newTask().singleTop().clearTop()
            )
          }
        }
        recyclerview.adapter = buyCarAdapter
        // Draws a 2 px light-gray divider between rows.
        val decoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
        recyclerview.addItemDecoration(decoration)
      }
      "卖车" -> {
        // Same flow as the buy-car branch, but with the sell-car adapter and the "我要卖车" mode.
        sellCarAdapter = SellCarAdapter(null)
        sellCarAdapter.setOnItemClickListener { adapter, view, position ->
          val item = sellCarAdapter.data[position]
          if (item.status == 0) {
            ZSCommonHintPopup.Builder()
              .setHintText("该条消息已被删除")
              .setTitleText("提示")
              .setOkBtnText("确定")
              .setClickListener(
                object : ZSCommonHintPopup.IOnClickListener {
                  override fun onOk() {
                    mPresenter.deleteContactInfo(
                      sellCarAdapter.data[position].id.toString(),
                      "卖车",
                      position
                    )
                    isShowToast = true

                  }

                  override fun onCancel() {


                  }

                }
              )
              .show()
          } else {
            context?.startActivity(
              requireContext().intentFor<DealCarDetailActivity>(
                "TYPE" to "我要卖车",
                "ARG_ITEM" to item
              )
                .newTask().singleTop().clearTop()
            )
          }
        }
        recyclerview.adapter = sellCarAdapter
        val decoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
        recyclerview.addItemDecoration(decoration)
      }
      "招聘" -> {
        // The recruitment and job-seeking lists use separate RecruitmentAdapter instances. Both
        // open RecruitmentDetailActivity, with TYPE "招聘" or "求职".
        inviteAdapter = RecruitmentAdapter(null)
        inviteAdapter.setOnItemClickListener { adapter, view, position ->
          val item = inviteAdapter.data[position]
          if (item.status == 0) {
            ZSCommonHintPopup.Builder()
              .setHintText("该条消息已被删除")
              .setTitleText("提示")
              .setOkBtnText("确定")
              .setClickListener(
                object : ZSCommonHintPopup.IOnClickListener {
                  override fun onOk() {
                    mPresenter.deleteContactInfo(
                      inviteAdapter.data[position].id.toString(),
                      "招聘",
                      position
                    )
                    isShowToast = true
                  }

                  override fun onCancel() {


                  }

                }
              )
              .show()
          } else {
            context?.startActivity(
              requireContext().intentFor<RecruitmentDetailActivity>(
                "TYPE" to "招聘",
                "ARG_ITEM" to item
              )
                .newTask().singleTop().clearTop()
            )
          }
        }
        recyclerview.adapter = inviteAdapter
        val decoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
        recyclerview.addItemDecoration(decoration)
      }
      "求职" -> {
        jobAdapter = RecruitmentAdapter(null)
        jobAdapter.setOnItemClickListener { adapter, view, position ->
          val item = jobAdapter.data[position]
          if (item.status == 0) {
            ZSCommonHintPopup.Builder()
              .setHintText("该条消息已被删除")
              .setTitleText("提示")
              .setOkBtnText("确定")
              .setClickListener(
                object : ZSCommonHintPopup.IOnClickListener {
                  override fun onOk() {
                    mPresenter.deleteContactInfo(
                      jobAdapter.data[position].id.toString(),
                      "求职",
                      position
                    )
                    isShowToast = true

                  }

                  override fun onCancel() {


                  }

                }
              )
              .show()
          } else {
            context?.startActivity(
              requireContext().intentFor<RecruitmentDetailActivity>(
                "TYPE" to "求职",
                "ARG_ITEM" to item
              )
                .newTask().singleTop().clearTop()
            )
          }
        }
        recyclerview.adapter = jobAdapter
        val decoration = DefaultItemDecoration(Color.parseColor("#E5E5E5"), 2, 2)
        recyclerview.addItemDecoration(decoration)
      }
      "蒸洗罐" -> {
        // This list reacts to taps on the call icon and address text rather than whole-row clicks,
        // so only those two child ids are registered.
        mSteamAdapter = ServiceAdapter()
        mSteamAdapter.addChildClickViewIds(R.id.mCallIv, R.id.mAddressTv)
        mSteamAdapter.setOnItemChildClickListener { adapter, view, position ->
          val item = adapter.getItem(position) as ServiceEntity
          // Here two statuses block normal use. A status of -2 is shown as deleted and 0 as taken
          // down; both offer a popup whose OK deletes the record. Any other status acts on the
          // tapped child view.
          when (item.status) {
            -2 -> {
              ZSCommonHintPopup.Builder()
                .setHintText("该条消息已被删除")
                .setTitleText("提示")
                .setOkBtnText("确定")
                .setClickListener(
                  object : ZSCommonHintPopup.IOnClickListener {
                    override fun onOk() {
                      mPresenter.deleteContactInfo(
                        mSteamAdapter.data[position].id.toString(),
                        "蒸洗罐",
                        position
                      )
                      isShowToast = true
                    }

                    override fun onCancel() {


                    }

                  }
                )
                .show()
            }
            // In this list, 0 does not mean deleted as it does in the other four; the popup text
            // differs.
            0 -> {
              ZSCommonHintPopup.Builder()
                .setHintText("该条消息已被下架")
                .setTitleText("提示")
                .setOkBtnText("确定")
                .setClickListener(
                  object : ZSCommonHintPopup.IOnClickListener {
                    override fun onOk() {
                      mPresenter.deleteContactInfo(
                        mSteamAdapter.data[position].id.toString(),
                        "蒸洗罐",
                        position
                      )
                      isShowToast = true
                    }

                    override fun onCancel() {


                    }

                  }
                )
                .show()
            }
            else -> {
              when (view.id) {
                R.id.mCallIv -> {
                  call(item)
                }
                R.id.mAddressTv -> {
                  // Opens the map chooser, with the item's location, for the tapped address.
                  SelectMapDialog(requireContext())
                    .setLocationInfo(item)
                    .showPopupWindow()
                }
              }
            }
          }
        }
        recyclerview.adapter = mSteamAdapter
        // Uses wider 18 px gaps in a lighter gray than the 2 px dividers of the other lists.
        val decoration = DefaultItemDecoration(Color.parseColor("#F5F5F5"), 18, 18)
        recyclerview.addItemDecoration(decoration)
      }
    }

    // The spinner started here is cleared in the result callbacks, once data arrives.
    mRefresh.setOnRefreshListener {
      pagingBean.replacePage()
      initData()
    }
  }

  /**
   * Records the contact with the presenter, under "zxg", before the user confirms. A confirmed
   * call dials contactsTel only when it is non-empty; otherwise a toast reports an invalid number.
   */
  private fun call(item: ServiceEntity) {
    mPresenter.addContact(item.id.toString(), "zxg")
    CommonHintPopup.Builder()
      .setHintText("您是否要拨打电话进行咨询？")
      .setTitleText("温馨提示")
      .setOkBtnText("确认")
      .setClickListener(
        object : CommonHintPopup.IOnClickListener {
          override fun onOk() {
            if (!StringUtils.isEmpty(item.contactsTel))
              ClientUtils.callPhone(item.contactsTel)
            else
              Toast.makeText(requireActivity(), "无效的联系方式", Toast.LENGTH_SHORT).show()
          }

          override fun onCancel() {


          }

        }
      )
      .show()
  }

  /**
   * Requests the current page for mType's category. The category string must match what the
   * presenter expects, and the answer comes back through the matching list callback.
   */
  private fun initData() {
    when (mType) {
      "买车" -> {
        mPresenter.getContactList("买车", pagingBean.pageIndex, pagingBean.pageSize)
      }
      "卖车" -> {
        mPresenter.getContactList("卖车", pagingBean.pageIndex, pagingBean.pageSize)

      }
      "招聘" -> {
        mPresenter.getContactList("招聘", pagingBean.pageIndex, pagingBean.pageSize)

      }
      "求职" -> {
        mPresenter.getContactList("求职", pagingBean.pageIndex, pagingBean.pageSize)

      }
      "蒸洗罐" -> {
        mPresenter.getContactList("蒸洗罐", pagingBean.pageIndex, pagingBean.pageSize)

      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflates frag_mine_gather, whose synthetic view references (recyclerview, emptyView,
    // mRefresh) exist only once this view is created.
    return inflater.inflate(R.layout.frag_mine_gather, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // initView runs here, not in onCreate, because it touches the synthetic views, which need the
    // inflated layout.
    initView()
  }

  /**
   * Builds the Dagger component that injects mPresenter. It then sets the presenter's view to this
   * fragment, so list and delete results call back here.
   */
  override fun injectComponent() {
    DaggerServiceComponent.builder()
      .activityComponent(activityComponent)
      .serviceModule(ServiceModule())
      .build()
      .inject(this)
    mPresenter.mView = this
  }

  /**
   * All five result callbacks follow this pattern. With pageSize 10: a first page of 10 rows
   * replaces the data, reports more pages, and advances the index. A next page of 4 is appended,
   * load-more stops, and the index advances again. An empty first page instead shows the empty
   * view and returns without advancing.
   */
  override fun onSteamWashTankResult(result: MutableList<ServiceEntity>) {
    mRefresh.isRefreshing = false
    emptyView.visibility = View.GONE
    mRefresh.visibility = View.VISIBLE
    // Clears any old rows before showing the empty view, so a refresh that comes back empty drops
    // stale data.
    if (result.size == 0 && pagingBean.firstPage()) {
      mSteamAdapter.setNewInstance(result)
      emptyView.visibility = View.VISIBLE
      mRefresh.visibility = View.GONE
      return
    }
    when {
      pagingBean.firstPage() -> mSteamAdapter.setNewInstance(result)
      else -> mSteamAdapter.addData(result)
    }
    when {
      // A page shorter than pageSize is taken as the last one; the second argument tells the list
      // whether more pages remain.
      result.size < pagingBean.pageSize -> recyclerview.loadMoreFinish(false, false)
      else -> recyclerview.loadMoreFinish(false, true)
    }
    // Also runs for an empty later page, which has already stopped further loading above.
    pagingBean.addIndex()
  }

  /**
   * Same handling as onSteamWashTankResult, for sell-car records.
   */
  override fun onSellCarList(result: MutableList<SellCarEntity>) {
    mRefresh.isRefreshing = false
    emptyView.visibility = View.GONE
    mRefresh.visibility = View.VISIBLE
    if (result.size == 0 && pagingBean.firstPage()) {
      sellCarAdapter.setNewInstance(result)
      emptyView.visibility = View.VISIBLE
      mRefresh.visibility = View.GONE
      return
    }
    when {
      pagingBean.firstPage() -> sellCarAdapter.setNewInstance(result)
      else -> sellCarAdapter.addData(result)
    }
    when {
      result.size < pagingBean.pageSize -> recyclerview.loadMoreFinish(false, false)
      else -> recyclerview.loadMoreFinish(false, true)
    }
    pagingBean.addIndex()
  }

  /**
   * Same handling as onSteamWashTankResult, for buy-car records.
   */
  override fun onBuyCarList(result: MutableList<BuyCarEntity>) {
    mRefresh.isRefreshing = false
    emptyView.visibility = View.GONE
    mRefresh.visibility = View.VISIBLE
    if (result.size == 0 && pagingBean.firstPage()) {
      buyCarAdapter.setNewInstance(result)
      emptyView.visibility = View.VISIBLE
      mRefresh.visibility = View.GONE
      return
    }
    when {
      pagingBean.firstPage() -> buyCarAdapter.setNewInstance(result)
      else -> buyCarAdapter.addData(result)
    }
    when {
      result.size < pagingBean.pageSize -> recyclerview.loadMoreFinish(false, false)
      else -> recyclerview.loadMoreFinish(false, true)
    }
    pagingBean.addIndex()
  }

  /**
   * Same handling as onSteamWashTankResult, for job-seeking records, using jobAdapter.
   */
  override fun onJobList(result: MutableList<RecruitEntity>) {
    mRefresh.isRefreshing = false
    emptyView.visibility = View.GONE
    mRefresh.visibility = View.VISIBLE
    if (result.size == 0 && pagingBean.firstPage()) {
      jobAdapter.setNewInstance(result)
      emptyView.visibility = View.VISIBLE
      mRefresh.visibility = View.GONE
      return
    }
    when {
      pagingBean.firstPage() -> jobAdapter.setNewInstance(result)
      else -> jobAdapter.addData(result)
    }
    when {
      result.size < pagingBean.pageSize -> recyclerview.loadMoreFinish(false, false)
      else -> recyclerview.loadMoreFinish(false, true)
    }
    pagingBean.addIndex()
  }

  /**
   * Same handling as onSteamWashTankResult, for recruitment records, using inviteAdapter.
   */
  override fun onInviteList(result: MutableList<RecruitEntity>) {
    mRefresh.isRefreshing = false
    emptyView.visibility = View.GONE
    mRefresh.visibility = View.VISIBLE
    if (result.size == 0 && pagingBean.firstPage()) {
      inviteAdapter.setNewInstance(result)
      emptyView.visibility = View.VISIBLE
      mRefresh.visibility = View.GONE
      return
    }
    when {
      pagingBean.firstPage() -> inviteAdapter.setNewInstance(result)
      else -> inviteAdapter.addData(result)
    }
    when {
      result.size < pagingBean.pageSize -> recyclerview.loadMoreFinish(false, false)
      else -> recyclerview.loadMoreFinish(false, true)
    }
    pagingBean.addIndex()
  }

  /**
   * Removes the row at the position given with the delete request. When the last row goes, the
   * empty view replaces the list.
   */
  override fun deleteContactInfoSuccess(position: Int) {
    // The toast shows only for swipe deletes. The flag is reset afterwards, so the next swipe
    // delete shows it again.
    if (!isShowToast)
      ToastUtils.showShort("删除成功")
    isShowToast = false

    when (mType) {
      "买车" -> {
        // After removal, an empty adapter switches to the empty view; pagingBean is left
        // unchanged.
        buyCarAdapter.removeAt(position)
        if (buyCarAdapter.data.size == 0) {
          emptyView.visibility = View.VISIBLE
          mRefresh.visibility = View.GONE
        }
      }
      "卖车" -> {
        sellCarAdapter.removeAt(position)
        if (sellCarAdapter.data.size == 0) {
          emptyView.visibility = View.VISIBLE
          mRefresh.visibility = View.GONE
        }
      }
      "招聘" -> {
        inviteAdapter.removeAt(position)
        if (inviteAdapter.data.size == 0) {
          emptyView.visibility = View.VISIBLE
          mRefresh.visibility = View.GONE
        }
      }
      "求职" -> {
        jobAdapter.removeAt(position)
        if (jobAdapter.data.size == 0) {
          emptyView.visibility = View.VISIBLE
          mRefresh.visibility = View.GONE
        }
      }
      "蒸洗罐" -> {
        mSteamAdapter.removeAt(position)
        if (mSteamAdapter.data.size == 0) {
          emptyView.visibility = View.VISIBLE
          mRefresh.visibility = View.GONE
        }
      }
    }
  }

}
