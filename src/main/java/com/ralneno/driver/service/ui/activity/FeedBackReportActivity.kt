/*
 * Screen for reporting an item. Each of four tags flips its own flag and switches between
 * highlighted and plain styling. Confirm joins the labels of the selected tags and the trimmed
 * free-text note into one problem string, then sends it with the item id and type through the
 * injected presenter. The id and type come from intent extras. The presenter calls back
 * onReportSuccess, which shows a toast and closes the screen.
 */
package com.ralneno.driver.service.ui.activity

import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.service.R
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.FeedBackReportPresenter
import com.ralneno.driver.service.presenter.view.FeedBackReportView
import kotlinx.android.synthetic.main.activity_feedback_report.*

/**
 * 反馈举报
 */
class FeedBackReportActivity : BaseMvpActivity<FeedBackReportPresenter>(), FeedBackReportView {

    // One selection flag per tag; all start unselected, and only the matching tag's click handler
    // changes them.
    private var khStatus: Boolean = false
    private var sxwgStatus: Boolean = false
    private var sxzpStatus: Boolean = false
    private var xxwxStatus: Boolean = false
    private var mType: String = ""
    private var mId: String = ""
    private var mProblem: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback_report)
        // The listeners read mId and mType only when clicked, so loading the extras after wiring
        // them still gives them the values.
        initView()
        getData()
    }

    private fun getData() {
        // A missing extra turns into the text "null", because toString is applied to a nullable
        // String.
        mType = intent.extras?.getString("FEED_TYPE").toString()
        mId = intent.extras?.getString("INFO_ID").toString()
    }

    private fun initView() {
        // Each tap toggles the flag. Selected uses shape_blue with white text; unselected goes
        // back to shape_tag with grey text. The next three tags repeat this pattern.
        kh.setOnClickListener {
            khStatus = !khStatus
            if (khStatus) {
                kh.setBackgroundResource((R.drawable.shape_blue))
                kh.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                kh.setBackgroundResource((R.drawable.shape_tag))
                kh.setTextColor(Color.parseColor("#666666"))
            }
        }
        xxwx.setOnClickListener {
            xxwxStatus = !xxwxStatus
            if (xxwxStatus) {
                xxwx.setBackgroundResource((R.drawable.shape_blue))
                xxwx.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                xxwx.setBackgroundResource((R.drawable.shape_tag))
                xxwx.setTextColor(Color.parseColor("#666666"))
            }
        }
        sxwg.setOnClickListener {
            sxwgStatus = !sxwgStatus
            if (sxwgStatus) {
                sxwg.setBackgroundResource((R.drawable.shape_blue))
                sxwg.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                sxwg.setBackgroundResource((R.drawable.shape_tag))
                sxwg.setTextColor(Color.parseColor("#666666"))
            }
        }
        sxzp.setOnClickListener {
            sxzpStatus = !sxzpStatus
            if (sxzpStatus) {
                sxzp.setBackgroundResource((R.drawable.shape_blue))
                sxzp.setTextColor(Color.parseColor("#FFFFFF"))
            } else {
                sxzp.setBackgroundResource((R.drawable.shape_tag))
                sxzp.setTextColor(Color.parseColor("#666666"))
            }
        }

        cancel.setOnClickListener {
            finish()
        }
        confirm.setOnClickListener {
            // Cleared on every press so that repeated confirms do not pile up text.
            mProblem = ""
            // Labels are joined in a fixed order with no separator. For example, kh and sxzp
            // selected with the note "abc" give 空号涉嫌诈骗abc.
            if (khStatus) {
                mProblem += "空号"
            }
            if (xxwxStatus) {
                mProblem += "信息无效"
            }
            if (sxwgStatus) {
                mProblem += "涉嫌违规"
            }
            if (sxzpStatus) {
                mProblem += "涉嫌诈骗"
            }

            mProblem += other.text.toString().trim()

            // A note alone is not enough: at least one tag must be selected, otherwise a toast
            // asks for a choice and nothing is sent.
            if (khStatus || xxwxStatus || sxwgStatus || sxzpStatus) {
                mPresenter.reportData(mId, mType, mProblem)
            } else {
                ToastUtils.showShort("请选择反馈内容~")
            }
        }
    }

    override fun injectComponent() {
        DaggerServiceComponent.builder()
            .serviceModule(ServiceModule())
            .activityComponent(activityComponent)
            .build()
            .inject(this)
        // The presenter needs this view reference to call onReportSuccess; it is set right after
        // injection supplies mPresenter.
        mPresenter.mView = this
    }

    override fun onReportSuccess() {
        ToastUtils.showShort("信息反馈成功！")
        finish()
    }
}
