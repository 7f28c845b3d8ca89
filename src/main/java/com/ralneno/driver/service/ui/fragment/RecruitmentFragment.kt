/*
 * Shows a paged, filterable list of recruitment entries in one of two modes chosen by the "type"
 * argument: when mType is "招聘" the invite adapter is built, otherwise the job adapter. onResume,
 * pull-to-refresh, load-more and the three filter popups all go through loadData, which writes the
 * page index and a type code into the shared RecruitParams and asks the presenter for the list.
 * The presenter answers through the RecruitmentView callbacks: the list callbacks fill the adapter
 * and advance pagingBean, while the dictionary and address callbacks open selection popups whose
 * confirm handlers update params and reload. mType is read in onCreate and must be set before
 * onViewCreated builds the adapters.
 */
package com.ralneno.driver.service.ui.fragment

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
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.address.ResultAddressEntity
import com.ralneno.driver.base.widget.address.ZSAddressPopupWindow
import com.ralneno.driver.service.R
import com.ralneno.driver.service.adapter.RecruitmentAdapter
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SysDictEntity
import com.ralneno.driver.service.data.params.RecruitParams
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.RecruitmentPresenter
import com.ralneno.driver.service.presenter.view.RecruitmentView
import com.ralneno.driver.service.ui.activity.RecruitmentDetailActivity
import com.ralneno.driver.service.weiget.CommonSelectPopup

import kotlinx.android.synthetic.main.frag_recruitment.*

import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop

