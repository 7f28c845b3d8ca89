/*
 * Edits the vehicle details of a UserCarInfo received through the intent and returns it to the
 * caller by sending a CarInfoEvent on the RxBus. onCreate builds two four-column grids, asks the
 * presenter for car types and goods types, and listens for CartNumberEvent, which carries the
 * plate number chosen in CarNumberActivity. It then copies the record's fields into local strings.
 * The presenter callbacks fill the adapters and preselect the entries that match the record, and
 * taps on the grids update mCarType and the comma-joined ids and idsNames. On submit, the load
 * text is read again and ids is rebuilt, and only after validation passes are the strings written
 * back into carEntity.
 */
package com.ralneno.driver.provider.ui.activity.audit

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.data.protocol.entity.UserCarInfo
import com.ralneno.driver.provider.data.protocol.params.CarInfoParams
import com.ralneno.driver.provider.event.CarInfoEvent
import com.ralneno.driver.provider.event.CartNumberEvent
import com.ralneno.driver.provider.injection.component.DaggerAuditComponent
import com.ralneno.driver.provider.injection.module.CartTypeModule
import com.ralneno.driver.provider.injection.module.GoodsTypeModule
import com.ralneno.driver.provider.presenter.EditCarPresenter
import com.ralneno.driver.provider.presenter.view.EditCarView
import com.ralneno.driver.provider.ui.CarNumberActivity
import com.ralneno.driver.provider.ui.adapter.audit.CarTypeAdapter
import com.ralneno.driver.provider.ui.adapter.audit.GoodsTypeAdapter

