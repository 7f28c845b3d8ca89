/*
 * Drives the first step of company qualification: company name, credit code, certificate expiry
 * date, vehicle size and a two-column grid of certificate images. onCreate builds the grid, then
 * asks the presenter for the image list and the saved auth info, wires the events and locks or
 * unlocks the form from authStatus. Presenter callbacks feed results back. Both load callbacks end
 * in initViewData, and tapping an image records mSelectIndex so the upload result can be written
 * into that item. The Next button stays enabled only while name, code, date and the first two
 * images are filled, and submitting opens AuditCompanyScopeActivity.
 */
package com.ralneno.driver.provider.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.eightbitlab.rxbus.Bus
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.jph.takephoto.model.TResult
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.enable
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseApplication
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.base.widget.datepicker.DateFormatUtils
import com.ralneno.driver.base.widget.datepicker.DatePicker
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.common.authStatus
import com.ralneno.driver.provider.common.isChange
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.CartScopeEntity
import com.ralneno.driver.provider.data.protocol.entity.Certificate
import com.ralneno.driver.provider.data.protocol.params.AuthBaseParams
import com.ralneno.driver.provider.event.ChangeAuditEvent
import com.ralneno.driver.provider.injection.component.DaggerAuditComponent
import com.ralneno.driver.provider.injection.module.AddressModule
import com.ralneno.driver.provider.injection.module.AuditModule
import com.ralneno.driver.provider.presenter.AuditPresenter
import com.ralneno.driver.provider.presenter.view.AuditBaseView
import com.ralneno.driver.provider.ui.adapter.CompanyImagesAdapter
import com.ralneno.driver.provider.weiget.cartscope.CartScopePopup

import java.io.File

import kotlinx.android.synthetic.main.layout_company_auth_base.*
import org.jetbrains.anko.startActivity

/**
* 说明:公司资质认证 1
*/
class AuditCompanyBaseActivity : BaseTakePhotoActivity<AuditPresenter>(),AuditBaseView {

    /**
     * Becomes true when a date is picked, when the edit button is tapped, or whenever
     * checkBtnEnable finds the date view non-empty; nothing sets it back to false. isBtnEnable
     * requires it.
     */
    private var selectDate:Boolean=false  //表示选择过日期
    /**
     * Set on each item tap; onAuditImageUploadResult uses it to find which certificate receives
     * the uploaded file.
     */
    private var mSelectIndex=-1
    private lateinit var mSelectItemEntity: Certificate // 选中的item 点击修改图片直接可修改当前
    private lateinit var mAdapter: CompanyImagesAdapter
    /**
     * Sent as vehicleSize; only a selection in the vehicle-size popup sets it, so prefilled text
     * alone leaves it empty.
     */
    private var cartScope = ""
    private lateinit var authBaseParam: AuthBaseParams
    /**
     * Compressed path of the last photo taken, uploaded right away.
     */
    private var mLocalFileUrl: String? =null
    /**
     * Passed to the next screen as the "isChange" extra.
     */
    private var isChanged="2" //2为不是变更  1为变更
    /**
     * Null until onGetAuthInfoResult; initViewData fills the form only once it is set.
     */
    private var authInfo:AuthEntity?=null
    /**
     * Set by the edit button so image taps open the selection popup instead of the preview.
     */
    private var isFailReSub=false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.getInstance().addActivity(this)
        setContentView(R.layout.layout_company_auth_base)

