/*
 * Shows one vehicle's details and lets the user add a vehicle or edit one: tractor and trailer
 * plates, vehicle type, load weight and two licence photos. A "cart_detail" extra opens a stored
 * vehicle read-only; the bottom button then first unlocks the fields and on the next tap submits.
 * Plates come back from CarNumberActivity as a bus CartNumberEvent, and the isMainCart flag routes
 * it to a field. Photos are taken through the base take-photo flow and uploaded by the presenter,
 * and isMainImage routes the result. Changes re-run checkBtnEnable, and submit builds
 * CartInfoParams, calling add or update by whether the id is empty.
 */
package com.ralneno.driver.user.ui.activity.center.car

import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import coil.api.load

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.StringUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.jph.takephoto.model.TResult
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.event.SendSuccessAndUpdate
import com.ralneno.driver.base.ext.enable
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.numberDecimal
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity
import com.ralneno.driver.base.widget.cart.CartTypeEntity
import com.ralneno.driver.base.widget.cart.CartTypePopup
import com.ralneno.driver.provider.event.CartNumberEvent
import com.ralneno.driver.provider.ui.CarNumberActivity
import com.ralneno.driver.provider.ui.activity.SubmitAuditActivity
import com.ralneno.driver.user.R
import com.ralneno.driver.user.common.CommonConstant
import com.ralneno.driver.user.data.api.params.CartInfoParams
import com.ralneno.driver.user.data.entity.CartEntity
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.CartDetailPresenter
import com.ralneno.driver.user.presenter.center.view.CartDetailView

import java.io.File

import kotlinx.android.synthetic.main.activity_cart_detail.*

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

import rx.functions.Action1

/**
 * 车辆详情
 */