import kotlinx.android.synthetic.main.activity_edit_car.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class EditCarInfoActivity : BaseTakePhotoActivity<EditCarPresenter>(), EditCarView, View.OnClickListener {
    private var carInfoParams = CarInfoParams()
    /**
     * Assigned only when a car type is tapped, so reading it before any tap would throw.
     */
    private lateinit var cartTypeEntity: CartTypeEntity

    private lateinit var carTypeAdapter: CarTypeAdapter
    private lateinit var goodsTypeAdapter: GoodsTypeAdapter

    /**
     * Stays null when the intent has no "carInfoEntity" extra; then there is no preselection and
     * submitting does nothing beyond validation.
     */
    private var carEntity: UserCarInfo? = null

    //可承载类型ID
    private var ids = ""

    //可承载类型名称
    private var idsNames = ""

    private var load = ""
    private var mCarNum = ""
    private var mCarType = ""
    private var mCarTypeStr = ""
    private var ractorLicencePositive = ""
    private var id: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_car)
        ActivityManager.getInstance().addActivity(this)
        // initAdapter must run first because loadData's callbacks and initEvent use the lateinit
        // adapters.
        initAdapter()
        loadData()
        initObserve()
        initEvent()
        // carEntity is set last, so the preselection in the result callbacks only happens for
        // results delivered after this call.
        initViewData()
    }

    override fun injectComponent() {
        DaggerAuditComponent.builder()
            .activityComponent(activityComponent)
            .cartTypeModule(CartTypeModule())
            .goodsTypeModule(GoodsTypeModule())
            .build().inject(this)
        // Must follow inject(), because mPresenter is only available once Dagger has filled it.
        mPresenter.mView = this
    }

    private fun initViewData() {
        // A missing extra gives null; an extra of another type would throw ClassCastException.
        carEntity = intent.getSerializableExtra("carInfoEntity") as UserCarInfo?
        carEntity?.let {
            ids = it.businessScope ?: ""
            idsNames = it.businessScopeStr ?: ""
            load = it.loads ?: ""
            mCarNum = it.numberPlates ?: ""
            mCarType = it.vehicleType ?: ""
            mCarTypeStr = it.vehicleTypeStr ?: ""
            ractorLicencePositive = it.ractorLicencePositive ?: ""
            mCarLoadsEt.setText(load)
            setCarNumView()
        }

    }

    private fun loadData() {
        mPresenter.getCartType()
        mPresenter.getGoodsType()
    }

    private fun initEvent() {
        mMainCartItem.onClick(this)
        mRevTv.onClick(this)
        mSubmitTv.onClick(this)
        // Car type is single-choice: the tapped entry overwrites mCarType and mCarTypeStr, and
        // onSelect marks only that position.
        carTypeAdapter.setOnItemClickListener { _, _, position ->
            cartTypeEntity = carTypeAdapter.data[position]
            mCarType = cartTypeEntity.id
            mCarTypeStr = cartTypeEntity.nameCh
            carTypeAdapter.onSelect(position)
        }
        goodsTypeAdapter.setOnItemClickListener { _, _, position ->
            val item = goodsTypeAdapter.data[position]
            // Goods types are multi-choice: the tapped item is toggled, then ids and idsNames are
            // rebuilt from the whole list rather than patched.
            item.selected = !item.selected
            formatGoodsTypeIds()
            goodsTypeAdapter.notifyItemChanged(position)
        }
    }

    private fun initObserve() {
        // The subscription is tied to this activity and released by Bus.unregister in onDestroy.
        Bus.observe<CartNumberEvent>().subscribe {
            mCarNum = it.cartNumber
            setCarNumView()
        }.registerInBus(this)
    }

    private fun initAdapter() {
        val divider = RecyclerViewDivider.with(this)
            .size(ConvertUtils.dp2px(12f))
            .color(ContextCompat.getColor(this, com.ralneno.driver.base.R.color.common_white))
            .hideLastDivider()
            .build()
        mCarTypeRv.addItemDecoration(divider)
        // Both grids share one divider instance: 12dp, white, with no divider after the last item.
        mCarTypeRv.layoutManager = GridLayoutManager(this, 4)
        carTypeAdapter = CarTypeAdapter()
        mCarTypeRv.adapter = carTypeAdapter
        mGoodsTypeRv.addItemDecoration(divider)
        mGoodsTypeRv.layoutManager = GridLayoutManager(this, 4)
        goodsTypeAdapter = GoodsTypeAdapter()
        mGoodsTypeRv.adapter = goodsTypeAdapter

    }

    //选择商品类型
    private fun formatGoodsTypeIds() {
        val typeIds = StringBuffer()
        val typeNames = StringBuffer()
        ids = ""
        idsNames = ""
        goodsTypeAdapter.data.forEach {
            // Items with a null or empty id are skipped even when they are selected.
            if (it.selected && it.id?.isNotEmpty() == true) {
                typeIds.append(it.id).append(",")
                typeNames.append(it.nameCh).append(",")
            }
        }
        val idsStr = typeIds.toString()
        if (idsStr.length > 0) {
            // Removes the trailing comma. For example, selected ids "1" and "3" build "1,3," and
            // become "1,3". If nothing is selected, ids and idsNames stay "".
            ids = typeIds.deleteCharAt(typeIds.length - 1).toString()
            idsNames = typeNames.deleteCharAt(typeNames.length - 1).toString()
        }
        LogUtils.e(ids)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mMainCartItem -> {
                startActivity<CarNumberActivity>()
            }

            R.id.mSubmitTv -> {
                onSubmit()
            }

            R.id.mRevTv -> {
                finish()
            }
        }
    }

    private fun onSubmit() {
        if (checkInput()) {
            // The record is changed in place and that same object is sent, so receivers see the
            // edited fields.
            carEntity?.also {
                it.numberPlates = mCarNum
                it.loads = load
                it.vehicleType = mCarType
                it.vehicleTypeStr = mCarTypeStr
                it.businessScope = ids
                it.businessScopeStr = idsNames
                it.ractorLicencePositive = ractorLicencePositive
                Bus.send(CarInfoEvent(it))
                finish()
            }
        }
    }

    private fun checkInput(): Boolean {
        // The load field is only read here, so what is typed in it is captured at submit time.
        load = mCarLoadsEt.text.toString()
        // Rebuilds ids so that validation sees the current adapter selection.
        formatGoodsTypeIds()
        // The checks run in a fixed order, and only the first failure is shown as a toast.
        if (TextUtils.isEmpty(mCarNum)) {
            toast("\u8bf7\u9009\u62e9\u8f66\u724c\u53f7\u7801")
            return false
        }

        if (TextUtils.isEmpty(mCarType)) {
            toast("\u8bf7\u9009\u62e9\u8f66\u8f86\u7c7b\u578b")
            return false
        }
        if (TextUtils.isEmpty(ids)) {
            toast("\u8bf7\u9009\u62e9\u53ef\u627f\u8f7d\u8d27\u7269\u7c7b\u578b")
            return false
        }
        if (TextUtils.isEmpty(load) || TextUtils.isEmpty(mCarLoadsEt.text)) {
            toast("\u8bf7\u8f93\u5165\u8f66\u8f86\u8377\u8f7d\u91cd\u91cf")
            return false
        }
        return true
    }

    private fun setCarNumView() {
        if (!StringUtils.isEmpty(mCarNum)) {
            // Splits the plate into its first character, its second character and the rest;
            // "AB1234" shows as "A", "B", "1234". A non-empty plate must have at least two
            // characters.
            mCarNumFirstTv.text = mCarNum.substring(0, 1)
            mCarNumWordTv.text = mCarNum.subSequence(1, 2)
            mCarNumTv.text =
                mCarNum.subSequence(2, mCarNum.length)
        }
    }

    override fun onCartTypeResult(result: List<CartTypeEntity>) {
        carTypeAdapter.setNewInstance(result.toMutableList());
        carEntity?.also {
            // A null vehicleType becomes the text "null" here, so it is compared as a string.
            val str = it.vehicleType.toString()
            carTypeAdapter.data.forEachIndexed { index, entity ->
                if (entity.id == str) {
                    carTypeAdapter.onSelect(index)
                }
            }
        }
    }

    override fun onGoodsTypeResult(result: List<GoodsTypeEntity>) {
        goodsTypeAdapter.setNewInstance(result.toMutableList())
        carEntity?.also {
            val ids = it.businessScope?:""
            // The stored scope "2,5" gives ["2","5"], and every entity whose id is in that list is
            // marked selected. An empty scope gives [""], which matches only an entity with an
            // empty id.
            val splitList = ids.split(",");
            goodsTypeAdapter.data.forEach { entity ->
                for (item in splitList) {
                    if (entity.id == item) {
                        entity.selected = true
                    }
                }
            }
            // Uses a full refresh because any number of items may have changed.
            goodsTypeAdapter.notifyDataSetChanged()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the CartNumberEvent subscription so no events reach this activity after it is
        // destroyed.
        Bus.unregister(this)
    }
}
