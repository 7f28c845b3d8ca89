/*
 * Callbacks for publishing, listing and reading Q&A entries, for likes reported by position, and
 * for collect changes reported without any position.
 */
package com.ralneno.driver.service.presenter.view

import com.ralneno.driver.base.presenter.view.BaseView
import com.ralneno.driver.service.data.QAEntity

interface QAndAView : BaseView {

    fun onQuestionOrAnswerPublish()

    fun onQAListResult(result: MutableList<QAEntity>)

    fun onLikeSuccess(position: Int)

    fun onLikeCancel(position: Int)

    fun onQAInfoResult(qaEntity: QAEntity)

    fun onCollectSuccess()

    fun onRemoveCollectSuccess()

}