class RecruitmentFragment : BaseMVPFragment<RecruitmentPresenter>(), RecruitmentView,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Only the adapter matching mType is assigned in initView and the other stays uninitialised,
     * so any use must branch on mType the same way.
     */
    private lateinit var jobAdapter: RecruitmentAdapter
    private lateinit var inviteAdapter: RecruitmentAdapter

    /**
     * Required by RecruitmentView; this screen takes no action on these three results.
     */
    override fun onCollectSuccess() {

    }

    override fun onPublishSuccess() {

    }

    override fun onRemoveCollectSuccess() {

    }

    /**
     * Fills the invite adapter with one page. The first page replaces the data and later pages are
     * appended. With a page size of 10, a page of 7 ends load-more, while a full page of 10 marks
     * it complete and advances the index.
     */
    override fun onInviteList(result: MutableList<RecruitEntity>) {
        mSwipeView.isRefreshing = false
        // An empty first page shows the empty-state layout and returns before addIndex, so the
        // index is not advanced.
        if (result.size == 0 && pagingBean.firstPage()) {
            inviteAdapter.setNewInstance(result)
            inviteAdapter.setEmptyView(R.layout.layout_state_empty)
            return
        }
        if (pagingBean.firstPage()) {
            inviteAdapter.setNewInstance(result)
        } else {
            inviteAdapter.addData(result)
        }
        if (result.size < pagingBean.pageSize) {
            inviteAdapter.loadMoreModule.loadMoreEnd()
        } else {
            inviteAdapter.loadMoreModule.loadMoreComplete()
        }
        // The index advances only after a non-empty page, so the next loadData requests the
        // following page.
        pagingBean.addIndex()
    }

    /**
     * Same paging logic as onInviteList, applied to jobAdapter.
     */
    override fun onJobList(result: MutableList<RecruitEntity>) {
        mSwipeView.isRefreshing = false
        if (result.size == 0 && pagingBean.firstPage()) {
            jobAdapter.setNewInstance(result)
            jobAdapter.setEmptyView(R.layout.layout_state_empty)
            return
        }
        if (pagingBean.firstPage()) {
            jobAdapter.setNewInstance(result)
        } else {
            jobAdapter.addData(result)
        }
        if (result.size < pagingBean.pageSize) {
            jobAdapter.loadMoreModule.loadMoreEnd()
        } else {
            jobAdapter.loadMoreModule.loadMoreComplete()
        }
        pagingBean.addIndex()
    }

    /**
     * Backing lists handed to the adapter constructors in initView.
     */
    private val mInviteList: MutableList<RecruitEntity> = arrayListOf()
    private val mJobList: MutableList<RecruitEntity> = arrayListOf()
    /**
     * Reused item buffers for the filter popups, cleared on each dictionary result.
     */
    private val mPositionList: ArrayList<String> = arrayListOf()
    private val mSalaryList: ArrayList<String> = arrayListOf()
    private var mType: String? = null
    /**
     * Shared query state: chosen filters stay in place across load-more and resume until onRefresh
     * clears them.
     */
    private var params: RecruitParams = RecruitParams(page = 1)
    private var pagingBean = PagingBean()

    /**
     * The type argument goes to the presenter, while params.type is derived from mType alone.
     */
    private fun loadData(type: String?) {
        params.page = pagingBean.pageIndex
        // "1" when mType is "招聘", and "2" for any other value, including null.
        params.type = if (mType == "招聘") "1" else "2"
        mPresenter.getRecruitmentList(type, params)
    }

    companion object {
        /**
         * Stores the mode under "type", which onCreate reads back into mType.
         */
        fun newInstance(type: String) = RecruitmentFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
            }
        }
    }

    /**
     * Reloads from the page set by replacePage each time the fragment resumes, so returning from
     * the detail screen refreshes the list with the current filters.
     */
    override fun onResume() {
        super.onResume()
        pagingBean.replacePage()
        loadData(mType)
    }

    /**
     * initView runs here because it uses the synthetic view references, which need the inflated
     * layout from onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        mSwipeView.setOnRefreshListener(this)
        recyclerview.layoutManager =
            LinearLayoutManager(context)
        // Builds the adapter for the current mode. Both branches are identical apart from the
        // adapter and its list.
        if (mType == "招聘") {
            inviteAdapter = RecruitmentAdapter(mInviteList)
            recyclerview.adapter = inviteAdapter
            inviteAdapter.setOnItemClickListener { _, _, position ->
                val entity = inviteAdapter.data[position]
                context?.startActivity(
                    requireContext().intentFor<RecruitmentDetailActivity>(
                        "TYPE" to mType,
                        "ARG_ITEM" to entity
                    ).newTask().singleTop().clearTop()
                )
            }

            // Auto load-more is on, but not for a first page that does not fill the screen, and
            // the end footer does not respond to clicks.
            inviteAdapter.loadMoreModule.isEnableLoadMore = true
            inviteAdapter.loadMoreModule.isAutoLoadMore = true
            inviteAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            inviteAdapter.loadMoreModule.enableLoadMoreEndClick = false
            // Each load-more request reuses loadData, which picks up the index advanced by the
            // last list callback.
            inviteAdapter.loadMoreModule.setOnLoadMoreListener {
                loadData(mType)
            }
        } else {
            jobAdapter = RecruitmentAdapter(mJobList)
            recyclerview.adapter = jobAdapter
            jobAdapter.setOnItemClickListener { _, _, position ->
                val entity = jobAdapter.data[position]
                context?.startActivity(
                    requireContext().intentFor<RecruitmentDetailActivity>(
                        "TYPE" to mType,
                        "ARG_ITEM" to entity
                    ).newTask().singleTop().clearTop()
                )
            }
            jobAdapter.loadMoreModule.isEnableLoadMore = true
            jobAdapter.loadMoreModule.isAutoLoadMore = true
            jobAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            jobAdapter.loadMoreModule.enableLoadMoreEndClick = false
            jobAdapter.loadMoreModule.setOnLoadMoreListener {
                loadData(mType)
            }
        }
        recyclerview.addItemDecoration(DefaultItemDecoration(Color.parseColor("#F5F5F5"), 15, 15))
        filter_area.setOnClickListener {
            // The result comes back through onAddressResult, which opens the area picker.
            mPresenter.getAddressData()
        }
        filter_salary.setOnClickListener {
            // The result comes back through onSalaryTypeResult.
            mPresenter.getSalaryType("whySalary")
        }
        filter_position_type.setOnClickListener {
            // The result comes back through onPositionTypeResult.
            mPresenter.getPositionType("whyPositionType")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_recruitment, container, false)

    /**
     * Injects the presenter and then binds this fragment as its view, so the presenter can call
     * the RecruitmentView callbacks.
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
     * Without arguments mType stays null, which selects the job branch and params.type "2".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mType = it.getString("type")
        }
    }

    var mProvince = ""
    var mCity = ""
    var mDistrict = ""
    var mSalary = ""
    var mPositionType = ""

    //刷新事件
    override fun onRefresh() {
        // Load-more is switched off during refresh and is not switched back on here; setNewInstance
        // in the list callbacks switches it back on with the first page.
        if (mType == "招聘") {
            // Only the adapter for the current mode is touched, matching the one built in
            // initView.
            inviteAdapter.loadMoreModule.isEnableLoadMore = false
        } else {
            jobAdapter.loadMoreModule.isEnableLoadMore = false
        }
        // Filter labels return to their default captions so that they match the cleared params
        // below.
        area_value.text = "区域"
        filter_position_type_value.text = "职位"
        filter_salary_value.text = "薪资"
        // Pull-to-refresh drops every filter and reloads from the reset page.
        pagingBean.replacePage()
        params.county = ""
        params.province = ""
        params.city = ""
        params.positionType = ""
        params.salary = ""
        loadData(mType)
    }

    /**
     * Turns the dictionary entries into their values and shows them in a single-choice popup.
     */
    override fun onPositionTypeResult(result: List<SysDictEntity>) {
        mPositionList.clear()
        for (entity in result) {
            mPositionList.add(entity.value)
        }
        CommonSelectPopup.Builder()
            .addItemList(mPositionList)
            .setOnConfirmListener(object : CommonSelectPopup.IOnConfirmListener {
                override fun onConfirmed(item: String) {
                    // Each confirm resets paging before loading, so the filtered result replaces
                    // the list rather than being appended to it.
                    pagingBean.replacePage()
                    params.positionType = item
                    loadData(mType)
                    filter_position_type_value.text = item
                }
            })
            .show()
    }

    /**
     * Same flow as onPositionTypeResult, applied to the salary filter.
     */
    override fun onSalaryTypeResult(result: List<SysDictEntity>) {
        mSalaryList.clear()
        for (entity in result) {
            mSalaryList.add(entity.value)
        }
        CommonSelectPopup.Builder()
            .addItemList(mSalaryList)
            .setOnConfirmListener(object : CommonSelectPopup.IOnConfirmListener {
                override fun onConfirmed(item: String) {
                    pagingBean.replacePage()
                    params.salary = item
                    loadData(mType)
                    filter_salary_value.text = item
                }
            })
            .show()
    }

    /**
     * Opens the address picker with "全国" as an extra entry. Confirming sets district, province and
     * city together and reloads from the reset page.
     */
    override fun onAddressResult(result: List<AddressEntity>) {
        ZSAddressPopupWindow.Builder()
            .addresses(result.toMutableList(), true, "全国")
            .setOnSelectResultListener(object : ZSAddressPopupWindow.IOnSelectResultListener {
                override fun onResult(resultAddress: ResultAddressEntity) {
                    pagingBean.replacePage()
                    params.county = resultAddress.selectAddressEntity.getDistrictName()
                    params.province =
                        resultAddress.selectAddressEntity.getProvinceName().replace("全国", "")
                    params.city = resultAddress.selectAddressEntity.getCityName()
                    loadData(mType)
                    area_value.text = resultAddress.addressText
                }
            })
            .show()
    }
}
