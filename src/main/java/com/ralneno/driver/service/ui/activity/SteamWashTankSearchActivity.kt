/*
 * Provides a search screen for the steam-wash-tank listing, built from a text field, a clear
 * button and a search button. A search with non-blank input posts the trimmed text as a
 * SearchSteamEvent on the default RxBus, then opens SteamWashTankActivity. The activity implements
 * SteamWashTankView and gets its presenter through Dagger, but it handles none of the presenter's
 * callbacks.
 */
package com.ralneno.driver.service.ui.activity

import android.os.Bundle
import com.ralneno.driver.base.data.protocol.ServiceEntity
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.service.R
import com.ralneno.driver.service.data.ServiceTypeEntity
import com.ralneno.driver.service.event.SearchSteamEvent
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.SteamWashTankPresenter
import com.ralneno.driver.service.presenter.view.SteamWashTankView
import com.ralneno.driver.service.rxbus.RxBus
import kotlinx.android.synthetic.main.activity_steamwashtank_search.*
import org.jetbrains.anko.clearTop
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.newTask
import org.jetbrains.anko.singleTop

class SteamWashTankSearchActivity : BaseMvpActivity<SteamWashTankPresenter>(), SteamWashTankView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_steamwashtank_search)

        initView()
    }

    private fun initView() {
        close.setOnClickListener {
            search_value.setText("")
        }
        // Blank input is ignored, so nothing is posted and no navigation happens. For example, "
        // " is ignored, while "  abc " posts "abc".
        search.setOnClickListener {
            var value = search_value.text.toString()
            if (value.trim().isNotEmpty()) {
                RxBus.getDefault().post(SearchSteamEvent(search_value.text.toString().trim()))
                // clearTop combined with singleTop brings an existing SteamWashTankActivity in the
                // task back to the front instead of stacking a second copy on top of it.
                startActivity(intentFor<SteamWashTankActivity>().newTask().singleTop().clearTop())
            }
        }
    }

    override fun injectComponent() {
        DaggerServiceComponent.builder()
                .serviceModule(ServiceModule())
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        // The presenter's view is set after injection, because mPresenter only exists once inject
        // has run.
        mPresenter.mView = this
    }

    /**
     * This callback and the five below it have empty bodies, so any result the presenter delivers
     * to this screen has no visible effect.
     */
    override fun onServiceResult(result: MutableList<ServiceEntity>) {
    }

    override fun onCollectSuccess(position: Int) {
    }

    override fun onRemoveCollectSuccess(position: Int) {
    }

    override fun onAddInfoSuccess() {
    }

    override fun onServiceTypesResult(result: List<ServiceTypeEntity>) {
    }

    override fun onAddressResult(result: List<AddressEntity>) {
    }
}
