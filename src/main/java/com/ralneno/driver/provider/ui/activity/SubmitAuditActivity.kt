/*
 * Shows the result screen after an audit submission: it registers itself with ActivityManager,
 * replaces the info text with the optional "contentSuccess" intent extra, and makes the button
 * open a customer-service popup whose OK action places a phone call.
 */
package com.ralneno.driver.provider.ui.activity

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import com.ralneno.driver.base.common.ActivityManager
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseActivity
import com.ralneno.driver.base.utils.ClientUtils
import com.ralneno.driver.base.widget.CommonHintPopup
import com.ralneno.driver.provider.R

/**
 * 提交审核
 */
class SubmitAuditActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_submit_audit)
        ActivityManager.getInstance().addActivity(this)
        ActivityManager.getInstance().addActivity(this)
        // When the extra is absent, the text view keeps whatever text the layout gives it.
        val contentSuccess = intent.getStringExtra("contentSuccess")
        contentSuccess?.apply {
            val mTextInfoTv = findViewById<AppCompatTextView>(R.id.mTextInfoTv)
            mTextInfoTv.text = contentSuccess
        }
        // Runs after setContentView, because initEvent looks up the button with findViewById and
        // would find nothing before the layout is inflated.
        initEvent()
    }


    private fun initEvent() {
        val mBtnTv = findViewById<AppCompatTextView>(R.id.mBtnTv)
        mBtnTv.onClick {


            CommonHintPopup.Builder().setHintText("每周一至周日8:00-20:00，示例平台客服都在线哦!")
                .setTitleText("联系客服").setOkBtnText("立即拨打")
                .setClickListener(object : CommonHintPopup.IOnClickListener {
                    override fun onOk() {
                        ClientUtils.callPhone("4000000000")
                    }

                    // Cancel adds no action of its own beyond what the popup does.
                    override fun onCancel() {
                    }
                }).show()
        }


    }
}
