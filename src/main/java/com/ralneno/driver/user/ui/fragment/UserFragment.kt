/*
 * Runs the user-center screen of the driver app. It wires click handlers on the profile header and
 * the menu items and sends each tap to an activity. Most entries first need a login, and some also
 * need a passed audit. When the user is logged in, onStart and re-showing the fragment ask the
 * injected presenter for user info and activity status. The presenter answers through
 * onUserInfoResult, onGetAuthInfoResult and onCheckActivityResult, which save data and refresh the
 * header, the audit label and the banner; a LoginSuccessEvent on the bus refreshes the same views
 * between onViewCreated and onDestroyView.
 */
package com.ralneno.driver.user.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SPUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ralneno.driver.base.event.LoginSuccessEvent
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment
import com.ralneno.driver.base.widget.dialog.ServicePopup
import com.ralneno.driver.base.widget.item.UserItemView
import com.ralneno.driver.provider.common.alertAuthName
import com.ralneno.driver.provider.common.auditType
import com.ralneno.driver.provider.common.checkAudit
import com.ralneno.driver.provider.common.getAlertAuthColor
import com.ralneno.driver.provider.common.goToAudit
import com.ralneno.driver.provider.common.saveAuditInfo
import com.ralneno.driver.provider.common.updateLocationAudit
import com.ralneno.driver.provider.common.checkLogin
import com.ralneno.driver.provider.common.getAuthChangeType
import com.ralneno.driver.provider.common.isLogin
import com.ralneno.driver.provider.common.saveCurrentUserInfo
import com.ralneno.driver.provider.data.protocol.entity.ActivityStatusEntity
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.LoginUserInfo
import com.ralneno.driver.provider.event.UpdateAuditEvent
import com.ralneno.driver.provider.injection.module.AuditModule
import com.ralneno.driver.user.R
import com.ralneno.driver.user.injection.component.DaggerUserComponent
import com.ralneno.driver.user.injection.module.UserModule
import com.ralneno.driver.user.presenter.function.UserInfoPresenter
import com.ralneno.driver.user.presenter.function.view.UserInfoView
import com.ralneno.driver.user.ui.activity.center.UserInfoSettingActivity
import com.ralneno.driver.user.ui.activity.center.banner.ActivityBannerActivity
import com.ralneno.driver.user.ui.activity.center.car.CarListActivity
import com.ralneno.driver.user.ui.activity.center.collection.GoodsCollectionActivity
import com.ralneno.driver.user.ui.activity.center.delegation.DelegateActivity
import com.ralneno.driver.user.ui.activity.center.driver.DriverListActivity
import com.ralneno.driver.user.ui.activity.center.publishcar.PublishCarListActivity
import com.ralneno.driver.user.ui.activity.center.publishcar.PublishCartActivity
import com.ralneno.driver.user.ui.activity.center.setting.SettingActivity
import com.ralneno.driver.user.ui.activity.center.shared.SharedActivity
import com.ralneno.driver.user.ui.activity.center.sources.SourcesActivity
import com.ralneno.driver.user.ui.activity.center.sub.SubLinesActivity
import com.ralneno.driver.user.ui.activity.function.UserLoginActivity

import org.jetbrains.anko.startActivity

/**
 * MVP-> 用户中心
 */
class UserFragment : BaseMVPFragment<UserInfoPresenter>(),UserInfoView, View.OnClickListener {

