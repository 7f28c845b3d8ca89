/*
 * Shows a paged list of service entries and reloads it whenever the device location, a search
 * keyword, a picked area or a pull-to-refresh changes the filter. Each trigger edits the shared
 * params and usually resets pagingBean, then calls loadData, which hands params to the presenter.
 * The presenter answers in onServiceResult, which fills or appends to the adapter and advances the
 * page index for the next load-more. Collect toggles are held in pendingCollect until the
 * presenter's success callback updates the item's flag.
 */
package com.ralneno.driver.service.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ralneno.driver.base.data.net.PagingBean
import com.ralneno.driver.base.data.protocol.LocationNewEntity
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.event.LocationNewEvent
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.utils.map.LocationUtils
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.address.ResultAddressEntity
import com.ralneno.driver.base.widget.address.ZSAddressPopupWindow
import com.ralneno.driver.base.widget.map.SelectMapDialog
import com.ralneno.driver.service.R
import com.ralneno.driver.service.data.ServiceTypeEntity
import com.ralneno.driver.service.data.params.ServiceParams
import com.ralneno.driver.service.event.SearchSteamEvent
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.SteamWashTankPresenter
import com.ralneno.driver.service.presenter.view.SteamWashTankView
import com.ralneno.driver.service.rxbus.RxBus
import com.ralneno.driver.service.ui.adapter.ServiceAdapter
import com.ralneno.driver.service.util.MyUtil
import com.ralneno.driver.service.view.MyItemDecoration
import com.ralneno.driver.service.weiget.type.ServiceTypePopup
import kotlinx.android.synthetic.main.activity_steam_wash_tank.*
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop
import rx.Subscription
import rx.functions.Action1

class SteamWashTankActivity : BaseMvpActivity<SteamWashTankPresenter>(), SteamWashTankView {

