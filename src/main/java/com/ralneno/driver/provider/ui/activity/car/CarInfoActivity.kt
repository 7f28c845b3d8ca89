/*
 * Adds or edits one vehicle: it shows the plate, a vehicle-type grid, a goods-type grid and a load
 * field. The presenter is asked for both type lists, and the results come back through
 * onCartTypeResult and onGoodsTypeResult. When a CarEntity is passed in, its values are
 * pre-selected in those lists. A new plate arrives from CarNumberActivity as a CartNumberEvent on
 * the bus. Submitting checks the input, builds CarInfoParams for the presenter, and on success
 * either opens CarAuditActivity with the updated entity or just closes.
 */
package com.ralneno.driver.provider.ui.activity.car

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.numberDecimal
import com.ralneno.driver.base.ext.length
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.base.widget.type.GoodsTypeEntity
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.data.protocol.entity.CarEntity
import com.ralneno.driver.provider.data.protocol.params.CarInfoParams
import com.ralneno.driver.provider.event.CartNumberEvent
import com.ralneno.driver.provider.injection.component.DaggerCarComponent
import com.ralneno.driver.provider.injection.module.CarModule
import com.ralneno.driver.provider.injection.module.CartTypeModule
import com.ralneno.driver.provider.injection.module.GoodsTypeModule
import com.ralneno.driver.provider.presenter.CarInfoPresenter
import com.ralneno.driver.provider.presenter.view.CarInfoView
import com.ralneno.driver.provider.ui.CarNumberActivity
import com.ralneno.driver.provider.ui.adapter.audit.CarTypeAdapter
import com.ralneno.driver.provider.ui.adapter.audit.GoodsTypeAdapter

import kotlinx.android.synthetic.main.activity_car_info.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

class CarInfoActivity : BaseTakePhotoActivity<CarInfoPresenter>(), CarInfoView, View.OnClickListener {

    /**
     * 车辆类型
     */
    private lateinit var cartTypeEntity: CartTypeEntity

    /**
     * 车辆详细信息
     */
    private var carEntity: CarEntity? = null

    /**
     * 车辆信息参数
     */
    private var carInfoParams: CarInfoParams = CarInfoParams()

    /**
     * 车牌号码
     */
    private var mCarNum = ""

    /**
     * 车辆类型
     */
    private var mCarType = ""

    /**
     * Display name of the chosen vehicle type; on submit it is written back into
     * carEntity.vehicleTypeStr.
     */
    private var mCarTypeStr = ""

    /**
     * 车辆载重
     */
    private var load = ""

    /**
     * 营运范围
     */
    private var ids = ""
    /**
     * Comma-joined goods-type names, in the same order as ids; both are rebuilt together by
     * formatGoodsTypeIds.
     */
    private var idsNames = ""

    /**
     * 营运范围 商品类型 适配器
     */
    private lateinit var goodsTypeAdapter: GoodsTypeAdapter
    /**
     * Vehicle-type list with a single selection, marked through onSelect.
     */
    private lateinit var carTypeAdapter: CarTypeAdapter

    /**
     * initAdapter must run first, because initEvent and the presenter result callbacks use the
     * lateinit adapters it creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_car_info)
        // Registered so that finishAllActivity in onSubmitResult also closes this screen.
        ActivityManager.getInstance().addActivity(this)
        initAdapter()
        loadData()
        initObserve()
        initEvent()
        initViewData()
    }

    override fun injectComponent() {
        DaggerCarComponent.builder().activityComponent(activityComponent)
                .carModule(CarModule())
                .cartTypeModule(CartTypeModule())
                .goodsTypeModule(GoodsTypeModule())
                .build().inject(this)
        // Links the presenter back to this view so it can call the result callbacks below.
        mPresenter.mView = this
    }

    /**
     * 界面零碎数据
     */
    private var id = ""
    /**
     * Copied from the passed entity and sent unchanged in CarInfoParams; it stays empty when
     * adding.
     */
    private var ractorLicencePositive = ""
    /**
     * -1 selects the edit title; it is also forwarded to CarAuditActivity after submit.
     */
    private var change: Int = 0
    private fun initViewData() {
        mCarLoadsEt.numberDecimal(99.99)// 车辆载重数值输入限制
        mCarLoadsEt.length(5)// 车辆载重输入长度限制
        // A null entity means add mode, and every field keeps its empty default.
        carEntity = intent.getParcelableExtra("carInfoEntity")
        change = intent.getIntExtra("change", 0)
        carEntity?.let {
            id = it.id.toString()
            // Kotlin turns a null value into the text "null" here; checkInput rejects that value
            // for ids.
            ids = it.businessScope.toString()
            idsNames = it.businessScopeStr.toString()
            load = it.loads.toString()
            mCarNum = it.numberPlates.toString()
            mCarType = it.vehicleType.toString()
            mCarTypeStr = it.vehicleTypeStr.toString()
            ractorLicencePositive = it.ractorLicencePositive.toString()
            mCarLoadsEt.setText(load)
            // Splits the plate across three text views; the plate needs at least two characters.
            setCarNumView()
        }
        if (change == -1) {
            mHeaderBar.setTitle("编辑车辆")
        } else {
            mHeaderBar.setTitle("添加车辆")
        }
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // Both requests return through the presenter to onCartTypeResult and onGoodsTypeResult.
        mPresenter.getCartType()
        mPresenter.getGoodsType()
    }

