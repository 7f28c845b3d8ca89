/*
 * Lists the user's other accounts and lets them switch to or delete one, talking to
 * AddAccountPresenter through the AddAccountView callbacks. Every list request goes through
 * loadData, and results land in onOtherAccountsResult. loadData runs on create, on each onStart,
 * after a successful delete and whenever an AddAccountSuccessEvent arrives on the bus. A tap or
 * long press stores the row in selectItem and opens a confirmation popup, whose OK handler passes
 * that account's fields to the presenter. A successful switch saves the returned UserInfo,
 * broadcasts LoginSuccessEvent and routes to /provider/main.
 */
package com.ralneno.driver.user.ui.activity.center.setting

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ralneno.driver.base.common.AppManager
import com.ralneno.driver.base.event.LoginSuccessEvent
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.user.R
import com.ralneno.driver.user.data.entity.OtherAccountEntity
import com.ralneno.driver.user.data.entity.UserInfo
import com.ralneno.driver.user.event.AddAccountSuccessEvent
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.AddAccountPresenter
import com.ralneno.driver.user.presenter.center.view.AddAccountView
import com.ralneno.driver.user.ui.activity.function.add.LoginAddAccountActivity
import com.ralneno.driver.user.ui.adapter.AccountsAdapter
import com.ralneno.driver.user.utils.UserPrefsUtils
import org.jetbrains.anko.startActivity

/*
 *  添加账号
 */
class AddAccountActivity : BaseMvpActivity<AddAccountPresenter>(), AddAccountView {
    private lateinit var accountsAdapter: AccountsAdapter
    /**
     * The click handlers set this before any popup opens, and the popup callbacks read it later,
     * so it holds the row pressed last.
     */
    private lateinit var selectItem :OtherAccountEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_account)
        initAdapter()
        loadData()
        initEvent()
        initObserve()
    }

    private fun initEvent() {

        findViewById<LinearLayoutCompat>(R.id.mAddAccountLl).onClick {
            startActivity<LoginAddAccountActivity>()
        }
    }

    private fun loadData() {
        mPresenter.getOtherAccounts()
    }

    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.mRecycleView).layoutManager = LinearLayoutManager(this)
        accountsAdapter = AccountsAdapter()
        // LoadingView fills the list until the first result arrives; an empty result swaps it for
        // layout_state_empty, which then stays for later loads.
        accountsAdapter.setEmptyView(LoadingView(this))
        findViewById<RecyclerView>(R.id.mRecycleView).adapter = accountsAdapter

        //条目操作事件
        initAdapterEvent()
    }

    private fun initAdapterEvent() {
        accountsAdapter.setOnItemLongClickListener(  /* 长按删除子项 */object : OnItemLongClickListener {
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                selectItem = adapter.data[position] as OtherAccountEntity
                deleteItem()
                // Returning true marks the long press as handled, so only the delete popup opens
                // for it.
                return true
            }
        })
        accountsAdapter.setOnItemClickListener( /* 短按登录子项 */object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                selectItem = adapter.data[position] as OtherAccountEntity
                loginOther()
            }
        })
    }
    private fun initObserve(){
        //添加子账号成功后 刷新列表
        Bus.observe<AddAccountSuccessEvent>().subscribe {
            // Reloading on the event keeps the list current even when this activity is not
            // restarted.
            loadData()
        }.registerInBus(this)
    }

    //是否登录其他账号
    private fun loginOther() {
        CommonHintPopup.Builder()
            .setHintText("确定要登录此账号？")
            .setTitleText("账号切换")
            .setOkBtnText("确认")
            .setClickListener(object : CommonHintPopup.IOnClickListener {
                // The credentials are read from selectItem at confirm time; the result arrives in
                // otherAccountLoginResult.
                override fun onOk() {
                    //登录子账号
                    mPresenter.otherAccountLogin(selectItem.mobile,selectItem.password)
                }

                override fun onCancel() {
                }
            }).show()
    }

    //删除账号
    private fun deleteItem() {
        CommonHintPopup.Builder()
            .setHintText("确认删除选中信息？")
            .setTitleText("删除信息")
            .setOkBtnText("确认删除")
            .setClickListener(object : CommonHintPopup.IOnClickListener {
                // Only the mobile number identifies the account to delete; onDeleteResult reloads
                // the list on success.
                override fun onOk() {
                    //删除子账号
                    mPresenter.deleteAccount(selectItem.mobile)
                }

                override fun onCancel() {
                }
            }).show()
    }

    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent)
            .userCenterModule(UserCenterModule()).build().inject(this)
        // Points the presenter's mView at this activity, which receives results through the
        // AddAccountView callbacks.
        mPresenter.mView = this
    }

    override fun onOtherAccountsResult(result: List<OtherAccountEntity>) {
        if (CollectionUtils.isEmpty(result)) {
            accountsAdapter.setEmptyView(R.layout.layout_state_empty)
        }
        // setList runs even for an empty result, which clears rows left from an earlier load so
        // the empty view shows.
        accountsAdapter.setList(result)
    }

    override fun onDeleteResult(result: Boolean) {
        if(result){
            //删除成功刷新子账户列表
            loadData()
        }
    }

    override fun onStart() {
        // Together with the call in onCreate, the first launch requests the list twice; each later
        // return to this screen requests it once.
        super.onStart()
        //返回时刷新数据
        loadData()
    }

    /**
     * Saving the user before sending LoginSuccessEvent means the stored prefs already hold the new
     * account when the event goes out.
     */
    override fun otherAccountLoginResult(result: UserInfo) {
        // 保存用户信息
        UserPrefsUtils.putUserInfo(result)
        // 发送登录成功事件
        Bus.send(LoginSuccessEvent())
        // 跳转到主页
        this.goToMainPage()
        //关闭当前界面
        finish()

    }

    //返回主页
    private fun goToMainPage() {
        // AppManager's finishAllActivity runs before navigation; then the route to /provider/main
        // opens the main page and this activity finishes.
        AppManager.getInstance().finishAllActivity()
        ARouter.getInstance().build("/provider/main").navigation()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the bus subscription made in initObserve so no AddAccountSuccessEvent reaches a
        // destroyed activity.
        Bus.unregister(this)
    }
}