        // initAdapter must run first: the load callbacks, the item listener and checkBtnEnable all
        // use mAdapter.
        initAdapter()
        //加载数据
        loadData()
        //设置事件
        initEvent()
        //初始化审核状态view
        initAuditingView()

    }
    /**
     * Each call replaces the item listener. openEdit calls it again after unlocking the form.
     */
    private fun initAdapterEvent(){
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                mSelectItemEntity = adapter.data[position] as Certificate
                mSelectIndex=position
                //未认证 认证未通过或者数据有变更，不可预览
                if(isNoAuth() || isChanged=="1" || isFailReSub){
                    showSelectedPopup(mSelectItemEntity.licenceFile?:"",mSelectIndex)
                }else{
                    showSelectImg(mSelectItemEntity.licenceFile?:"")
                }
            }
        })
    }


    /**
     * 说明:根据返回的权限信息显示不同的审核内容
     */
    private fun initAuditingView() {
        // For status "3" with isChange false, fields are locked and "修改" appears; tapping it sets
        // isFailReSub but leaves isChanged at "2". For "0" or an empty status none of these
        // branches run, so the form stays editable.
        val mAuthStatus= authStatus
        //函数主体
        if(mAuthStatus==1.toString()||mAuthStatus==2.toString()){
            //点击跳转 主体信息
            mScopeLl.onClick{
                startActivity<AuditCompanyScopeActivity>()
            }
        }
        if(mAuthStatus==1.toString()||mAuthStatus==2.toString()||mAuthStatus==3.toString()){
            mNextBtn.gone()
            closeEdit()
        }
        if((mAuthStatus==2.toString()||mAuthStatus==3.toString())&&!isChange){
            mHeadBar.getRightBtn().visible()
            mHeadBar.getRightBtn().text="修改"
            mHeadBar.getRightBtn().onClick{
                selectDate=true
                isFailReSub=true //在修改后如果没有从新选择日期，需要继续执行下一步
                mHeadBar.getRightBtn().gone()
                mNextBtn.text="下一步"
                // Only an approved record ("2") is flagged as a change for the next screen.
                if(mAuthStatus==2.toString()){
                    isChanged="1"
                }
                mNextBtn.visible()
                openEdit()
                // Runs after selectDate is set, so a complete form enables Next immediately.
                checkBtnEnable()
            }
        }
    }
    //关闭编辑状态
    private fun closeEdit() {
        // Disables the inputs and hides their arrow icons; the image listener stays installed and
        // falls back to preview.
        mCompanyNameTv.editText.isEnabled=false
        mCompanyCodeTv.editText.isEnabled=false
        mEndDateTv.isEnabled=false
        mCompanyScaleTv.isEnabled=false
        mEndDateTv.hindRightImg()
        mCompanyScaleTv.hindRightImg()
    }

    private fun openEdit() {
        mCompanyNameTv.editText.isEnabled=true
        mCompanyCodeTv.editText.isEnabled=true
        mEndDateTv.isEnabled=true
        mCompanyScaleTv.isEnabled=true

        mEndDateTv.showRightImg()
        mCompanyScaleTv.showRightImg()
        initAdapterEvent()
    }
    /**
     * A null or empty status counts as not authenticated.
     */
    private fun isNoAuth(): Boolean {
        return authStatus==0.toString()||TextUtils.isEmpty(authStatus)
    }

    private fun isAuthFail(): Boolean {
        return authStatus==3.toString()||TextUtils.isEmpty(authStatus)
    }

    private fun initEvent() {

        initAdapterEvent()
        //检查按钮是否可以点击
        checkBtnEnable()

        //选择有效期
        mEndDateTv.onClick{
            DatePicker.getInstance().setContext(this@AuditCompanyBaseActivity)
                    .showTime(false)
                    .setTitle("证件有效期至")
                    .setDatePickCallbackListener {
                        selectDate=true
                        // Formats the picked timestamp and keeps the text before the first space,
                        // e.g. "2030-01-01 00:00:00" becomes "2030-01-01".
                        val dateStr=DateFormatUtils.long2StrSecond(it)
                        val strDate=DateFormatUtils.long2StrSecond(it)
                        val space=strDate.indexOf(" ")
                        mEndDateTv.contextTextView.text=dateStr.substring(0,space)
                        checkBtnEnable()
                    }.showDatePick()
        }
        //车辆规模
        mCompanyScaleTv.onClick{
            // Options arrive in onCartScopeResult.
            mPresenter.getCartScope()
        }

        //下一步
        mNextBtn.onClick{
            onSubmit()
        }
    }

    /**
    * 说明:点击下一步进行数据提交
    */
    private fun onSubmit() {
        initParams()
        // The JSON is only null-checked here; the request itself is authBaseParam, whose
        // certificates field already holds the same JSON.
        val params=formatParams2Json()
        if(params!=null){
            mPresenter.submitCompanyBaseInfo(authBaseParam)
        }
    }

    /**
    * 说明:数据提交格式
    */
    private fun formatParams2Json(): String? {
        // Each certificate becomes {"name": licenceType, "id": licenceFile}, with an empty id when
        // no file is set, e.g. [{"name":"A","id":"f1"},{"name":"B","id":""}].
        var list= arrayListOf<Map<String, String>>()
        mAdapter.data.forEach {
            list.add( mapOf("name" to it.licenceType,"id" to (it.licenceFile?:"")))
        }
        return  JSON.toJSONString(list)
    }

    /**
    * 说明:初始化 参数
    */
    private fun initParams() {
        val name=mCompanyNameTv.getText()
        val code=mCompanyCodeTv.getText()
        // The date string is sent exactly as shown in the view.
        val deadline=mEndDateTv.contextTextView.text.toString()
        val json=formatParams2Json()
        authBaseParam= AuthBaseParams(role = "logistics",
                trueName = "",
                identityCard = "",
                certificates = json!!,
                creditCode = code,
                companyName = name,
                endDate = deadline,
                vehicleSize = cartScope)

    }

    /**
    * 说明:加载图片列表与认证信息
    */
    private fun loadData() {
        //图片列表数据
        mPresenter.getAuditImages("logistics")
        // Both requests go out together and either reply may arrive first.
        mPresenter.getAuthInfo("2")

    }

    private fun initAdapter() {
        // White 20dp gaps between cells, none after the last one.
        val mDivider= RecyclerViewDivider.with(this)
                .apply {
                    hideLastDivider()
                   color(ContextCompat.getColor(this@AuditCompanyBaseActivity,R.color.common_white))
                   size(ConvertUtils.dp2px(20f))
                }.build()
        mDivider.addTo(mRecycleView)
        mRecycleView.layoutManager= GridLayoutManager(this,2)
        mAdapter= CompanyImagesAdapter()
        // The loading view shows until the first data set arrives.
        mAdapter.setEmptyView(LoadingView(this))
        mRecycleView.adapter=mAdapter
    }
    // 选择图片后上传
    override fun takeSuccess(result: TResult?) {
        // The upload reply comes back in onAuditImageUploadResult.
        mLocalFileUrl= result?.image?.compressPath
        mPresenter.uploadImage(File(mLocalFileUrl!!))
    }

    override fun injectComponent() {
        DaggerAuditComponent.builder().activityComponent(activityComponent)
                .addressModule(AddressModule())
                .auditModule(AuditModule())
                .build().inject(this)
        // Links the presenter back to this activity so its callbacks land here.
        mPresenter.mView=this
    }
    /**
     * 说明:图片列表加载完成
     */
    override fun onAuditImageResult(result: MutableList<Certificate>) {
        // If authInfo with userInfo is already present, initViewData then replaces this list with
        // the saved certificates.
        mAdapter.setNewInstance(result)
        initViewData()
    }
    /**
    * 说明:上传图片结果
    */
    override fun onAuditImageUploadResult(result: String) {
        // Stores the returned value on the tapped item and re-checks Next, since the first two
        // files are required.
        mAdapter.data[mSelectIndex].licenceFile=result
        mAdapter.notifyDataSetChanged()
        checkBtnEnable()
    }

    override fun onSubmitResult(result: Boolean) {
        if(result){
            // The event is posted before the next screen is opened.
            Bus.send(ChangeAuditEvent())
            //跳转下一步
            startActivity<AuditCompanyScopeActivity>("isChange" to isChanged)
        }
    }

    override fun onCartScopeResult(result: List<CartScopeEntity>) {
        CartScopePopup.Builder()
                .addItemData(result).setTitleText("车辆规模")
                .setOnSelectItemListener(object:CartScopePopup.IOnSelectItemListener{
                    override fun onSelected(id: String, itemName: String) {
                        // "不限" maps to "0"; any other choice sends its id.
                        cartScope=if (itemName=="不限") "0" else id
                        mCompanyScaleTv.setText(itemName)
                        checkBtnEnable()
                    }
                })
                .show()
    }

    override fun onGetAuthInfoResult(result: AuthEntity) {
        authInfo=result
        //默认数据填充
        initViewData()

    }

    /**
     * Closes this screen and opens the scope step after the change is accepted.
     */
    override fun onSubmitAuthResult(result: Boolean) {
        if(result){
            Toast.makeText(this,"变更提交成功",Toast.LENGTH_SHORT).show()
            finish()
            startActivity<AuditCompanyScopeActivity>()
        }
    }

    // 初始化数据
    private fun initViewData() {
        //填充数据
        if(authInfo!=null){
            if(authInfo?.userInfo!=null){
                // Keeps only the text before the first space. For "2030-01-01 00:00:00" this gives
                // "2030-01-01". A null endDate gives an empty string, and a value with no space is
                // kept whole.
                val date=authInfo!!.userInfo!!.endDate?.substringBefore(" ")?:""
                // The credit-code field is filled from idCard; missing values show "暂无数据", and a
                // missing vehicle size shows "不限".
                mCompanyNameTv.setInputText(authInfo!!.userInfo!!.companyName?:"暂无数据")
                mCompanyCodeTv.setInputText(authInfo!!.userInfo!!.idCard?:"暂无数据")
                mEndDateTv.setTextEmpty(date)
                mCompanyScaleTv.setTextEmpty(authInfo!!.userInfo!!.vehilceSizeStr?:"不限")
                //图片资质数据
                mAdapter.setNewInstance(authInfo!!.certificates)
            }

        }
        //显示提示语
        val mAuthStatus=authStatus
        // The remarks banner appears only for status "3" with non-empty remarks.
        if(authInfo!=null&&mAuthStatus==3.toString()){
            if(!StringUtils.isEmpty(authInfo!!.userInfo!!.remarks)){
                mAlertView.visible()
                findViewById<AppCompatTextView>(R.id.mTagTv).text=authInfo!!.userInfo!!.remarks
            }
        }

        //检查按钮是否可以点击
        checkBtnEnable()
    }
    /**
    * 说明:检查按钮是否可以点击
    */

    private fun checkBtnEnable() {
        // Passes each edit field, with isBtnEnable as the condition, to the enable extension; the
        // lines below also set the state directly, so it is correct now.
        mNextBtn.enable(mCompanyNameTv.editText){
            isBtnEnable()
        }
        mNextBtn.enable(mCompanyCodeTv.editText){
            isBtnEnable()
        }
        // A date prefilled from the server counts as chosen.
        if(!mEndDateTv.isEmpty()){
            selectDate=true
        }
        mNextBtn.isEnabled= isBtnEnable()
        if(mNextBtn.isEnabled){
            // Blue background when enabled, gray when disabled.
            mNextBtn.background=ContextCompat.getDrawable(BaseApplication.context,com.ralneno.driver.base.R.drawable.btn_blue_bottom)
        }else{
            mNextBtn.background=ContextCompat.getDrawable(BaseApplication.context,com.ralneno.driver.base.R.drawable.btn_gray_bottom)

        }
    }

    private fun isBtnEnable():Boolean{
        // Conditions are checked in order, so the list is indexed only after name, code and date
        // pass; at that point it must hold at least two certificates.
        return  mCompanyNameTv.getText().isNotEmpty()&&
                mCompanyCodeTv.getText().isNotEmpty()&&
                selectDate&&
                !mAdapter.data[0].licenceFile.isNullOrEmpty()&&!mAdapter.data[1].licenceFile.isNullOrEmpty()
    }

}