    /**
     * 适配器处理
     */
    private fun initAdapter() {

        // A single 12dp white divider, with the last one hidden, is shared by both grids.
        RecyclerViewDivider
                .with(this)
                .size(ConvertUtils.dp2px(12f))
                .color(ContextCompat.getColor(this, com.ralneno.driver.base.R.color.common_white))
                .hideLastDivider()
                .build()
                .let { divider ->

                    mCarTypeRv.addItemDecoration(divider)
                    // Both grids use four columns.
                    mCarTypeRv.layoutManager = GridLayoutManager(this, 4)
                    carTypeAdapter = CarTypeAdapter()
                    mCarTypeRv.adapter = carTypeAdapter

                    mGoodsTypeRv.addItemDecoration(divider)
                    mGoodsTypeRv.layoutManager = GridLayoutManager(this, 4)
                    goodsTypeAdapter = GoodsTypeAdapter()
                    mGoodsTypeRv.adapter = goodsTypeAdapter
                }
    }

    /**
     * 注册事件点击事件
     */
    private fun initEvent() {
        mMainCartItem.onClick(this)
        mRevTv.onClick(this)
        mSubmitTv.onClick(this)
        // Tapping a vehicle type stores its id and name and moves the single selection to that
        // row.
        carTypeAdapter.setOnItemClickListener { adapter, _, position ->
            cartTypeEntity = adapter.data[position] as CartTypeEntity
            mCarType = cartTypeEntity.id
            mCarTypeStr = cartTypeEntity.nameCh
            carTypeAdapter.onSelect(position)
        }
        // Tapping a goods type toggles it, rebuilds ids and idsNames from every row, and redraws
        // only that row.
        goodsTypeAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data as List<GoodsTypeEntity>
            val entity = data[position]
            entity.selected = !entity.selected
            formatGoodsTypeIds()
            goodsTypeAdapter.notifyItemChanged(position)
        }
    }

    /**
     * 所有界面可能带来的改变
     */
    private fun initObserve() {
        // The new plate replaces mCarNum; registerInBus ties the subscription to this activity
        // until onDestroy unregisters it.
        Bus.observe<CartNumberEvent>()
                .subscribe {
                    mCarNum = it.cartNumber
                    setCarNumView()
                }
                .registerInBus(this)
    }

    /**
     * 组装可选商品类型
     */
    private fun formatGoodsTypeIds() {
        // Example: selected rows with ids 3 and 7 and names A and B give ids "3,7" and idsNames
        // "A,B" once the trailing comma is removed. If nothing is selected, both stay empty, and
        // rows without an id are skipped.
        val ids = StringBuffer()
        val names = StringBuffer()
        this.ids = ""
        this.idsNames = ""
        goodsTypeAdapter.data.forEach { goodsTypeEntity ->
            if (goodsTypeEntity.selected && !goodsTypeEntity.id.isNullOrEmpty()) {
                ids.append(goodsTypeEntity.id)
                ids.append(",")
                names.append(goodsTypeEntity.nameCh)
                names.append(",")
            }
        }
        if (ids.isNotEmpty()) {
            ids.deleteCharAt(ids.length - 1)
            names.deleteCharAt(names.length - 1)
            this.ids = ids.toString()
            this.idsNames = names.toString()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mMainCartItem -> {
                carEntity?.let {
                    // Existing entities of type 0 or 1 keep their plate. Any other type, or add
                    // mode, opens CarNumberActivity.
                    if (it.type == 0) {
                        toast("无法修改车牌号")
                        return
                    } else if (it.type == 1) {
                        toast("无法修改车牌号")
                        return
                    }
                }
                startActivity<CarNumberActivity>()
            }
            R.id.mSubmitTv -> onSubmit()
            R.id.mRevTv -> finish()
        }
    }

    /**
     * 点击提交
     */
    private fun onSubmit() {
        // Nothing is sent unless every check in checkInput passes.
        if (checkInput()) {
            LogUtils.e(ids)
            // id is empty in add mode.
            carInfoParams = CarInfoParams(id, mCarNum, load, mCarType, ids, ractorLicencePositive)
            // The local entity is updated as well, so the edited values reach CarAuditActivity in
            // onSubmitResult.
            carEntity?.let {
                it.numberPlates = mCarNum
                // checkInput has already made sure this text parses to a positive number.
                it.loads = load.toDouble()
                it.vehicleType = mCarType.toInt()
                it.vehicleTypeStr = mCarTypeStr
                it.businessScope = ids
                it.businessScopeStr = idsNames
                it.ractorLicencePositive = ractorLicencePositive
            }
            mPresenter.submitCarInfo(carInfoParams)
        }

    }

    /**
     * Reads load from the field first, then checks in order: plate, type, goods, empty load,
     * positive load. Only the first failure shows a toast. Example: "0" or text that cannot be
     * parsed becomes 0.0 and is rejected.
     */
    private fun checkInput(): Boolean {
        load = mCarLoadsEt.text.toString()
        return when {
            mCarNum.isEmpty() -> {
                toast("请选择车牌号码")
                false
            }
            mCarType.isEmpty() -> {
                toast("请选择车辆类型")
                false
            }
            else -> {
                LogUtils.e(ids)
                when {
                    ids.isEmpty() || ids == "null" -> {
                        toast("请选择可承载货物类型")
                        false
                    }
                    load.isEmpty() || mCarLoadsEt.text.isNullOrEmpty() -> {
                        toast("请输入车辆载荷重量")
                        false
                    }
                    (mCarLoadsEt.text.toString().toDoubleOrNull() ?: 0.0) <= 0 -> {
                        toast("荷载重量不能为0")
                        false
                    }
                    else -> true
                }
            }
        }
    }

    /**
     * 设置车牌号
     */
    private fun setCarNumView() {
        // Example: a seven-character plate shows its first character, its second character and its
        // last five characters in the three views.
        mCarNumFirstTv.text = mCarNum.substring(0, 1)
        mCarNumWordTv.text = mCarNum.subSequence(1, 2)
        mCarNumTv.text = mCarNum.subSequence(2, mCarNum.length)
    }

    /**
     * Replaces the list, then selects every row whose id equals the entity's vehicleType as text.
     */
    override fun onCartTypeResult(result: List<CartTypeEntity>) {
        carTypeAdapter.setNewInstance(result.toMutableList())
        carEntity?.let {
            val type = it.vehicleType.toString()
            var index = 0
            for (entity in carTypeAdapter.data as MutableList<CartTypeEntity>) {
                if (entity.id == type) {
                    carTypeAdapter.onSelect(index)
                }
                index++
            }
        }
    }

    /**
     * Splits the stored businessScope on commas and marks matching rows as selected. It does not
     * rebuild ids, which keeps the value from initViewData until a row is toggled.
     */
    override fun onGoodsTypeResult(result: List<GoodsTypeEntity>) {
        goodsTypeAdapter.setNewInstance(result.toMutableList())
        carEntity?.let {
            val ids = it.businessScope?:""
            var idsArray = ids.split(",")
            goodsTypeAdapter.data.forEach { id ->
                idsArray.forEach {idT->
                    if(id.id == idT){
                        id.selected = true
                    }
                }
            }
            goodsTypeAdapter.notifyDataSetChanged()
        }
    }

    override fun onSubmitResult(result: CarEntity) {
        // Closes every registered activity, including this one, before the next screen is opened.
        ActivityManager.getInstance().finishAllActivity()
        val carEntity = carEntity
        // In edit mode it opens the audit screen with the updated entity; in add mode it only
        // finishes.
        if (carEntity != null) {
            startActivity<CarAuditActivity>(
                    "carInfoEntity" to carEntity,
                    "change" to change)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the CartNumberEvent subscription registered in initObserve.
        Bus.unregister(this)
    }
}
