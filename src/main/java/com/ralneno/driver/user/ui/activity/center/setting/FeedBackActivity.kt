/*
 * Lets a signed-in user send feedback (contact, mobile, email and a message) through
 * FeedbackPresenter, which answers through onFeedbackResult. The finish button is tied to the
 * message and mobile fields, and both use the same isBtnEnable check. A tap on the button calls
 * submit, which reads all four fields and hands them to the presenter. On a true result the screen
 * shows a toast and closes itself.
 */
package com.ralneno.driver.user.ui.activity.center.setting

import android.os.Bundle
import android.text.InputType
import android.widget.Toast
import com.ralneno.driver.base.ext.enable
import com.ralneno.driver.base.ext.onClick
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.user.R
import com.ralneno.driver.user.injection.component.DaggerUserCenterComponent
import com.ralneno.driver.user.injection.module.UserCenterModule
import com.ralneno.driver.user.presenter.center.FeedbackPresenter
import com.ralneno.driver.user.presenter.center.view.FeedbackView
import kotlinx.android.synthetic.main.activity_feed_back.*

class FeedBackActivity : BaseMvpActivity<FeedbackPresenter>(), FeedbackView {

    // Dagger assigns mPresenter during inject, so setMView must come after it. Without setMView
    // the presenter would have no view to send onFeedbackResult to.
    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent)
            .userCenterModule(UserCenterModule())
            .build()
            .inject(this)
        mPresenter.setMView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_back)
        initEvent()
    }

    private fun initEvent() {
        // Both watched fields share one predicate, so the button's state always reflects both
        // fields together and never just the one being edited.
        mFinishBtn.enable(mInputContent.getEditText()) {
            isBtnEnable()
        }
        mFinishBtn.enable(mMobileEt.getEditText()) {
            isBtnEnable()
        }
        mFinishBtn.onClick {
            submit()
        }

        // Limits the mobile field to a digits-only keyboard and input type.
        mMobileEt.getEditText().inputType = InputType.TYPE_CLASS_NUMBER

    }

    private fun submit() {
        mPresenter.feedback(
            mContactEt.text, mMobileEt.text, mEmailEt.text,
            mInputContent.getEditText().text.toString()
        )
    }

    // A false result does nothing here: the screen stays open with the user's input intact.
    override fun onFeedbackResult(result: Boolean) {
        if (result) {
            Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    // Only the message and the mobile must be non-empty; contact and email are optional. For
    // example, a message of "ok" with an empty mobile gives false.
    private fun isBtnEnable(): Boolean {
        return mInputContent.getEditText().text!!.isNotEmpty()
                && mMobileEt.text.isNotEmpty()
    }
}
