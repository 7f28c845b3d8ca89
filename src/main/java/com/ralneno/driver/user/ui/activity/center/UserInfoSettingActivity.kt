/*
 * Shows the user's nickname, gender, avatar, company and real name, and lets them edit the first
 * three. A params object is filled from stored prefs when the activity is constructed and shown in
 * onCreate. Each edit changes that one object, saves it to local prefs and sends all of it to the
 * presenter. An avatar change goes through the photo base class: the picked file is uploaded, and
 * the returned value becomes params.logo before the update is sent. Successful results broadcast
 * LoginSuccessEvent on the bus.
 */
package com.ralneno.driver.user.ui.activity.center

import android.os.Bundle
import android.view.View
import android.widget.Toast
import coil.api.load
import coil.transform.CircleCropTransformation
import com.eightbitlab.rxbus.Bus
import com.jph.takephoto.model.TResult
import com.umeng.analytics.MobclickAgent
import com.ralneno.driver.base.event.LoginSuccessEvent
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.utils.AppPrefsUtils
import com.ralneno.driver.base.widget.dialog.KeyboardInputDialog
import com.ralneno.driver.base.widget.popup.BottomSelectedPopup
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.api.params.UserInfoParams
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.SettingInfoPresenter
import com.ralneno.driver.user.presenter.center.view.SettingInfoView
import com.ralneno.driver.user.utils.UserPrefsUtils
import com.ralneno.driver.base.ui.activity.BaseTakePhotoActivity
import kotlinx.android.synthetic.main.activity_user_info_setting.*
import java.io.File

class UserInfoSettingActivity : BaseTakePhotoActivity<SettingInfoPresenter>(),
    SettingInfoView,
    View.OnClickListener {

    /**
     * Built once in initParams. Every edit changes this same object, so each update request
     * carries all four fields, not just the one changed.
     */
    private lateinit var params: UserInfoParams
    private var mLocalFileUrl: String? = null

    private val genderList: MutableList<String> = mutableListOf()

    /**
     * Runs at construction, before onCreate, so params is ready for initData. selectGender turns
     * the list index into the sex code, so the order of genderList matters.
     */
    init {
        genderList.add("男")
        genderList.add("女")
        initParams()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_user_info_setting)
        initData()
        initEvent()
    }

    private fun initData() {
        mNickNameTv.setText(params.nickName)
        // The gender label is read from prefs, not derived from params.sex.
        mGenderTv.setText(UserPrefsUtils.getUserSexText())
        mHeardIconIv.load(params.logo) {
            placeholder(R.mipmap.icon_default_head)
            error(R.mipmap.icon_default_head)
            transformations(CircleCropTransformation())
        }
        mCompanyView.setText(AppPrefsUtils.getString("companyName"))
        mRealNameView.setText(AppPrefsUtils.getString("trueName"))
    }


    private fun initEvent() {
        mNickNameTv.onClick(this)

        mGenderTv.onClick(this)

        mUserInfoCl.onClick(this)
    }

    /**
     * The three views registered in initEvent come here and are told apart by id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mNickNameTv -> inputNickname()
            R.id.mGenderTv -> selectGender()
            R.id.mUserInfoCl -> showSelectedPopup()
        }
    }

    override fun takeSuccess(result: TResult?) {
        // If result or its image is null, this is null.
        mLocalFileUrl = result?.image?.compressPath
        // The presenter reports the outcome in onImageUploadResult.
        mPresenter.uploadImage(File(mLocalFileUrl!!))

    }


    private fun selectGender() {
        BottomSelectedPopup.Builder()
            .setTitleText("用户性别")
            .addItemData(genderList)
            .setOnSelectItemListener(object : BottomSelectedPopup.IOnSelectItemListener {
                override fun onSelected(index: Int, itemName: String) {
                    // Index 0 ("男") becomes "1" and index 1 ("女") becomes "2". initUserInfo maps
                    // "1" back to "男" and any other value to "女".
                    params.sex = (index + 1).toString()
                    mGenderTv.setText(itemName)
                    // Local prefs are written before the server answers. They are written again in
                    // onUpdateResult if the update succeeds.
                    initUserInfo()
                    mPresenter.updateUserInfo(params)
                }
            })
            .show()
    }

    private fun inputNickname() {
        KeyboardInputDialog()
            .setHindInfo("请输入昵称(1-15个字符)")
            .setTitle("用户昵称")
            .setOnSubmitListener(object : KeyboardInputDialog.IOnInputResultListener {
                override fun inputResult(result: String) {
                    params.nickName = result
                    mNickNameTv.setText(result)
                    initUserInfo()
                    mPresenter.updateUserInfo(params)
                }
            })
            .showPopupWindow()
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder()
            .activityComponent(activityComponent)
            .userCenterModule(UserCenterModule())
            .build()
            .inject(this)
        // Set after injection, once mPresenter exists, so presenter callbacks reach this activity.
        mPresenter.mView = this@UserInfoSettingActivity
    }


    private fun initParams() {
        params = UserInfoParams(
            UserPrefsUtils.getUserName(),
            UserPrefsUtils.getUserHeader(),
            UserPrefsUtils.getUserSex(),
            UserPrefsUtils.getUserEmail()
        )
    }

    // Stores the edited profile fields in the local user prefs
    private fun initUserInfo() {
        UserInfo(
            nickName = params.nickName,
            logo = params.logo,
            email = params.email,
            sex = params.sex,
            sexText = (if (params.sex == "1") "男" else "女")
        ).let {
            UserPrefsUtils.updateUserInfo(it)
        }
    }



    /**
     * On false nothing is shown, and the values already written to the view and prefs stay as they
     * are.
     */
    override fun onUpdateResult(result: Boolean) {
        if (result) {
            Toast.makeText(this@UserInfoSettingActivity, "更新成功", Toast.LENGTH_SHORT)
                .show()

            initUserInfo()
            Bus.send(LoginSuccessEvent())
        }
    }

    override fun onImageUploadResult(result: String) {
        // An empty string counts as a failed upload, so params.logo and the image stay unchanged.
        if (result.isNotEmpty()) {
            params.logo = result
            Toast.makeText(this@UserInfoSettingActivity, "修改成功", Toast.LENGTH_SHORT)
                .show()
            initUserInfo()
            // This uses a different placeholder and error image from initData.
            mHeardIconIv.load(params.logo) {
                placeholder(R.mipmap.icon_default_user)
                error(R.mipmap.icon_default_user)
                transformations(CircleCropTransformation())
            }
            // A successful update then goes through onUpdateResult, which sends LoginSuccessEvent
            // again. One avatar change can therefore broadcast the event twice.
            mPresenter.updateUserInfo(params)
            Bus.send(LoginSuccessEvent())
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause so the analytics agent records when this screen is visible.
        MobclickAgent.onResume(this@UserInfoSettingActivity)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this@UserInfoSettingActivity)
    }
}
