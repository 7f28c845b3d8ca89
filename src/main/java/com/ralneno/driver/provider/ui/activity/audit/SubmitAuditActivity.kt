/*
 * Shows a confirmation screen after driver or logistics-company verification, and registers itself
 * with ActivityManager so that leaving it closes every tracked activity. Optional intent extras
 * set the body text and title, and a button opens a popup offering to call customer service.
 */
package com.ralneno.driver.provider.ui.activity.audit

import android.os.Bundle
import android.view.View
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseActivity
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.base.widget.header.HeaderBar
import com.ralneno.driver.provider.R
import com.ralneno.driver.provider.common.auditType
import kotlinx.android.synthetic.main.activity_submit_audit.*

/**
 *物流和司机认证成功后显示的界面
 */
class SubmitAuditActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_audit)
        // Registering here lets finishAllActivity below close this screen along with the rest.
        ActivityManager.getInstance().addActivity(this);
        intent.getStringExtra("contentSuccess")?.let {
            mTextInfoTv.text = it
        }

        intent.getStringExtra("titleSuccess")?.let {
            mHeaderBar.setTitle(it)
        }

        // Runs after the titleSuccess extra, so this title replaces any title passed in: "driver"
        // picks the individual-driver title, and any other value picks the company one.
        if(auditType=="driver")
        {
            mHeaderBar.setTitle("个体司机认证")
        }
        else
        {
            mHeaderBar.setTitle("物流企业认证")
        }

        initEvent()
    }

    private fun initEvent()
    {
        mBtnTv.onClick {
            CommonHintPopup.Builder()
                .setHintText("客服工作时间为周一至周天\n8:00-20:00")
                .setTitleText("专属客服经理")
                .setOkBtnText("立即拨打")
                .setClickListener(object :CommonHintPopup.IOnClickListener{
                    override fun onOk() {
                        // Passes a fixed number to ClientUtils.callPhone.
                        ClientUtils.callPhone("4000000000")
                    }

                    override fun onCancel() {

                    }
                })
                .show()
        }
        // The header's back area and the system back key both end every activity held by
        // ActivityManager, not just this one.
        mHeaderBar.findViewById<View>(R.id.mLeftLl).onClick {
            ActivityManager.getInstance().finishAllActivity()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ActivityManager.getInstance().finishAllActivity()
    }
}
