/*
 * Shows one recruitment or job-seeking post passed in through the intent, and lets the user report
 * it, bookmark it, open customer service or call the poster. onCreate reads the TYPE extra,
 * initView wires the header report button and the warning banner, and initData fills the views
 * from the ARG_ITEM entity and attaches the click handlers. Bookmark and contact taps go to the
 * injected presenter. Of the RecruitmentView callbacks, only the two bookmark ones change this
 * screen. mId, mMobile and mIsCollected are copied from the entity in initData and read later by
 * the handlers.
 */
package com.ralneno.driver.service.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.utils.HideDataUtil
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.address.AddressEntity
import com.ralneno.driver.base.widget.dialog.ServicePopup
import com.ralneno.driver.base.widget.header.HeaderBar
import com.ralneno.driver.service.R
import com.ralneno.driver.service.data.RecruitEntity
import com.ralneno.driver.service.data.SysDictEntity
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.RecruitmentPresenter
import com.ralneno.driver.service.presenter.view.RecruitmentView
import com.ralneno.driver.service.util.MyUtil
import kotlinx.android.synthetic.main.activity_recruitment_detail.*

class RecruitmentDetailActivity : BaseMvpActivity<RecruitmentPresenter>(), RecruitmentView {

    // Assigned only inside initData when ARG_ITEM is present; because it is lateinit, reading it
    // when the extra was absent throws.
    lateinit var mRecruitEntity: RecruitEntity
    // Starts from the entity's collected flag and is changed only in onCollectSuccess and
    // onRemoveCollectSuccess; it decides whether a tap adds or removes the bookmark.
    private var mIsCollected = false
    private var mType = ""
    private var mId = ""
    private var mMobile = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recruitment_detail)
        // toString turns a missing extra into the text "null", which is not "招聘", so such a post
        // is treated as type "qz" below.
        mType = intent.getStringExtra("TYPE").toString()
        initView()
        initData()
    }

    private fun initView() {
        mHeadBar.showRightImageBtn()
        mHeadBar.setRightImageRes(R.mipmap.ic_car_report)
        mHeadBar.setRightClickEnable(true)
        mHeadBar.setOnRightClickListener(object : HeaderBar.IOnRightClickListener {
            override fun onClick() {
                //我要报错，跳转到反馈活动
                val intent =
                    Intent(this@RecruitmentDetailActivity.applicationContext, FeedBackReportActivity::class.java)
                // The type code is "zp" only when mType is exactly "招聘", otherwise "qz"; the
                // bookmark and contact calls use the same mapping.
                intent.putExtra("FEED_TYPE", if (mType == "招聘") "zp" else "qz")
                intent.putExtra("INFO_ID", mId)
                this@RecruitmentDetailActivity.startActivity(intent)
            }
        })

        // Hides the banner for this screen only; the entity's warning flag is left unchanged.
        mCloseIv.setOnClickListener {
            mErrorAlertLl.visibility = View.GONE
        }

    }

    private fun initData() {
        // If the extra is missing, the whole let block is skipped: views keep their layout
        // defaults and mId and mMobile stay empty, yet the click handlers below are still
        // attached.
        val arg = intent.getSerializableExtra("ARG_ITEM")
        arg?.let {
            mRecruitEntity = arg as RecruitEntity
            // A uid of 0 gets the official avatar fallback and a fixed name, and auth is forced to
            // true so the badge below shows as verified.
            if (mRecruitEntity.uid == 0) {
                //官方账号
                Glide.with(this)
                    .load(mRecruitEntity.logo)
                    .error(R.mipmap.ic_default_offical)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.mipmap.ic_default_offical)
                    .fallback(R.mipmap.ic_default_offical)
                    .into(photo)
                name.text = "危好运官方"
                mRecruitEntity.auth = true
            } else {
                Glide.with(this)
                    .load(mRecruitEntity.logo)
                    .error(R.mipmap.icon_default_head)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .placeholder(R.mipmap.icon_default_head)
                    .fallback(R.mipmap.icon_default_head)
                    .into(photo)
                // The name falls back from nickname, to masked phone number, to empty text.
                if (MyUtil.checkIsNullOrEmpty(mRecruitEntity.nickName)) {
                    if (MyUtil.checkIsNullOrEmpty(mRecruitEntity.mobile)) {
                        name.text = ""
                    } else {
                        name.text = HideDataUtil.hidePhoneNo(mRecruitEntity.mobile)
                    }

                } else {
                    name.text = mRecruitEntity.nickName
                }
            }
            time.text = mRecruitEntity.createTimeStr
            // Joining a null province or city yields the text "null", which is stripped. For
            // example, a null province and city "X" give "X", and both null give a blank string
            // that becomes "全国".
            address.text = (mRecruitEntity.province + mRecruitEntity.city).replace("null", "").let {
                it.ifBlank {
                    "全国"
                }
            }
            mtitle.text = mRecruitEntity.title
            price.text = mRecruitEntity.salary
            tag1.text = mRecruitEntity.positionType
            tag2.text = mRecruitEntity.jobType
            desc.text = mRecruitEntity.content
            mIsCollected = mRecruitEntity.collected
            mId = mRecruitEntity.id.toString()
            mMobile = mRecruitEntity.mobile
            if (mRecruitEntity.warning) {
                mErrorAlertLl.visibility = View.VISIBLE
            }

            if (mRecruitEntity.auth) {
                auth_status.setBackgroundResource(R.drawable.shape_authed)
                auth_status.text = "认证用户"
                auth_status.setTextColor(Color.parseColor("#333333"))
            } else {
                auth_status.setBackgroundResource(R.drawable.shape_no_auth)
                auth_status.text = "普通用户"
                auth_status.setTextColor(Color.parseColor("#FFFFFF"))
            }

            if (mIsCollected) {
                collect.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_collect_ed), null, null)
            } else {
                collect.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_collect), null, null)
            }
        }
        // The branch reads mIsCollected, which changes only after a success callback, so a second
        // tap before the reply sends the same request again.
        collect.setOnClickListener {
            if (mIsCollected) {
                mPresenter.removeCollect(mId, if (mType == "招聘") "zp" else "qz")
            } else
                mPresenter.addCollect(mId, if (mType == "招聘") "zp" else "qz")
        }
        kefu.setOnClickListener {
            ServicePopup.Builder().show()
        }
        contact.setOnClickListener {
            // The contact is recorded as soon as the button is tapped, before the dialog is
            // confirmed, so cancelling still leaves it recorded.
            mPresenter.addContact(mId, if (mType == "招聘") "zp" else "qz")

            CommonHintPopup.Builder()
                .setHintText("您是否要拨打电话进行咨询？")
                .setTitleText("温馨提示")
                .setOkBtnText("确认")
                .setClickListener(object : CommonHintPopup.IOnClickListener {
                    override fun onOk() {
                        // Dials mMobile, which is empty if no entity was passed in.
                        ClientUtils.callPhone(mMobile)
                    }

                    override fun onCancel() {
                    }

                })
                .show()

        }
    }

    override fun injectComponent() {
        DaggerServiceComponent.builder()
            .serviceModule(ServiceModule())
            .activityComponent(activityComponent)
            .build().inject(this)
        // Gives the presenter this view so callbacks such as onCollectSuccess reach the activity;
        // it relies on mPresenter having been set by the inject call above.
        mPresenter.mView = this

    }

    // Flips the state and icon to bookmarked, so the next tap removes the bookmark.
    override fun onCollectSuccess() {
        ToastUtils.showLong("收藏成功！")
        mIsCollected = true
        collect.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_collect_ed), null, null)
    }

    override fun onRemoveCollectSuccess() {
        ToastUtils.showLong("取消收藏成功！")
        mIsCollected = false
        collect.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_collect), null, null)

    }

    // This and the callbacks below are required by RecruitmentView but do no work on this screen.
    override fun onPublishSuccess() {

    }

    override fun onInviteList(result: MutableList<RecruitEntity>) {

    }

    override fun onJobList(result: MutableList<RecruitEntity>) {
    }

    override fun onPositionTypeResult(result: List<SysDictEntity>) {
    }

    override fun onSalaryTypeResult(result: List<SysDictEntity>) {
    }

    override fun onAddressResult(result: List<AddressEntity>) {
    }
}
