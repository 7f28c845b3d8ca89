/*
 * Shows the company business-scope tree for the audit flow and lets the user pick scopes and
 * submit them. Loading is a chain of presenter callbacks: getAuthInfo fills mScopes with the saved
 * scopes, then getCompanyScope fills resEntity with the tree, and initAuditStatusData picks a
 * read-only or editable adapter from authStatus. Submitting chains submitCompanyScope and
 * submitAuth before SuccessActivity opens. The read-only view cuts parent lists down in place, so
 * each path that puts resEntity into the editable adapter first calls restoreFullScopes.
 */
package com.ralneno.driver.provider.ui.activity

import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.eightbitlab.rxbus.Bus
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.gone
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ext.visible
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.base.utils.LoadingView
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.common.authStatus
import com.ralneno.driver.provider.common.isChange
import com.ralneno.driver.provider.data.protocol.entity.AuthEntity
import com.ralneno.driver.provider.data.protocol.entity.AuthLogistic
import com.ralneno.driver.provider.data.protocol.entity.ScopeEntity
import com.ralneno.driver.provider.injection.component.DaggerAuditComponent
import com.ralneno.driver.provider.injection.module.AuditModule
import com.ralneno.driver.provider.presenter.CompanyScopePresenter
import com.ralneno.driver.provider.presenter.view.CompanyScopeView
import com.ralneno.driver.provider.ui.adapter.CompanyScopeAdapter
import com.ralneno.driver.provider.ui.adapter.ShowScopeAdapter
import kotlinx.android.synthetic.main.layout_company_adit_scope.*
import org.jetbrains.anko.startActivity

class AuditCompanyScopeActivity : BaseMvpActivity<CompanyScopePresenter>(), CompanyScopeView {
    override fun injectComponent() {
        val component =
            DaggerAuditComponent.builder().activityComponent(activityComponent).auditModule(AuditModule())
                .build()
        component.inject(this)
        // The presenter reports back through mView, so it must be set right after injection and
        // before any presenter call in this class.
        mPresenter.mView = this
    }

    private lateinit var mAdapter: CompanyScopeAdapter
    private lateinit var showScopeAdapter:ShowScopeAdapter