    /**
     * Holds the result of checkUserStatus. Because it is a field, it keeps its value between calls
     * and is what that method returns when userAuthList is empty.
     */
    var status: Boolean = false
    /**
     * Only inflates layout_user. Views are looked up later through requireView(), so those lookups
     * are valid only between onViewCreated and onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners and the bus subscription are attached after super, when the view from
        // onCreateView already exists for requireView().
        initEvent()
    }

    private fun initEvent() {
        // Every clickable view below routes to this fragment's onClick, which dispatches on the
        // view id, so a new entry needs both a line here and a branch there.
        requireView().findViewById< AppCompatTextView>(R.id.mLoginTextTv).onClick(this)
        requireView().findViewById< ConstraintLayout>(R.id.mUserInfoCl).onClick(this)

        requireView().findViewById<UserItemView>(R.id.mAuditItem).onClick(this)
        requireView().findViewById<UserItemView>(R.id.mDriverItem).onClick(this)
        requireView().findViewById<UserItemView>(R.id.mCarItem).onClick(this)
        requireView().findViewById<UserItemView>(R.id.mPublishCarItem).onClick(this)
        requireView().findViewById<UserItemView>(R.id.mSubLinesItem).onClick(this)
        requireView().findViewById<UserItemView>(R.id.mSourceItem).onClick(this)
        requireView().findViewById<UserItemView>(R.id.mSharedItem).onClick(this)
        requireView().findViewById<UserItemView>(R.id.mSettingItem).onClick(this)
        requireView().findViewById<UserItemView>(R.id.mDeleteItem).onClick(this)
        requireView().findViewById<AppCompatImageView>(R.id.mActivityBannerIv).onClick(this)
        requireView().findViewById<AppCompatTextView>(R.id.mPublishCarView).onClick(this)
        requireView().findViewById<UserItemView>(R.id.mServiceItem).onClick(this)
        requireView().findViewById<UserItemView>(R.id.mCollection).onClick(this)
        // This is the custom UserInfoView widget from the weiget package, not the presenter's
        // UserInfoView interface. Its header id is matched in the last branch of onClick.
        requireView().findViewById<com.ralneno.driver.user.weiget.UserInfoView>(R.id.mUserInfoView).getUserHeader().onClick(this)
        //登录成功后刷新界面
        val subscription = Bus.observe<LoginSuccessEvent>().subscribe {
            // Runs for each LoginSuccessEvent and reads alertAuthName at that moment, so the label
            // shows whatever audit state has been saved by then.
            requireView().findViewById<com.ralneno.driver.user.weiget.UserInfoView>(R.id.mUserInfoView).changeView()
            requireView().findViewById<UserItemView>(R.id.mAuditItem).setAlertText(alertAuthName)
            requireView().findViewById<UserItemView>(R.id.mAuditItem).setAlertTextColor(getAlertAuthColor(alertAuthName))

        }
        // Ties the subscription to this fragment; it is released by Bus.unregister in onDestroyView.
        subscription.registerInBus(this)
    }


    /**
     * The final branch compares against the header's id at runtime, so it is reached only when
     * none of the fixed ids before it matched.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mLoginTextTv -> {//登录
                requireActivity().startActivity<UserLoginActivity>()
            }
            R.id.mUserInfoCl -> {//用户信息
                requireActivity().startActivity<UserInfoSettingActivity>()
            }
            R.id.mAuditItem -> {
                auditManager()
            }
            R.id.mDriverItem -> {
                startDriverManager()
            }
            R.id.mCarItem -> {
                startCartManager()
            }
            R.id.mPublishCarItem -> {
                publishCarManager()
            }
            R.id.mSubLinesItem -> {
                subLineManager()
            }
            R.id.mSourceItem -> {
                sourceManager()
            }
            R.id.mSharedItem -> {
              activityManager()
            }
            R.id.mDeleteItem -> {
               deleteManager()
            }
            R.id.mSettingItem -> {
                requireActivity().startActivity<SettingActivity>()
            }
            R.id.mActivityBannerIv -> {
                activityManager()
            }
            R.id.mPublishCarView -> {
                requireActivity().startActivity<PublishCartActivity>()
            }
            R.id.mServiceItem -> {
                showHintPopup()
            }
            R.id.mCollection -> {
                // The collection entry needs only a login, not an audit.
                if (checkLogin(requireContext())) {
                    requireActivity().startActivity<GoodsCollectionActivity>()
                }
            }
            requireView().findViewById<com.ralneno.driver.user.weiget.UserInfoView>(R.id.mUserInfoView).getUserHeader().id -> {
                //login check
                if (isLogin()){
                    requireActivity().startActivity<UserInfoSettingActivity>()
                }else{
                    requireActivity().startActivity<UserLoginActivity>()
                }

            }
        }
    }

    /**
     * Builds a ServicePopup with the builder's defaults and shows it; no login is needed.
     */
    private fun showHintPopup() {
        ServicePopup.Builder()
                .show()
    }

    /**
     * 司机管理
     */
    private fun startDriverManager() {
        // Driver management needs both a login and a passed audit; the message is handed to
        // checkAudit for its prompt.
        if (goToFunction("对不起，司机管理需要认证后才可以操作，立即认证吧！")) {
            requireActivity().startActivity<DriverListActivity>()
        }

    }

    /**
     * 车辆管理
     */
    private fun startCartManager() {
        // Vehicle management needs only a login.
        if (checkLogin(requireContext())) {
            requireActivity().startActivity<CarListActivity>()
        }

    }

    /**
     * 发布车源管理
     */
    private fun publishCarManager() {
        if (checkLogin(requireContext())) {
            requireActivity().startActivity<PublishCarListActivity>()
        }

    }


    /**
     * 关注线路库
     */
    private fun subLineManager() {
        if (checkLogin(requireContext())) {
            requireActivity().startActivity<SubLinesActivity>()
        }

    }

    /**
     * 委托货源
     */
    private fun deleteManager() {
        // Like driver management, delegated goods need a login and then a passed audit.
        if (goToFunction("对不起委托货源需要认证后才可以操作，立即认证吧！")) {
            requireActivity().startActivity<DelegateActivity>()
        }

    }

    /**
     * 优惠活动入口
     */
    private fun activityManager() {
        if (checkLogin(requireContext())) {
            requireActivity().startActivity<ActivityBannerActivity>()
        }

    }