class CarDetailActivity : BaseTakePhotoActivity<CartDetailPresenter>(),
        CartDetailView, View.OnClickListener {
    /**
     * Set only from a passed entity; it stays null when adding, which gives params an empty id, so
     * addOrUpdateCart calls addCart.
     */
    private var cartId: String? = null
    /**
     * True while the button reads "编辑": a tap calls openEdit, and image taps only preview. False
     * means a tap submits; add mode starts false.
     */
    private var isEdit = false
    private var pUid: String? = null
    /**
     * Initialized only in checkUpdate when the extra exists, so initViewData must run on that path
     * alone.
     */
    private lateinit var mCartEntity: CartEntity
    private var uId: String? = null
    private var mLocalFileUrl: String? = null
    /**
     * Set before opening CarNumberActivity so the bus handler knows which plate the returned
     * number belongs to.
     */
    private var isMainCart = true
    private var mainCartNum = "" //车牌
    private var cartNum = "" //车牌
    private var cartTypeId = "" //车型
    private var cartweight = ""
    /**
     * Stays -1 when adding. It is passed to CommonConstant.enableEdit, and a value of 2 shows the
     * alert banner in initViewData.
     */
    private var type = -1

    /**
     * Chooses which photo slot onImageUploadResult fills. It is set on click, before the picker
     * opens.
     */
    private var isMainImage = true
    private var mainCartImage = "" //上传的车头图片
    private var cartImage = ""//上传的挂车图片

    /**
     * Replaced whole by initParams before each submit.
     */
    private var params = CartInfoParams()

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
                .activityComponent(activityComponent)
                .userCenterModule(UserCenterModule())
                .build().inject(this)
        mPresenter.setMView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cart_detail)
        mViewInfoView.visible()
        // Listeners and an initial checkBtnEnable come first; checkUpdate then fills stored data
        // and recomputes the button.
        initEvent()
        initObserve()
        checkUpdate()
        mAddTv.enable(mWeightTv.editText) { isBtnEnable() }
    }

    private fun checkUpdate() {
        // Null when adding a vehicle, so the whole let block is skipped.
        val cartEntity: CartEntity? = intent.getParcelableExtra("cart_detail")

        cartEntity?.let {
            isEdit = true
            mCartEntity = cartEntity
            cartId = mCartEntity.id.toString()
            type = mCartEntity.type
            pUid = mCartEntity.pUid.toString()
            uId = mCartEntity.uid.toString()
            initViewData()
            initEditView()
            initEditEvent()
        }
    }

    private fun initEditView() {
        mHeadBar.setTitle("车辆详情")
        mAddTv.text = "编辑"
        mViewInfoView.gone()
        checkBtnEnable()
    }

    private fun initEditEvent() {
        // Runs after checkBtnEnable, so "编辑" stays tappable even if the stored data would fail
        // isBtnEnable.
        mAddTv.isEnabled = true
        closeEdit()
    }

    private fun initViewData() {
        // Missing plates show placeholder text; because it is non-empty, isBtnEnable treats the
        // plate as filled.
        mainCartNum = mCartEntity.numberPlates ?: "暂无数据"
        cartNum = mCartEntity.mountNumber ?: "暂无数据"
        // Missing photos become empty strings, so the image click handlers open the picker popup
        // instead of a preview.
        mainCartImage = mCartEntity.ractorLicencePositive ?: ""
        cartImage = mCartEntity.trailerLicencePositive ?: ""

        cartTypeId = mCartEntity.vehicleType.toString()
        cartweight = mCartEntity.loads.toString()

        mMainCartItem.setText(mainCartNum)
        mCartItem.setText(cartNum)
        mCartTypeItem.setText(mCartEntity.vehicleTypeStr ?: "暂无数据")
        mWeightTv.setInputText(cartweight)
        mMainCartImg.load(BaseConstant.getImageUrl(mainCartImage))
        mCartImg.load(BaseConstant.getImageUrl(cartImage))

        if (mCartEntity.type == 2) {
            mAlertView.visible()
            // Shows the stored remarks, or a default message when they are null.
            findViewById<AppCompatTextView>(R.id.mTagTv).text = mCartEntity.remarks ?: "资料有误，请重新提交"
        }
    }

    private fun initEvent() {
        mWeightTv.editText.numberDecimal()
        mMainCartItem.onClick(this)
        mCartItem.onClick(this)
        mAddTv.onClick(this)
        mCartTypeItem.onClick(this)
        mMainCartImg.onClick(this)
        mCartImg.onClick(this)
        mViewInfoView.findViewById<View>(R.id.mCloseAlertIv).onClick {
            mViewInfoView.gone()
        }
        // Set after numberDecimal so the field accepts digits with a decimal point.
        mWeightTv.editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        checkBtnEnable()
    }

    private fun closeEdit() {
        mMainCartItem.enableClose()
        mCartItem.enableClose()
        mCartTypeItem.enableClose()
        mWeightTv.enableClose()
    }

    private fun openEdit() {

        // When editing isn't allowed for this type, a toast appears and the screen stays read-only
        // with isEdit still true.
        if (!CommonConstant.enableEdit(type)) {
            Toast.makeText(this,"车辆审核中，请等待",Toast.LENGTH_SHORT).show()
            return
        }

        mMainCartItem.enableOpen()
        mCartItem.enableOpen()
        mCartTypeItem.enableOpen()
        mWeightTv.enableOpen()
        // Rebuilt from cartId in initParams on submit anyway.
        params.id = cartId ?: ""
        KeyboardUtils.showSoftInput(mWeightTv.editText)
        mAddTv.text = "完成"
        // The next tap on the button now submits.
        isEdit = false
    }

    private fun initObserve() {
        // Registered with this activity as the key; onDestroy unregisters it.
        Bus.observe<CartNumberEvent>()
                .subscribe(object : Action1<CartNumberEvent> {
                    override fun call(t: CartNumberEvent) {
                        if (isMainCart) {
                            mainCartNum = t.cartNumber
                            mMainCartItem.setText(mainCartNum)
                        } else {
                            cartNum = t.cartNumber
                            mCartItem.setText(cartNum)
                        }
                        checkBtnEnable()
                    }
                }).registerInBus(this)
    }

    /**
     * Image taps record the slot, then open the picker popup when no image exists. With an image,
     * they preview it in read-only mode or open the popup with the current image while editing.
     * The index passed differs per slot.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mMainCartItem -> {
                isMainCart = true
                startActivity<CarNumberActivity>()
            }
            R.id.mCartItem -> {
                isMainCart = false
                startActivity<CarNumberActivity>()
            }
            R.id.mAddTv -> {
                if (isEdit) {
                    openEdit()
                } else {
                    addOrUpdateCart()
                }
            }
            R.id.mCartTypeItem -> {
                mPresenter.getCartType()
            }
            R.id.mMainCartImg -> {
                isMainImage = true
                if (TextUtils.isEmpty(mainCartImage)) {
                    showSelectedPopup(index = 3)
                } else {
                    if (isEdit) {
                        showSelectImg(mainCartImage)
                    } else {
                        showSelectedPopup(mainCartImage, 3)
                    }
                }
            }
            R.id.mCartImg -> {
                isMainImage = false
                if (TextUtils.isEmpty(cartImage)) {
                    showSelectedPopup(index = 2)
                } else {
                    if (isEdit) {
                        showSelectImg(cartImage)
                    } else {
                        showSelectedPopup(cartImage, 2)
                    }
                }
            }
        }
    }

    private fun addOrUpdateCart() {
        initParams()
        // Example: a new vehicle has cartId null, so the id is "" and addCart is called. An
        // existing vehicle's id leads to updateCart.
        if (TextUtils.isEmpty(params.id)) {
            mPresenter.addCart(params)
        } else {
            mPresenter.updateCart(params)
        }
    }

    private fun initParams() {
        val id = cartId ?: ""
        val parentUid = pUid ?: ""
        val userId = uId ?: ""
        // The weight is read from the field at submit time, not from the value loaded earlier.
        cartweight = mWeightTv.text
        params = CartInfoParams(id, parentUid, userId, mainCartNum, cartNum, cartweight, cartTypeId, mainCartImage, cartImage)
    }

    override fun onCartTypeResult(result: List<CartTypeEntity>) {
        // A selection stores the type id, which is what gets submitted, and shows only its name.
        CartTypePopup.Builder().addItemData(result).setTitleText("车辆类型").setOnSelectItemListener(object : CartTypePopup.IOnSelectItemListener {
            override fun onSelected(id: String, itemName: String) {
                mCartTypeItem.setText(itemName)
                cartTypeId = id

                checkBtnEnable()
            }
        }).show()
    }

    /**
     * The returned string is kept as the submitted image value and loaded through
     * BaseConstant.getImageUrl.
     */
    override fun onImageUploadResult(result: String) {
        if (isMainImage) {
            mainCartImage = result
            val image = mMainCartImg.imageView as ImageView
            image.load(BaseConstant.getImageUrl(result))
        } else {
            cartImage = result
            val image = mCartImg.imageView as ImageView
            image.load(BaseConstant.getImageUrl(result))
        }
        checkBtnEnable()
    }

    /**
     * Broadcasts SendSuccessAndUpdate on the bus, opens SubmitAuditActivity and closes this
     * screen; onUpdateResult does the same.
     */
    override fun onAddResult(result: CartEntity) {
        toast("添加成功")
        Bus.send(SendSuccessAndUpdate())
        startActivity<SubmitAuditActivity>()
        finish()
    }

    override fun onUpdateResult(result: CartEntity) {
        toast("修改成功")
        Bus.send(SendSuccessAndUpdate())
        startActivity<SubmitAuditActivity>()
        finish()
    }

    override fun takeSuccess(result: TResult?) {
        // Uploads the compressed copy; the !! throws when the result has no compressPath.
        mLocalFileUrl = result?.image?.compressPath
        mPresenter.uploadImage(File(mLocalFileUrl!!))
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    /**
     * The gray background is used when the button is disabled, and also when enableEdit(type) is
     * false even though the button is enabled.
     */
    private fun checkBtnEnable() {
        mAddTv.isEnabled = isBtnEnable()

        if (!mAddTv.isEnabled || !CommonConstant.enableEdit(type)) {
            mAddTv.background = ContextCompat.getDrawable(BaseApplication.context, R.drawable.btn_gray_bottom)
        } else {
            mAddTv.background = ContextCompat.getDrawable(BaseApplication.context, R.drawable.btn_blue_bottom)
        }
    }

    /**
     * All four strings and the type id must be non-empty, and the weight must parse above zero.
     * Example: "0" gives 0.0 and fails, "abc" gives null and then 0.0 and fails, and "12.5"
     * passes.
     */
    private fun isBtnEnable(): Boolean {
        return (!StringUtils.isEmpty(mainCartImage) && !StringUtils.isEmpty(cartImage)
                && !StringUtils.isEmpty(mainCartNum) && !StringUtils.isEmpty(cartNum)
                && !StringUtils.isEmpty(cartTypeId) && !mWeightTv.isEmpty()
                && (mWeightTv.text.toDoubleOrNull() ?: 0.0) > 0)
    }
}
