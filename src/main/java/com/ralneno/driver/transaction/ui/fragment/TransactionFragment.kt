/*
 * Hosts two pages, subscribe and goods, that share one container and switch when the header bar's
 * tab index changes; index 0 (subscribe) needs a login. mStack fixes the order, so a header index
 * is used directly as a position in it. On view creation the fragment loads user info if logged in
 * and checks for an app update. Signed-out users are sent back to the goods page each time the
 * fragment starts. The header also opens the call-record and search screens, and a user-info
 * result is saved and announced on the event bus.
 */
package com.ralneno.driver.transaction.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.eightbitlab.rxbus.Bus
import com.ralneno.driver.base.common.BaseConstant
import com.ralneno.driver.base.event.LoginSuccessEvent
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.appupload.CheckAndUpdate
import com.ralneno.driver.base.widget.header.TranHeaderBar
import com.ralneno.driver.base.widget.loader.BaoLoader
import com.ralneno.driver.provider.common.isLogin
import com.ralneno.driver.provider.common.saveCurrentUserInfo
import com.ralneno.driver.provider.data.protocol.entity.LoginUserInfo
import com.ralneno.driver.provider.injection.module.UserInfoModule
import com.ralneno.driver.transaction.R
import com.ralneno.driver.transaction.injection.component.DaggerGoodsComponent
import com.ralneno.driver.transaction.injection.module.GoodsModule
import com.ralneno.driver.transaction.presenter.UserInfoPresenter
import com.ralneno.driver.transaction.presenter.view.UserInfoView
import com.ralneno.driver.transaction.ui.activity.CallRecordActivity
import com.ralneno.driver.transaction.ui.activity.search.SearchActivity

import java.util.Stack

import kotlinx.android.synthetic.main.layout_transaction.*

import org.jetbrains.anko.internals.AnkoInternals

class TransactionFragment : BaseMVPFragment<UserInfoPresenter>(), UserInfoView {

    /**
     * Position 0 holds the subscribe page and position 1 the goods page; changeFragment and the
     * header indices depend on this order.
     */
    private val mStack: Stack<Fragment> = Stack()

    private val mSubscribeFragment: SubscribeFragment by lazy { SubscribeFragment() }

    private val mGoodsFragment: GoodsFragment by lazy { GoodsFragment() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.layout_transaction, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Saved user info is only requested for a logged-in session; onUserInfoResult handles the
        // reply.
        if (isLogin()) {
            // 请求用户信息
            mPresenter.getUserInfo()
        }

        // initFragment must run before changeFragment, which indexes mStack and would fail while
        // it is empty.
        initFragment()
        changeFragment(1)
        mHeaderBar.showIndex(1)
        initEvent()
        checkVersion()
    }