    /**
     * Set by the first search event and never cleared here; while it is true, location updates
     * stop reloading the list.
     */
    private var isSearch = false
    /**
     * Set once an area is picked from the popup; from then on, location fixes stop writing
     * province and city into params.
     */
    private var isSelectAddress = false
    lateinit var serviceAdapter: ServiceAdapter
    private var params = ServiceParams()
    private var locationEntity: LocationNewEntity = LocationNewEntity("", "", "", "", "")
    /**
     * Latest keyword from a search event, copied into params.company.
     */
    var key_words = ""
    /**
     * The last located city, kept so a pull-to-refresh can restore the located area filter after
     * clearing all filters.
     */
    private var locationValue: String = ""
    private var locationP: String = ""
    private var locationC: String = ""
    /**
     * Tracks which page to request: replacePage resets it to the first page, and addIndex advances
     * it after each page is shown.
     */
    private var pagingBean = PagingBean()
    /**
     * Keyed by the adapter position at click time; each entry holds the clicked entity until the
     * matching success callback removes it.
     */
    private val pendingCollect = HashMap<Int, ServiceEntity>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_steam_wash_tank)
        initView()
        // A search event switches to keyword mode: it resets to the first page, filters by company
        // name and reloads.
        val subscription1: Subscription = RxBus.getDefault()!!.toObservable(SearchSteamEvent::class.java).subscribe(object : Action1<SearchSteamEvent?> {
            override fun call(t: SearchSteamEvent?) {
                isSearch = true
                key_words = t!!.value
                pagingBean.replacePage()
                params.company = key_words
                loadData()
            }
        })
        rxBusList.add(subscription1)
        initObserve()
    }

    override fun onStart() {
        super.onStart()
        // The location service is started whenever the screen becomes visible; its fixes arrive as
        // LocationNewEvent through Bus and are handled in initObserve.
        LocationUtils().startLocalService()
    }


    override fun onPause() {
        super.onPause()
        LocationUtils().stopLocalService()
    }

    private fun initObserve() {
        val observable = Bus.bus.ofType(LocationNewEvent::class.java)

        val subscription1: Subscription = observable.subscribe(object : Action1<LocationNewEvent?> {
            override fun call(event: LocationNewEvent?) {
                // On a failed fix the params keep their previous values, but the list is still
                // reloaded below unless in search mode.
                if (event!!.mIsLocationSuccess) {

                    locationEntity = event.mLocationNewEntity
                    params.lat = locationEntity.latitude
                    params.lon = locationEntity.longitude
                    if (!isSelectAddress) {
                        params.province = locationEntity.startProvince
                        params.city = locationEntity.startCity
                    }
                    locationValue = locationEntity.startCity
                    locationP = locationEntity.startProvince
                    locationC = locationEntity.startCity
                    // Once the user has picked an area by hand, location updates still refresh the
                    // coordinates but no longer change the province and city params or the area
                    // label.
                    if (!isSelectAddress) {
                        if (MyUtil.checkIsNullOrEmpty(locationEntity!!.startCity)) {
                            city_show.text = "全国"
                        } else {
                            city_show.text = locationEntity.startCity

                        }
                    }


                }
                // Every location event outside search mode reloads from the first page, so
                // repeated fixes replace the list rather than append to it.
                if (!isSearch) {
                    pagingBean.replacePage()
                    loadData()
                }
            }

        })

        // Tied to this activity so that Bus.unregister in onDestroy releases it.
        subscription1.registerInBus(this)
    }


    private fun call(serviceEntity: ServiceEntity) {
        // The contact is recorded as soon as the dialog opens, whether or not the user then
        // confirms.
        mPresenter.addContact(serviceEntity.id.toString(), "zxg")
        CommonHintPopup.Builder()
                .setHintText("\u60A8\u662F\u5426\u8981\u62E8\u6253\u7535\u8BDD\u8FDB\u884C\u54A8\u8BE2\uFF1F").setTitleText("\u6E29\u99A8\u63D0\u793A").setOkBtnText("\u786E\u8BA4").setClickListener(object : CommonHintPopup.IOnClickListener {
                    override fun onOk() {
                        // With no phone number, confirming shows a toast instead of dialing.
                        if (!StringUtils.isEmpty(serviceEntity.contactsTel)) {
                            ClientUtils.callPhone(serviceEntity.contactsTel)
                        } else {
                            Toast.makeText(this@SteamWashTankActivity, "\u65E0\u6548\u7684\u8054\u7CFB\u65B9\u5F0F", Toast.LENGTH_SHORT).show()
                        }
                    }


                    override fun onCancel() {}
                }
                ).show()
    }

    private fun loadData() {
        // The only place requests are sent: the page number always comes from pagingBean, so
        // callers pick the page by resetting or leaving it.
        params.page = pagingBean.pageIndex
        mPresenter.getService(params)
    }

    private fun initView() {
        recyclerview.layoutManager = LinearLayoutManager(this)
        serviceAdapter = ServiceAdapter()
        // Only these child ids reach the child click listener below.
        serviceAdapter.addChildClickViewIds(R.id.mCallIv, R.id.mAddressTv, R.id.collect)
        serviceAdapter.setOnItemChildClickListener { adapter, view, position ->

            val entity = adapter.getItem(position) as ServiceEntity
            when (view.id) {
                R.id.mCallIv ->
                    call(entity)

                R.id.mAddressTv ->
                    SelectMapDialog(this).setLocationInfo(entity).showPopupWindow()

                // The collect button toggles by the item's current flag; the flag changes only in
                // the success callbacks, which locate the item again by the entity recorded here.
                R.id.collect -> {
                    pendingCollect[position] = entity
                    if (entity.collected) {
                        mPresenter.removeCollect(entity.id.toString(), "zxg", position)
                    } else {
                        mPresenter.addCollect(entity.id.toString(), "zxg", position)
                    }
                }

            }
        }
        serviceAdapter.loadMoreModule.isEnableLoadMore = true
        serviceAdapter.loadMoreModule.isAutoLoadMore = true
        // Load-more does not fire when the first page does not fill the screen; when it fires,
        // loadData requests the page index that addIndex has already advanced.
        serviceAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        serviceAdapter.loadMoreModule.enableLoadMoreEndClick = false

        serviceAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadData()
            }

        })

        recyclerview.addItemDecoration(MyItemDecoration())
        recyclerview.adapter = serviceAdapter



        publish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Both this and the search button open their screen with new-task, single-top and
                // clear-top flags.
                startActivity(intentFor<PublishServiceActivity>().newTask().singleTop().clearTop())
            }

        })
        city_show.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Both the label and its arrow fetch the area list; the picker opens only when
                // onAddressResult receives it.
                mPresenter.getAddressData()

            }

        })

        city_show_down.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                mPresenter.getAddressData()
            }

        })

        search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                startActivity(intentFor<SteamWashTankSearchActivity>().newTask().singleTop().clearTop())

            }

        })


        mRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Clears the keyword and every area filter, then puts back the located province
                // and city if a fix has been cached; the district filter stays cleared.
                params.company = ""
                params.province = ""
                params.city = ""
                params.country = ""
                if (locationValue.isEmpty()) {
                    city_show.text = "全国"
                } else {
                    params.province = locationP
                    params.city = locationC
                    city_show.text = locationValue
                }

                pagingBean.replacePage()
                loadData()
            }
        })
    }

    override fun injectComponent() {
        DaggerServiceComponent.builder().serviceModule(ServiceModule()).activityComponent(activityComponent).build().inject(this)
        // Hands this activity to the presenter so its results come back through the
        // SteamWashTankView callbacks below.
        mPresenter.mView = this
    }

    override fun onServiceResult(result: MutableList<ServiceEntity>) {
        mRefresh.isRefreshing = false
        // An empty first page shows the empty view and returns before addIndex, so the page index
        // stays on the first page.
        if (result.size == 0 && pagingBean.firstPage()) {
            serviceAdapter.setNewInstance(result)
            serviceAdapter.setEmptyView(R.layout.layout_state_empty)
            return
        }
        if (pagingBean.firstPage()) {
            serviceAdapter.setNewInstance(result)

        } else {
            serviceAdapter.addData(result)

        }
        // A short page ends load-more. For example, with a pageSize of 10, a page of 7 calls
        // loadMoreEnd while a page of 10 keeps it open. An empty later page also ends it.
        if (result.size < pagingBean.pageSize) {
            serviceAdapter.loadMoreModule.loadMoreEnd(false)
        } else {
            serviceAdapter.loadMoreModule.loadMoreComplete()
        }
        pagingBean.addIndex()
    }

    /**
     * Shows a picker titled from a fixed string, filled with the returned service types.
     */
    override fun onServiceTypesResult(result: List<ServiceTypeEntity>) {

        ServiceTypePopup.Builder().addItemData(result).setTitleText("\u8F66\u8F86\u7C7B\u578B").setOnSelectItemListener(object : ServiceTypePopup.IOnSelectItemListener {
            override fun onSelected(id: String, itemName: String) {

            }
        }).show()

    }

    override fun onAddInfoSuccess() {

    }

    override fun onAddressResult(result: List<AddressEntity>) {
        // Opens the area picker with the fixed label as its top-level choice, the same label shown
        // when no city is known.
        ZSAddressPopupWindow.Builder().addresses(result.toMutableList(), true, "全国").setOnSelectResultListener(object : ZSAddressPopupWindow.IOnSelectResultListener {
            override fun onResult(resultAddress: ResultAddressEntity) {

                if (MyUtil.checkIsNullOrEmpty(resultAddress.addressText)) {
                    city_show.text = "全国"
                } else {
                    city_show.text = resultAddress.addressText

                }
                params.city = resultAddress.selectAddressEntity.getCityName()
                // Stripping the fixed label means choosing the top-level entry sends an empty
                // province, which drops the province filter.
                params.province = resultAddress.selectAddressEntity.getProvinceName().replace("全国", "")
                params.country = resultAddress.selectAddressEntity.getDistrictName()
                // Stops later location fixes from overwriting this choice (see initObserve).
                isSelectAddress = true
                pagingBean.replacePage()
                loadData()
            }

        }).show()

    }

    override fun onCollectSuccess(position: Int) {
        ToastUtils.showLong("收藏成功！")
        markCollected(position, true)
    }

    private fun markCollected(position: Int, collected: Boolean) {
        // Returns without change when no click was recorded for this position.
        val entity = pendingCollect.remove(position) ?: return
        entity.collected = collected
        // The item is found by id rather than by position, because a reload between the click and
        // the reply may have moved or replaced it. If it is no longer in the list, only the
        // recorded entity's flag changes.
        val index = serviceAdapter.data.indexOfFirst { it.id == entity.id }
        if (index >= 0) {
            serviceAdapter.data[index].collected = collected
            // Redraws just that row so the collect button shows the new state.
            serviceAdapter.notifyItemChanged(index)
        }
    }

    override fun onRemoveCollectSuccess(position: Int) {
        ToastUtils.showLong("取消收藏成功！")
        markCollected(position, false)
    }

    companion object {
        private const val TAG = "zsrun"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the location subscription registered with registerInBus in initObserve.
        Bus.unregister(this)
    }
}