    /**
     * Scopes already saved in the auth info; it stays empty until onGetAuthInfoResult sets it.
     */
    private var mScopes: List<AuthLogistic> = mutableListOf()
    private lateinit var selectResult: String
    private var resEntity: MutableList<ScopeEntity> = mutableListOf()
    /**
     * Undo closures, one per parent list that initSelectScope cut down; each one puts back that
     * parent's full child list.
     */
    private val fullScopeLists = mutableListOf<() -> Unit>()
    /**
     * Sent with every presenter call; it starts as "2", is replaced by the "isChange" extra when
     * present, and the edit button sets it to "1" when authStatus is "2".
     */
    private var isChanged="2"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.getInstance().addActivity(this)
        setContentView(R.layout.layout_company_adit_scope)
        intent.getStringExtra("isChange")?.let { isChanged=it }
        loadData()
        initEvent()
        initAdapter()
        initAuditStatusView()
    }

    private fun initEvent() {
        mLastTv.onClick {
            startActivity<AuditCompanyBaseActivity>()
        }
        mNextBtn.onClick {
            onSubmit()
        }

        RecyclerViewDivider.with(this).hideLastDivider().color(ContextCompat.getColor(this, R.color.common_bg)).size(
            ConvertUtils.dp2px(10f)
        ).build().addTo(mRecycleView)
    }

    private fun loadData() {
        mPresenter.getAuthInfo(isChanged)
    }

    private fun initAdapter() {
        mRecycleView.layoutManager = LinearLayoutManager(this)
        mAdapter = CompanyScopeAdapter()
        mAdapter.setEmptyView(LoadingView(this))
        mRecycleView.adapter = mAdapter
    }

    private fun initShowAdapter(){
        mRecycleView.layoutManager = LinearLayoutManager(this)
        showScopeAdapter = ShowScopeAdapter()
        showScopeAdapter.setEmptyView(LoadingView(this))
        mRecycleView.adapter = showScopeAdapter
    }

    private fun onSubmit() {
        // An empty string from getSelectScope means nothing is checked, so the submit stops with a
        // toast.
        selectResult = mAdapter.getSelectScope()
        if (selectResult.isEmpty()) {
            Toast.makeText(this, "请选择经营范围", Toast.LENGTH_SHORT).show()
            return
        }
        mPresenter.submitCompanyScope(selectResult, isChanged)
    }

    override fun onGetAuthInfoResult(result: AuthEntity) {
        if (result.authLogistics != null) {
            mScopes = result.authLogistics!!
        }
        // Scopes are fetched only after the auth info, so mScopes is already filled when
        // initAuditStatusData marks the saved ones.
        mPresenter.getCompanyScope()
    }

    override fun onCompanyScopeResult(result: MutableList<ScopeEntity>) {
        resEntity = result
        initAuditStatusData()
    }

    override fun onSubmitScopeResult(result: Boolean) {
        if (result)
            // Auth is submitted only after the scope submit succeeds; a false result ends the
            // chain without a message.
            mPresenter.submitAuth(isChanged)
    }

    override fun onSubmitAuthResult(result: Boolean) {
        if (result) {
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show()
            startActivity<SuccessActivity>("contentSuccess" to "您的认证信息已提交,\n\n审核结果会通过\"消息\"通知")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.unregister(this)
    }

    /** Marks the scopes already chosen in the auth info as checked. */
    private fun initViewData(): MutableList<ScopeEntity> {
        // Each child is compared with every saved scope, and a match on id checks both the child
        // and its parent; the second loop checks a parent whose own id is saved. Example: saved
        // ids [5], parent 1 with children 5 and 6, so child 5 and parent 1 become checked. Nothing
        // changes when mScopes is empty.
        val parentSize = resEntity.size
        val size = mScopes.size
        if (mScopes.isNotEmpty() && mScopes.size > 0) {
            for (i in 0 until parentSize) {
                val scopeEntity = resEntity[i]
                val scopeSize = scopeEntity.list.size
                for (j in 0 until scopeSize) {
                    val selectScope = scopeEntity.list[j]
                    for (k in 0 until size) {
                        val selectScopeType = mScopes[k]
                        if (selectScope.id.toString() == selectScopeType.id.toString() ||
                            selectScopeType.id == 0 && scopeEntity.id.toString() == selectScopeType.id.toString()
                        ) {
                            scopeEntity.isChecked = true
                            selectScope.isChecked = true
                        }
                    }
                }
                for (l in 0 until size) {
                    val selectScopeType = mScopes[l]
                    if (scopeEntity.id.toString() == selectScopeType.id.toString()) {
                        scopeEntity.isChecked = true
                    }
                }
            }
            // The marks are set on the shared ScopeEntity objects, so showScopeAdapter sees them
            // when it later gets these same objects.
            mAdapter.setList(resEntity)
        }
        return resEntity
    }

    /**
     * With saved scopes it swaps in the read-only adapter and shows only the checked items;
     * without any, it shows the full tree in the editable adapter.
     */
    private fun onlyShowScope() {
        if (CollectionUtils.isNotEmpty(mScopes)) {
            initShowAdapter()
            initViewData()
            initSelectScope()
        } else {
            initAdapter()
            mAdapter.setNewInstance(resEntity)
        }
    }

    /**
     * Cuts each checked parent's list down to its checked children, in place; restoreFullScopes
     * puts the full lists back before an editable adapter shows resEntity.
     */
    private fun initSelectScope(){
        // The restore comes first because this can run twice in one load, when showAudit and
        // editAudit are both true; without it, the list that was already cut would be saved as the
        // full one.
        restoreFullScopes()
        val mShowScopes = mutableListOf<ScopeEntity>()
        val selectEntity = mutableListOf<ScopeEntity>()
        for (i in resEntity.indices) {
            val scopeEntity = resEntity[i]
            if (scopeEntity.list.size > 0) {
                val size = scopeEntity.list.size
                for (j in 0 until size) {
                    val item = scopeEntity.list[j]
                    if (item.isChecked) {
                        val s = item.nameCh
                        println(s)
                        selectEntity.add(item)
                        scopeEntity.isChecked = true
                    }
                }
                if (scopeEntity.isChecked) {
                    // Example: with children [a, b, c] and only b checked, full keeps [a, b, c],
                    // the list becomes [b], and restoreFullScopes later puts [a, b, c] back.
                    val full = scopeEntity.list.toList()
                    fullScopeLists.add { scopeEntity.list.clear(); scopeEntity.list.addAll(full) }
                    scopeEntity.list.clear()
                    scopeEntity.list.addAll(selectEntity)
                    mShowScopes.add(scopeEntity)
                    selectEntity.clear()
                }
            } else if (scopeEntity.isChecked) {
                mShowScopes.add(scopeEntity)
            }
        }
        showScopeAdapter.setNewInstance(mShowScopes)
    }

    private fun restoreFullScopes() {
        // Each undo runs once and the list is then cleared, so a second call changes nothing.
        fullScopeLists.forEach { it() }
        fullScopeLists.clear()
    }

    private fun initAuditStatusView() {
        // This runs in onCreate before any data arrives, so it only sets up views and listeners
        // from the shared authStatus string.
        if (authStatus == 2.toString() || authStatus == 1.toString()) {
            mBaseLl.onClick {
                startActivity<AuditCompanyBaseActivity>()
            }
        }
        if (showAudit()) {
            mNextBtn.gone()
            mLastTv.gone()
        }
        if (editAudit()) {
            mHeadBar.rightBtn.visible()
            mHeadBar.rightBtn.text = "修改"
            mHeadBar.rightBtn.onClick {
                mHeadBar.rightBtn.gone()
                mNextBtn.text = "重新提交"
                mNextBtn.visible()
                initAdapter()
                // This is the only place that moves isChanged to "1", which the later submit calls
                // then send.
                if (authStatus == 2.toString())isChanged="1"
                restoreFullScopes()
                mAdapter.setNewInstance(resEntity)
            }
        }
    }

    private fun showChange() {
        // Same switch to editing as the edit button, but it also shows mLastTv and does not touch
        // isChanged.
        mHeadBar.rightBtn.gone()
        mNextBtn.text = "重新提交"
        mLastTv.visible()
        mNextBtn.visible()
        initAdapter()
        restoreFullScopes()
        mAdapter.setNewInstance(resEntity)
    }

    private fun showAudit(): Boolean {
        // The status checks overlap: "2" and "3" can satisfy both this and editAudit, so
        // initAuditStatusData may call onlyShowScope twice.
        return authStatus == 1.toString() || authStatus == 2.toString() || authStatus == 3.toString()
    }

    private fun editAudit(): Boolean {
        // isChange here is the imported shared flag, not the isChanged field.
        return (authStatus == 2.toString() || authStatus == 3.toString()) && !isChange
    }

    private fun addAudit(): Boolean{
        // StringUtils.isEmpty treats both null and an empty authStatus as a new audit.
        return authStatus == 0.toString() || StringUtils.isEmpty(authStatus)
    }


    private fun initAuditStatusData() {
        if (showAudit()) {
            onlyShowScope()
        }
        if (editAudit()) {
            onlyShowScope()
            // After the read-only view is built, it switches straight to editing when isChanged is
            // "1" or authStatus is "3".
            if (isChanged=="1"||authStatus==3.toString())showChange()
        }
        if (addAudit()) {
            // A new audit always gets the editable adapter with the full tree.
            initAdapter()
            mAdapter.setNewInstance(resEntity)
        }
    }
}
