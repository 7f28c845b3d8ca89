/*
 * A settings screen whose rows act only locally. The name row opens a SettingPopup and toasts the
 * chosen item, the switch logs its state, and the feedback row shows a toast. The presenter comes
 * from Dagger injection.
 */
package com.ralneno.driver.service.ui.activity

import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ToastUtils
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.service.R
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.MineSettingPresenter
import com.ralneno.driver.service.weiget.SettingPopup

/**
 *@name MineSettingActivity
 */
class MineSettingActivity :BaseMvpActivity<MineSettingPresenter>(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_setting)
        initView()
    }

    private fun initView(){

        // Each tap builds a fresh popup through its Builder. The callback receives the picked
        // item's text and shows it as a long toast.
        findViewById<ConstraintLayout>(R.id.select_name).setOnClickListener {
            SettingPopup.Builder().setOnItemClick(object : SettingPopup.IOnItemClick {
                override fun onClick(item: String) {
                    ToastUtils.showLong(item)
                }
            }).show()
        }
        // Fires on every checked change, whether from the user or from code, and only writes a log
        // line; nothing is stored.
        findViewById<SwitchCompat>(R.id.m_switch).setOnCheckedChangeListener { buttonView, isChecked ->
            Log.i("zsrunnnNnNn","onCheckedChanged: $buttonView--------$isChecked")
        }

        findViewById<ConstraintLayout>(R.id.feedback).setOnClickListener {
            ToastUtils.showLong("跳转反馈")
        }

    }

    /**
     * Builds ServiceComponent from a new ServiceModule and this activity's activityComponent, then
     * inject(this) fills the injected fields such as mPresenter.
     */
    override fun injectComponent() {
        DaggerServiceComponent
            .builder()
            .serviceModule(ServiceModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)
    }
}
