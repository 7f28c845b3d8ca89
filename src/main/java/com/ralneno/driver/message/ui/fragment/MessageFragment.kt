/*
 * Shows the top-level message menu to a signed-in user, or a sign-in prompt otherwise.
 * onViewCreated wires the sign-in button, the login-dependent views, the adapter, the listeners
 * and the bus subscriptions in that order. onStart and onHiddenChanged re-check sign-in whenever
 * the fragment becomes visible. Every load goes through loadData to the presenter, and
 * onMessageMenuResult or onError ends the refresh spinner. Tapping a row remembers it and passes
 * its messageType to readMessage. The later onAllReadMessageResult opens SubMessageActivity with
 * that type as menuId.
 */
package com.ralneno.driver.message.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.CollectionUtils
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.ralneno.driver.base.event.LoginSuccessEvent
import com.ralneno.driver.base.event.SendSuccessAndUpdate
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.fragment.BaseMVPFragment
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.message.R
import com.ralneno.driver.message.data.entity.MessageEntity
import com.ralneno.driver.message.injection.component.DaggerMessageComponent
import com.ralneno.driver.message.injection.module.MessageModule
import com.ralneno.driver.message.presenter.MessageMenuPresenter
import com.ralneno.driver.message.presenter.view.MessageMenuView
import com.ralneno.driver.message.ui.activity.SubMessageActivity
import com.ralneno.driver.message.ui.adapter.MessageAdapter
import com.ralneno.driver.provider.common.isLogin
import kotlinx.android.synthetic.main.fragment_message.*
import org.jetbrains.anko.startActivity

class MessageFragment : BaseMVPFragment<MessageMenuPresenter>(), MessageMenuView,
    SwipeRefreshLayout.OnRefreshListener {



    /**
     * Assigned on row tap and read in onAllReadMessageResult. If that callback arrives before any
     * tap, the lateinit access throws.
     */
    private lateinit var selectItem: MessageEntity

    private lateinit var messageAdapter: MessageAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_message, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sign-in prompt text shown in the panel displayed to signed-out users.
        view.findViewById<TextView>(R.id.mEmptyInfo).text="您还没有登录，登录后才能查看消息"

        view.findViewById<View>(R.id.mLoginBtn).onClick {
            ARouter.getInstance().build("/userCenter/login").navigation()
        }

        showViewByLoginStatus()
        // Must precede initEvent, which registers the click listener on messageAdapter.
        initAdapter()
        initEvent()
        initObserve()
    }

    private fun initEvent() {

        mSwipeView.setOnRefreshListener(this)

        initAdapterEvent()

        mHeadBar.getRightBtn().onClick {
            showHintPopup()
        }


    }

    private fun initAdapterEvent() {

        messageAdapter.setOnItemClickListener { adapter, _, position ->
            selectItem= adapter.getItem(position) as MessageEntity
            // messageType is sent as a string here, and the same value later becomes the menuId
            // extra.
            mPresenter.readMessage(selectItem.messageType.toString())
        }
    }

    private fun showHintPopup() {
        // The head-bar right button opens this contact dialog. OK places a call to the service
        // number, and cancel only closes it.
        CommonHintPopup.Builder()
            .setHintText("客服工作时间为周一至周天\n8:00-20:00")
            .setTitleText("联系客服")
            .setOkBtnText("立即拨打")
            .setClickListener(object : CommonHintPopup.IOnClickListener {
                override fun onOk() {
                    ClientUtils.callPhone("4000000000")
                }

                override fun onCancel() {
                }

            })
            .show()
    }

    private fun initObserve() {

        // Both events reload the menu so counts refresh after sending or signing in; subscriptions
        // are tied to this fragment and released in onDestroyView.
        Bus.observe<SendSuccessAndUpdate>()
            .subscribe {
                loadData()
            }.registerInBus(this)

        Bus.observe<LoginSuccessEvent>()
            .subscribe {
                loadData()
            }.registerInBus(this)

    }

    private fun loadData(){
        // A signed-out user sends no request, so the spinner is never started and needs no
        // stopping.
        if (isLogin()) {
            // Shows the spinner for every reload, including event-driven ones; onMessageMenuResult
            // or onError stops it.
            mSwipeView.isRefreshing = true
            mPresenter.getMessageMenu()
        }
    }


    private fun initAdapter() {

        val divider = RecyclerViewDivider.with(requireContext())
            .hideLastDivider()
            .color(ContextCompat.getColor(requireContext(), R.color.common_line))
            .size(1)
            .build()

        divider.addTo(mRecycleView)
        mRecycleView.layoutManager = LinearLayoutManager(requireActivity())
        messageAdapter = MessageAdapter()
        // The loading view is the initial empty state until the first result arrives, and an empty
        // result swaps it for the empty layout.
        messageAdapter.setEmptyView(LoadingView(requireActivity()))
        mRecycleView.adapter = messageAdapter
    }

    override fun injectComponent() {
        DaggerMessageComponent.builder()
            .activityComponent(activityComponent)
            .messageModule(MessageModule())
            .build()
            .inject(this)
        // The injected presenter is handed this view so that its result and error callbacks reach
        // the fragment.
        mPresenter.mView = this
    }


    override fun onMessageMenuResult(result: List<MessageEntity>) {

        // Replaces the whole list and stops the refresh spinner; onError stops it on a failure.
        messageAdapter.setNewInstance(result.toMutableList())
        mSwipeView.isRefreshing = false

        if (CollectionUtils.isEmpty(result)) {
            // Only an empty result changes the empty view. A non-empty list just fills the rows.
            messageAdapter.setEmptyView(R.layout.layout_state_empty)
        }

    }

    override fun onError(text: String) {
        super.onError(text)
        // Stops the spinner after the base error handling, so a failed load does not leave refresh
        // running.
        mSwipeView.isRefreshing = false
    }

    override fun onAllReadMessageResult(result: Boolean) {

        // Passes the type remembered from the tapped row, not any value from the result.
        requireActivity().startActivity<SubMessageActivity>("menuId" to "${selectItem.messageType}")
    }


    /**
     * Toggles between the prompt and the list. When signed in, it also reloads, so each caller
     * triggers a request.
     */
    private fun showViewByLoginStatus() {
        if (isLogin()) {
            mNeedLogin.gone()
            mSwipeView.visible()
            loadData()
        } else {
            mNeedLogin.visible()
            mSwipeView.gone()
        }
    }

    /**
     * A fragment shown again through a hide/show transaction gets no onStart, so the sign-in check
     * repeats here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            showViewByLoginStatus()
        }
    }

    override fun onRefresh() {
        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Bus.unregister(this)
    }

    override fun onStart() {
        super.onStart()
        // On first display this follows onViewCreated, so showViewByLoginStatus, and with it
        // loadData, runs in both places.
        showViewByLoginStatus()
    }


}