    private fun initEvent() {
        mHeaderBar.setOnPageChangeListener(object : TranHeaderBar.OnPageChangeListener {
            override fun onChange(index: Int) {
                // 第 0 页需要登录
                if (index == 0 && !checkLogin()) {
                    return
                }

                changeFragment(index)
            }

        })

        mHeaderBar.setOnRecordClickListener(object : TranHeaderBar.OnRecordClick {
            override fun onClick() {
                startActivity(
                    AnkoInternals.createIntent(requireActivity(), CallRecordActivity::class.java, emptyArray())
                        .apply {
                            // With SINGLE_TOP plus CLEAR_TOP, a call-record screen already in the
                            // task is brought forward with the screens above it cleared, rather
                            // than stacked again.
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                )
            }

        })

        mHeaderBar.setOnSearchClickListener(object : TranHeaderBar.OnSearchClick {
            override fun onClick() {
                startActivity(
                    AnkoInternals.createIntent(requireActivity(), SearchActivity::class.java, emptyArray())
                        .apply {
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        }
                )
            }

        })
    }

    override fun onResume() {
        super.onResume()
        if (isLogin()) {
            // The call-record button is shown only to logged-in users and is rechecked on every
            // resume, so it appears after a login made elsewhere.
            mHeaderBar.setRecordVisible(true)
        } else {
            mHeaderBar.setRecordVisible(false)
        }
    }

    /**
     * 检测用户是否登录，未登录时弹出登录提示
     */
    private fun checkLogin(): Boolean {
        if (isLogin()) {
            return true
        }

        CommonHintPopup.Builder()
            .setHintText("登录后才能进行此操作，快点登录吧～")
            .setTitleText("提示")
            .setOkBtnText("登录")
            .setClickListener(object : CommonHintPopup.IOnClickListener {
                override fun onOk() {
                    // The login screen is opened by route path through ARouter.
                    ARouter
                        .getInstance()
                        .build("/userCenter/login")
                        .navigation()
                }

                override fun onCancel() {}
            })
            .show()

        // Puts the header back on the goods tab, which stays visible, so the highlighted tab
        // matches the page shown.
        mHeaderBar.showIndex(1)

        return false
    }

    /**
     * Both fragments are added once and then only shown or hidden, so each one keeps its state
     * across tab switches. They are added to the activity's fragment manager, not the child
     * manager; instances it already holds or restores are reused.
     */
    private fun initFragment() {
        val manager = requireActivity().supportFragmentManager
        val subscribe = manager.findFragmentByTag("subscribe") ?: mSubscribeFragment
        val goods = manager.findFragmentByTag("goods") ?: mGoodsFragment
        //开启事务：
        val transaction = manager.beginTransaction()
        //添加Fragment：
        if (!subscribe.isAdded) transaction.add(R.id.mMainContainer, subscribe, "subscribe")
        if (!goods.isAdded) transaction.add(R.id.mMainContainer, goods, "goods")
        transaction.commit()

        // Cleared before refilling, so a recreated view still leaves exactly two entries in
        // subscribe-then-goods order.
        mStack.clear()
        mStack.add(subscribe)
        mStack.add(goods)
    }

    private fun changeFragment(position: Int) {
        // Hides every page and then shows only the chosen one, all in one commit, so a single page
        // is visible after each switch.
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        for (fragment in mStack) {
            transaction.hide(fragment)
        }

        transaction.show(mStack[position])
        transaction.commit()
    }

    override fun injectComponent() {
        DaggerGoodsComponent.builder()
            .activityComponent(activityComponent)
            .goodsModule(GoodsModule())
            .userInfoModule(UserInfoModule())
            .build()
            .inject(this)
        mPresenter.setMView(this)
    }

    override fun onUserInfoResult(result: LoginUserInfo) {
        // The user info is stored first, so LoginSuccessEvent subscribers read it once they get
        // the event.
        saveCurrentUserInfo(result)
        Bus.send(LoginSuccessEvent())
    }

    private fun checkVersion() {
        // LinkedHashMap keeps the parameters in insertion order: version, then channel.
        val map = LinkedHashMap<String, Any>()
        val appVersionName = AppUtils.getAppVersionName()
        // 版本号
        map["version"] = appVersionName
        // 渠道android
        map["channel"] = "android"

        CheckAndUpdate.getInstance()
            .setUrl(BaseConstant.URL_UPDATE_APP)
            .setContext(requireActivity())
            .setParams(map)
            .setOnCheckUpdateResult(object : CheckAndUpdate.OnCheckUpdateResult {
                override fun onUpdateResult(result: String?) {
                    // The result string is ignored; any reply only stops the loading indicator.
                    BaoLoader.stopLoading()
                }


            })
            .startUpdate()
    }

    override fun onStart() {
        super.onStart()
        // For signed-out users each start re-runs the update check and forces the goods page, so
        // the subscribe page is never left open.
        if (!isLogin()) {
            checkVersion()
            changeFragment(1)
            mHeaderBar.showIndex(1)
        }
    }
}
