/*
 * Turns question-and-answer requests from the view into ServiceCenterService calls and reports
 * each result back to the QAndAView. Every method first checks the network and returns silently
 * when it is off. Otherwise it hands the service's stream to execute, along with a BaseSubscriber
 * built on mView and lifecycleProvider. List and detail loads report only through onNext. Like,
 * unlike and the three publishing calls notify the view on both success and error, while the
 * collect calls notify it only on success.
 */
package com.ralneno.driver.service.presenter

import com.ralneno.driver.base.ext.execute
import com.ralneno.driver.base.presenter.BasePresenter
import com.ralneno.driver.base.rx.BaseSubscriber
import com.ralneno.driver.service.data.QAEntity
import com.ralneno.driver.service.presenter.view.QAndAView
import com.ralneno.driver.service.service.ServiceCenterService

import javax.inject.Inject

class QAndAPresenter @Inject constructor() : BasePresenter<QAndAView>() {

    /**
     * Set by field injection after construction, so calling any request method before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var service: ServiceCenterService

    fun getQAList(searchKey: String, isPersonalCenter: Boolean, page: Int, rows: Int) {
        // With no network the method returns before any request is made, and the view gets no
        // callback from it.
        if (!checkNetWork()) return
        execute(service.getQAList(searchKey, isPersonalCenter, page, rows), object : BaseSubscriber<List<QAEntity>>(mView) {
            override fun onNext(t: List<QAEntity>) {
                // toMutableList copies the result into a new list, so the view may add to or
                // remove from it without touching the emitted list.
                mView.onQAListResult(t.toMutableList())
            }
        }, lifecycleProvider)
    }

    fun getQAInfoById(id: String, page: Int, rows: Int, sortOrder: Int) {
        if (!checkNetWork()) return
        execute(service.getQAInfoById(id, page, rows, sortOrder), object : BaseSubscriber<QAEntity>(mView) {
            override fun onNext(t: QAEntity) {
                mView.onQAInfoResult(t)
            }
        }, lifecycleProvider)
    }

    fun giveLike(answerId: String, pos: Int) {
        if (!checkNetWork()) return
        execute(service.giveLike(answerId), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                // pos is passed back unchanged so the view can update the item at that position in
                // its list.
                mView.onLikeSuccess(pos)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // onLikeSuccess also runs after a failed request, once the base subscriber's
                // onError has run, so the view is told about pos on either outcome.
                mView.onLikeSuccess(pos)
            }
        }, lifecycleProvider)
    }

    fun cancelGiveLike(answerId: String, pos: Int) {
        if (!checkNetWork()) return
        execute(service.cancelGiveLike(answerId), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                mView.onLikeCancel(pos)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // As in giveLike, onLikeCancel follows both success and failure with the same pos.
                mView.onLikeCancel(pos)
            }
        }, lifecycleProvider)
    }

    fun answerQuestion(questionId: String, answer: String) {
        if (!checkNetWork()) return
        execute(service.answerQuestion(questionId, answer), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                // answerQuestion, submitQuestion and editQuestion all end in
                // onQuestionOrAnswerPublish and each also calls it from onError, so the view
                // cannot tell which call finished or whether it succeeded.
                mView.onQuestionOrAnswerPublish()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onQuestionOrAnswerPublish()
            }
        }, lifecycleProvider)
    }

    fun submitQuestion(title: String, content: String) {
        if (!checkNetWork()) return
        execute(service.submitQuestion(title, content), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                mView.onQuestionOrAnswerPublish()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onQuestionOrAnswerPublish()
            }
        }, lifecycleProvider)
    }

    fun editQuestion(id: String, title: String, content: String) {
        if (!checkNetWork()) return
        execute(service.editQuestion(id, title, content), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                mView.onQuestionOrAnswerPublish()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.onQuestionOrAnswerPublish()
            }
        }, lifecycleProvider)
    }

    /**
     * onCollectSuccess is called only on success.
     */
    fun addCollect(id: String, type: String) {
        if (!checkNetWork()) return
        execute(service.addCollect(id, type), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                mView.onCollectSuccess()
            }

            override fun onError(e: Throwable) {
                // The failure is left to the base subscriber's onError, and no view method is
                // called here.
                super.onError(e)
            }
        }, lifecycleProvider)
    }

    /**
     * onRemoveCollectSuccess is called only on success.
     */
    fun removeCollect(id: String, type: String) {
        if (!checkNetWork()) return
        execute(service.removeCollect(id, type), object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String) {
                super.onNext(t)
                mView.onRemoveCollectSuccess()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
            }
        }, lifecycleProvider)
    }
}