    /**
     * 货源管理
     */
    private fun sourceManager() {
        if (checkLogin(requireContext())) {
            requireActivity().startActivity<SourcesActivity>()
        }

    }

    /**
     * 分享好友管理
     */
    private fun shareManager() {
        if (checkLogin(requireContext())) {
            requireActivity().startActivity<SharedActivity>()
        }
    }

    /**
     * 实名认证管理
     */
    private fun auditManager() {
        // Opening the audit screen itself needs only a login; goToAudit is called on the Context.
        if (checkLogin(requireContext())) {
            requireContext().goToAudit()
        }
    }

    /**
     * 功能入口校验校验逻辑
     * 是否登录
     * 认证状态
     */
    private fun goToFunction(alertTitle: String): Boolean {
        //login check
        if (!checkLogin(requireContext())) {
            // Stops at the first failed check, so the audit is never checked for a logged-out
            // user.
            return false
        }
        //auth
        if (!checkAudit(alertTitle, requireContext())) {
            return false
        }
        // Reached only when both the login check and the audit check passed.
        return true
    }

    override fun injectComponent() {
        // Builds the Dagger component from the hosting activity's component plus UserModule and
        // AuditModule, and injects mPresenter.
        DaggerUserComponent.builder().activityComponent(activityComponent)
                .userModule(UserModule())
                .auditModule(AuditModule())
                .build().inject(this)
        // The presenter reports its results through mView, so this must be set before loadData
        // sends any request.
        mPresenter.mView = this
    }

    override fun onUserInfoResult(result: LoginUserInfo) {
        // The order of steps is: send the event, save the user info, refresh the header, request
        // auth info, store the authStatus flag, then update the audit label.
        Bus.send(UpdateAuditEvent())
        // Saved before the header refresh and the auth-info request in the following lines.
        saveCurrentUserInfo(result)
        requireView().findViewById<com.ralneno.driver.user.weiget.UserInfoView>(R.id.mUserInfoView).changeView()
        // The audit label below is set from the current alertAuthName and is set again in
        // onGetAuthInfoResult when the auth info comes back.
        mPresenter.getAuthInfo(auditType)
        // Stores the Boolean from checkUserStatus under the key "authStatus" in SPUtils' default
        // preferences.
        SPUtils.getInstance().put("authStatus",checkUserStatus(result))
        requireView().findViewById<UserItemView>(R.id.mAuditItem).setAlertText(alertAuthName)
        requireView().findViewById<UserItemView>(R.id.mAuditItem).setAlertTextColor(getAlertAuthColor(alertAuthName))
    }

    /**
     * 是否有认证通过的信息 [测试]
     */
    fun checkUserStatus(result: LoginUserInfo):Boolean{
        // An entry counts as passed when its authStatus equals "2"; a null authStatus gives false.
        result.userAuthList.forEach {
            status = it.authStatus?.equals("2") ?: false
        }
        return status
    }

    /**
     * 认证信息获取成功
     */
    override fun onGetAuthInfoResult(result: AuthEntity) {
        // These three calls run before the label is refreshed from alertAuthName.
        saveAuditInfo(result)
        getAuthChangeType(result)
        updateLocationAudit(result)
        requireView().findViewById<UserItemView>(R.id.mAuditItem).setAlertText(alertAuthName)
        requireView().findViewById<UserItemView>(R.id.mAuditItem).setAlertTextColor(getAlertAuthColor(alertAuthName))
    }
    override fun onCheckActivityResult(result: List<ActivityStatusEntity>) {
        // An empty list hides the banner. Otherwise only the first entry's joinActivity decides
        // whether the banner shows; for example [true, false] shows it.
        if (result.isEmpty()){
            requireView().findViewById< AppCompatImageView>(R.id.mActivityBannerIv).gone()
            return

        }
        if (result.get(0).joinActivity){// 是否参加优惠活动
            requireView().findViewById< AppCompatImageView>(R.id.mActivityBannerIv).visible()
        }else{
            requireView().findViewById< AppCompatImageView>(R.id.mActivityBannerIv).gone()
        }
    }

    private fun loadData() {
        // Two separate requests, each answered through its own callback: getUserInfo through
        // onUserInfoResult, and checkActivity through onCheckActivityResult.
        mPresenter.getUserInfo()
        mPresenter.checkActivity()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding and showing through a fragment transaction does not call onStart, so data is
        // reloaded here when the fragment becomes visible and the user is logged in.
        if (isLogin() && !hidden) {
            loadData()
        }
    }

    override fun onStart() {
        super.onStart()
        // No requests are sent while logged out; after a login, the LoginSuccessEvent handler
        // refreshes the views.
        if (isLogin()) {
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The subscription is released with the view and registered again in onViewCreated.
        Bus.unregister(this)
    }


}
