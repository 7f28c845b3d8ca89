/*
 * Composes a question or an answer and sends it through the injected presenter. onCreate reads the
 * intent extras into the mode, title, question id and optional edited item, and initView then sets
 * the texts and the publish button for that mode. The presenter reports success through
 * onQuestionOrAnswerPublish, which posts a refresh event and closes the screen. Mode 0 asks or
 * edits a question, and any other value answers the question named by mQuestionId.
 */
package com.ralneno.driver.service.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.ToastUtils
import com.ralneno.driver.base.ui.activity.BaseMvpActivity
import com.ralneno.driver.service.R
import com.ralneno.driver.service.data.QAEntity
import com.ralneno.driver.service.event.RefreshEvent
import com.ralneno.driver.service.injection.component.DaggerServiceComponent
import com.ralneno.driver.service.injection.module.ServiceModule
import com.ralneno.driver.service.presenter.QAndAPresenter
import com.ralneno.driver.service.presenter.view.QAndAView
import com.ralneno.driver.service.rxbus.RxBus
import com.ralneno.driver.service.weiget.AndroidBug5497Workaround
import kotlinx.android.synthetic.main.activity_quiz.*

class QuizActivity : BaseMvpActivity<QAndAPresenter>(), QAndAView {
    // Mode flag: 0 is question mode and any other value is answer mode. onCreate resets it to 0
    // whenever an item is being edited.
    private var mTYpe: Int = 0

    private var mTitle: String = ""

    private var mQuestionId: String = ""

    // Set only when an "editItem" extra is present. The isInitialized checks use it to tell an
    // edit apart from a new question.
    lateinit var editItem: QAEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz)
        AndroidBug5497Workaround.assistActivity(this)
        // The !! throws if the activity is started with no extras at all.
        val extras = intent.extras!!
        mTYpe = extras.getInt("type")
        // The template turns a missing string extra into the text "null", not an empty string.
        mTitle = "${extras.getString("mTitle")}"
        mQuestionId = "${extras.getString("mQuestionId")}"
        val serializable = extras.getSerializable("editItem")
        if (serializable != null) {
            editItem = serializable as QAEntity
            // Editing an existing item always happens in question mode
            mTYpe = 0
        }
        initView()
    }

    private fun initView() {
        view_top.layoutParams.height = getStateBar()
        mLeftLl.setOnClickListener { finish() }
        mtitle.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Live length counter, e.g. a 7-character title shows "7/15".
                titleShow.text = "${s?.length}/15"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        if (mTYpe == 0) {
            tip.text = "提问"
            desc.hint = "详细描述问题，可以得到更好的回答..."
        } else {
            tip.text = "回答"
            desc.hint = "对该问题做出回答..."
            // With the key listener removed, the title cannot be typed into, so in answer mode it
            // only shows the question.
            mtitle.keyListener = null
            mtitle.setText(mTitle)
            // Puts the cursor at the end of the title but no further than 15, e.g. a 20-character
            // title gives 15 and an 8-character one gives 8.
            mtitle.setSelection(if (mTitle.length < 15) mTitle.length else 15)
        }

        // This runs only in question mode, because onCreate forced mTYpe to 0 when editItem was
        // set, so the edited title stays editable.
        if (::editItem.isInitialized) {
            mtitle.setText(editItem.title)
            desc.setText(editItem.content)
        }

        publish.setOnClickListener {
            if (mTYpe == 0) {
                val s1 = mtitle.text.toString().trim()
                val s3 = desc.text.toString().trim()
                when {
                    s1.isEmpty() -> ToastUtils.showLong("提问标题不能为空！")
                    s3.isEmpty() -> ToastUtils.showLong("提问内容不能为空！")
                    else -> {
                        // An existing item is updated by its id; otherwise a new question is
                        // created.
                        if (::editItem.isInitialized) {
                            mPresenter.editQuestion(editItem.id.toString(), s1, s3)
                        } else {
                            mPresenter.submitQuestion(s1, s3)
                        }
                    }
                }
            } else {
                if (desc.text.toString().trim().isEmpty()) {
                    ToastUtils.showLong("回答内容不能为空！")
                } else {
                    mPresenter.answerQuestion(mQuestionId, desc.text.toString().trim())
                }
            }
        }
    }

    override fun injectComponent() {
        DaggerServiceComponent.builder().serviceModule(ServiceModule())
            .activityComponent(activityComponent).build().inject(this)
        // This must come after inject, which fills mPresenter, so the presenter can report its
        // results to this view.
        mPresenter.mView = this
    }

    override fun onQuestionOrAnswerPublish() {
        // Posted before finish so that listeners for RefreshEvent can reload their data.
        RxBus.getDefault().post(RefreshEvent())
        if (mTYpe == 0) ToastUtils.showShort("提问发布成功！")
        else ToastUtils.showShort("回答发布成功！")
        finish()
    }

    // The other QAndAView callbacks have no role on this screen and are left empty.
    override fun onQAInfoResult(qaEntity: QAEntity) {
    }

    override fun onQAListResult(result: MutableList<QAEntity>) {
    }

    override fun onCollectSuccess() {
    }

    override fun onLikeSuccess(position: Int) {
    }

    override fun onLikeCancel(position: Int) {
    }

    override fun onRemoveCollectSuccess() {
    }
}
